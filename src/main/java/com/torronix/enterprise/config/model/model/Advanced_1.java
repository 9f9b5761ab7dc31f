/*
 * Holds a single JVM options section of type JvmOptions_1, which defaults to
 * JvmOptionsSupport_1.create(). The empty Builder only binds the type to Advanced_1Model.Builder.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.ConfigStyle;
import com.torronix.enterprise.util.ConfigDefinition;
import com.torronix.enterprise.util.BuilderType;
import com.torronix.obfuscation.Keep;

@Keep
@ConfigStyle
public interface Advanced_1 extends ConfigDefinition<
        Advanced_1,
        Advanced_1Model,
        Advanced_1Model.Builder
        > {

    default JvmOptions_1 getJvmOptions() {
        return JvmOptionsSupport_1.create();
    }


    interface Builder extends BuilderType<Advanced_1, Advanced_1Model.Builder> {

    }
}
