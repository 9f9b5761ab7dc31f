/*
 * Builds the merged configuration tree behind a ConfigProvider by stacking Ratpack config sources
 * in order: classpath YAML resources, a YAML file, prefix-filtered system properties and
 * environment overrides, the environment map, explicit properties, and an optional properties
 * override file. Two builders are fed in parallel, and both root nodes go to ConfigLoader3 with
 * the ObjectMapper. Sources added later take precedence when Ratpack merges them, so the order of
 * the calls in create decides which value wins.
 */
package com.torronix.enterprise.config;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.base.Strings;

import java.io.IOException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ratpack.config.ConfigData;
import ratpack.config.ConfigDataBuilder;
import ratpack.config.internal.source.ByteSourcePropertiesConfigSource;
import ratpack.config.internal.source.EnvironmentConfigSource;
import ratpack.server.internal.ServerEnvironment;
import ratpack.util.internal.Paths2;

public final class ConfigLoader {

    private static final Logger LOG = LoggerFactory.getLogger(ConfigLoader.class);

    public static ConfigProvider create(ObjectMapper om, ConfigParams params) throws IOException {
        ConfigDataBuilder config = ConfigData.builder(om);
        ConfigDataBuilder rawConfig = ConfigData.builder(om);

        // Every classpath resource with this name is added, in class loader order, so several jars
        // can each contribute a file.
        params.resourcePath().ifPresent(resourcePath -> ConfigLoader.class.getClassLoader().resources(resourcePath)
            .forEach(resource -> {
                config.yaml(resource);
                rawConfig.yaml(resource);
            }));

        params.yamlPath().ifPresent(configYaml -> {
            // A configured YAML path that does not exist is skipped without error.
            if (Files.exists(configYaml)) {
                config.yaml(configYaml);
                rawConfig.yaml(configYaml);
            }
        });

        // A key prefix of "App" becomes "app.", so "app.db.url" is read as "db.url" and keys
        // without the prefix are dropped.
        String keyPrefix = params.keyPrefix()
            .map(str -> str.toLowerCase(Locale.ROOT) + ".")
            .orElse("");
        Map<String, String> sysProps = filterByPrefix(params.systemProps(), keyPrefix);
        config.props(sysProps);
        rawConfig.props(sysProps);
        Map<String, String> envOverrides = filterByPrefix(params.envOverrides(), keyPrefix);
        config.props(envOverrides);
        // XXX there is no rawConfig.props(envOverrides) here

        String envPrefix = params.envPrefix().or(() -> params.keyPrefix().map(prefix -> prefix.toUpperCase(Locale.ROOT) + "_")).orElse("");
        // The environment source reads params.environment() rather than the process environment,
        // using envPrefix, else the upper-cased key prefix plus "_" (keyPrefix "app" gives
        // "APP_"), else no prefix.
        EnvironmentConfigSource envConfigSource = new EnvironmentConfigSource(new ServerEnvironment(params.environment(), new Properties()), envPrefix);
        config.add(envConfigSource);
        rawConfig.add(envConfigSource);

        config.props(params.properties());
        rawConfig.props(params.properties());

        // With prefix "APP_" the file path comes from APP_CONFIG_OVERRIDE_FILE; a relative path
        // resolves against the working directory and a missing file is ignored.
        String overrideConfigPath = params.environment().get(envPrefix + "CONFIG_OVERRIDE_FILE");
        if (!Strings.isNullOrEmpty(overrideConfigPath)) {
            Path overrideConfigFile = FileSystems.getDefault().getPath(overrideConfigPath).toAbsolutePath();
            if (Files.exists(overrideConfigFile)) {
                LOG.warn("Applying config override from file {}", overrideConfigFile);
                ByteSourcePropertiesConfigSource configSource = new ByteSourcePropertiesConfigSource(params.keyPrefix().map(str -> str.toLowerCase(Locale.ROOT) + "."), Paths2.asByteSource(overrideConfigFile));
                config.add(configSource);
                rawConfig.add(configSource);
            }
        }
        return new ConfigLoader3(om, config.build().getRootNode(), rawConfig.build().getRootNode());
    }

    private static Map<String, String> filterByPrefix(Map<String, String> sysProps, String keyPrefix) {
        // An empty prefix returns the input map itself, unfiltered and with keys unchanged.
        if (keyPrefix.equals("")) {
            return sysProps;
        } else {
            HashMap<String, String> filtered = new HashMap<>();
            sysProps.forEach((key, value) -> {
                if (key.startsWith(keyPrefix)) {
                    filtered.put(key.substring(keyPrefix.length()), value);
                }
            });
            return filtered;
        }
    }

}
