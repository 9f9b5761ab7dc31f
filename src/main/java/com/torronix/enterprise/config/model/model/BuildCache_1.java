/*
 * Declares the build cache settings as an interface whose values and builder come from
 * BuildCache_1Impl.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.annotations.Labels;
import com.torronix.enterprise.util.BuilderType;
import com.torronix.enterprise.util.ConfigDefinition;
import com.torronix.enterprise.util.ConfigStyle;
import com.torronix.obfuscation.Keep;

@Keep
@ConfigStyle
public interface BuildCache_1 extends ConfigDefinition<BuildCache_1, BuildCache_1Impl, BuildCache_1Impl.Builder> {
    /**
     * Off unless configured, so node communication uses trusted SSL only.
     */
    @Labels("Allow communication with nodes running over untrusted SSL")
    default boolean getAllowUntrustedNodeSsl() {
        return false;
    }

    /**
     * Declares no setters itself. BuildCache_1Impl.Builder, named here as the second type
     * argument, extends this interface and adds allowUntrustedNodeSsl.
     */
    interface Builder extends BuilderType<BuildCache_1, BuildCache_1Impl.Builder> {
    }
}
