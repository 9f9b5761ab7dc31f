/*
 * Describes the inputs ConfigLoader.create uses to assemble configuration: key and environment
 * prefixes, classpath and file YAML locations, and maps of system properties, environment
 * overrides, environment variables and plain properties. Instances are built through
 * ConfigParams2.ConfigParamsBuilder, either from a list of arguments or from a ready map.
 */
package com.torronix.enterprise.config;

import com.torronix.enterprise.util.BuilderType;
import com.torronix.enterprise.util.ConfigDefinition;
import com.torronix.enterprise.util.ConfigStyle;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

@ConfigStyle
public interface ConfigParams extends ConfigDefinition<ConfigParams, ConfigParams2, ConfigParams2.ConfigParamsBuilder> {

    interface Builder extends BuilderType<ConfigParams, ConfigParams2.ConfigParamsBuilder> {

        /**
         * Each "key=value" string splits at the first '=': "a=b=c" gives key "a" and value "b=c",
         * "flag" gives value "", and a repeated key keeps its last value.
         */
        default ConfigParams2.ConfigParamsBuilder withArgs(List<String> props) {
            return ((ConfigParams2.ConfigParamsBuilder) self()).setArgs(props.stream().map(rawKeyVal -> rawKeyVal.split("=", 2)).collect(Collectors.toMap(
                kv -> kv[0],
                kv -> kv.length > 1 ? kv[1] : "",
                (existing, replacement) -> replacement)
            ));
        }
    }

    /**
     * ConfigLoader lower-cases this and appends "." to filter system properties and environment
     * overrides.
     */
    Optional<String> keyPrefix();

    /**
     * default is pulled from keyPrefix, or blank
     */
    Optional<String> envPrefix();

    Optional<String> resourcePath();

    Optional<Path> yamlPath();

    Map<String, String> systemProps();

    Map<String, String> envOverrides();

    Map<String, String> environment();

    Map<String, String> properties();

    static ConfigParams fromProperties(Map<String, String> props) {
        return ((ConfigParams2.ConfigParamsBuilder) ConfigDefinition.newBuilder(ConfigParams.class)).setArgs(props).build();
    }
}
