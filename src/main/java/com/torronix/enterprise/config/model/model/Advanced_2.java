/*
 * Holds a single JVM options section of type JvmOptions, which defaults to
 * JvmOptionsSupport.create(). The empty Builder only binds the type to Advanced_2Model.Builder
 * through BuilderType.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.ConfigStyle;
import com.torronix.enterprise.util.ConfigDefinition;
import com.torronix.enterprise.util.BuilderType;
import com.torronix.obfuscation.Keep;

@Keep
@ConfigStyle
public interface Advanced_2 extends ConfigDefinition<
        Advanced_2,
        Advanced_2Model,
        Advanced_2Model.Builder
        > {

    default JvmOptions getJvmOptions() {
        return JvmOptionsSupport.create();
    }

    interface Builder extends BuilderType<Advanced_2, Advanced_2Model.Builder> {

    }

}
