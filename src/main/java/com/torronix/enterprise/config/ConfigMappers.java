/*
 * Supplies the Jackson modules used for config parsing and builds an ObjectMapper through
 * Ratpack's ConfigData builder with those modules registered. The mapper is also set to write
 * durations and dates without numeric timestamps.
 */
package com.torronix.enterprise.config;

import com.fasterxml.jackson.databind.Module;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.module.kotlin.KotlinModule;
import com.fasterxml.jackson.module.paramnames.ParameterNamesModule;
import com.torronix.enterprise.data.jackson.EnterpriseModule;

import java.util.Arrays;
import java.util.List;

import ratpack.config.ConfigData;
import ratpack.config.ConfigDataBuilder;

/**
 * Jackson modules and object mappers used to parse the config.
 */
public final class ConfigMappers {

    /**
     * Returns a fixed-size list of new module instances on every call, so each caller registers
     * its own modules rather than shared ones.
     */
    public static List<Module> defaultModules() {
        return Arrays.asList(
                new EnterpriseModule(),
                new ParameterNamesModule(),
                new KotlinModule.Builder().build()
        );
    }

    public static ObjectMapper createObjectMapper() {
        ConfigDataBuilder builder = ConfigData.builder();
        // With these two features disabled, Duration and date values are written as text instead
        // of numeric timestamps.
        builder.configureObjectMapper(it ->
                it.disable(
                        SerializationFeature.WRITE_DURATIONS_AS_TIMESTAMPS,
                        SerializationFeature.WRITE_DATES_AS_TIMESTAMPS
                )
        );
        // The mapper is read from the builder after both the feature settings and the modules are
        // applied, so it reflects both.
        defaultModules().forEach(builder::jacksonModules);
        return builder.getObjectMapper();
    }
}
