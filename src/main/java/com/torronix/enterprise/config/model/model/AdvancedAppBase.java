/*
 * Defines the settings shared by the advanced component configs: heap and off-heap sizes, each
 * validated as at least 100, and a parameter map keyed by ConfigParamKey that is empty by default.
 * A computed view re-keys the parameters by string. The generic Builder chains its setters and
 * accepts parameter keys either typed or as raw strings.
 */
package com.torronix.enterprise.config.model.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.torronix.enterprise.annotations.Labels;
import com.torronix.enterprise.common.collections.MapBuilders;
import com.torronix.obfuscation.Keep;

import java.util.Collections;
import java.util.Map;

import javax.validation.constraints.Min;

import org.immutables.value.Value;

@Keep
public interface AdvancedAppBase {

    @Labels(values = "The amount of heap memory allocated to the application")
    @Min(100L)
    int getHeapMemory();

    @Labels(values = "The amount of off-heap memory allocated to the application")
    @Min(100L)
    int getOffHeapMemory();

    @Labels(values = "Configuration parameters for the application")
    default Map<ConfigParamKey, String> getParams() {
        return Collections.emptyMap();
    }

    /**
     * The config parameters for the application, keyed by their string form
     */
    @JsonIgnore
    @Value.NonAttribute
    default Map<String, String> getParamsStrings() {
        // Copies each entry with its key replaced by ConfigParamKey.getValue(). JsonIgnore keeps
        // it out of JSON output, and NonAttribute keeps it from being stored, so it is always
        // recomputed from getParams().
        return MapBuilders.build(b -> getParams().forEach((x, y) ->
                b.put(x.getValue(), y)
        ));
    }

    interface Builder<T, B extends Builder<T, B>> {
        B setHeapMemory(int heapMemory);
        B setOffHeapMemory(int offHeapMemory);
        B putParam(ConfigParamKey configParamKey, String param);
        default B putParam(String config, String param) {
            // Wraps the raw string with ConfigParamKey.of before delegating to the typed overload.
            return putParam(ConfigParamKey.of(config), param);
        }
        B setParams(Map<? extends ConfigParamKey, ? extends String> params);

        default B setStringParams(Map<? extends String, ? extends String> config) {
            // Emptying the map first makes this a replacement rather than a merge; without it,
            // entries from earlier calls would remain next to the new ones.
            setParams(Map.of()); // clear
            config.forEach(this::putParam);
            // The unchecked cast relies on B being the implementing builder's own type, as the
            // self-bounded generic declares.
            return (B) this;
        }
        T build();
    }

}
