/*
 * Retry settings as a config definition that raises BaseRetryConfig's default of -1 retries to 4.
 * It also adds a builder shortcut for duration-bound retrying and offers a shared instance that
 * does not retry.
 */
package com.torronix.ratpack.retry;

import com.torronix.enterprise.config.BuilderType;
import com.torronix.enterprise.config.ConfigDefinition;
import com.torronix.enterprise.config.ConfigStyle;
import com.torronix.obfuscation.KeepNameAndProperties;
import com.torronix.ratpack.retry.ImmutableRetryConfig.ImmutableRetryConfigBuilder;

import java.time.Duration;

@KeepNameAndProperties
@ConfigStyle
public interface RetryConfig extends ConfigDefinition<RetryConfig, ImmutableRetryConfig, ImmutableRetryConfigBuilder>, BaseRetryConfig {
    interface RetryConfigBuilder extends BuilderType<RetryConfig, ImmutableRetryConfigBuilder> {
        default RetryConfigBuilder withDuration(Duration duration) {
            return self().setMaxDuration(duration).setMaxRetries(-1);
        }
    }

    @Override
    default int maxRetries() {
        return 4;
    }

    /**
     * With maxRetries 0, delayBeforeRetry returns empty for every retry number from 1 up, so the
     * first failure is final.
     */
    RetryConfig NO_RETRIES = ConfigDefinition.create(RetryConfig.class, builder -> builder.setMaxRetries(0));
}
