package com.torronix.logging.init;

import com.torronix.nullability.Nullable;
import com.torronix.obfuscation.Keep;

import java.util.List;
import java.util.Optional;

import org.apache.logging.log4j.core.config.builder.api.AppenderComponentBuilder;
import org.apache.logging.log4j.core.config.builder.api.ConfigurationBuilder;
import org.apache.logging.log4j.core.config.builder.impl.BuiltConfiguration;

/**
 * Customizes the logging set up.
 * Decorators are located via the Java {@link java.util.ServiceLoader} and applied to the configuration being built.
 */
@Keep
@FunctionalInterface
public interface LoggingDecorator {

    /**
     * Return any additional appenders, which are added to the root logger and all configured categories, and
     * optionally a package name to load custom Log4j plugins from.
     */
    Optional<DecorationResult> decorate(ConfigurationBuilder<BuiltConfiguration> builder);

    @Keep
    final class DecorationResult {

        @Nullable
        private final String packageName;
        private final List<AppenderComponentBuilder> appenders;

        /**
         * A null package name means no plugin package; it is skipped when packages are joined.
         */
        public DecorationResult(@Nullable String packageName, List<AppenderComponentBuilder> appenders) {
            this.packageName = packageName;
            // List.copyOf takes an unmodifiable copy, so later changes to the caller's list have
            // no effect, and it throws on null elements.
            this.appenders = List.copyOf(appenders);
        }

        @Nullable
        public String getPackageName() {
            return packageName;
        }

        public List<AppenderComponentBuilder> getAppenders() {
            return appenders;
        }
    }
}
