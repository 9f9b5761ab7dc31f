package com.torronix.enterprise.config;

import com.google.inject.Inject;
import com.torronix.enterprise.data.ConfigDefinition;
import com.torronix.enterprise.java.Preconditions2;

import java.util.Collections;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Properties;
import java.util.stream.Collectors;

import javax.inject.Singleton;

import ratpack.config.ConfigData;
import ratpack.config.internal.DefaultConfigDataBuilder;
import ratpack.server.internal.ServerEnvironment;
import ratpack.util.Exceptions;

/**
 * Loads config objects on demand from the current {@link ConfigParams}, with the given
 * environment and system properties applied on top.
 */
@Singleton
public final class ConfigLoader2 {
    private final ConfigParams configParams;

    @Inject
    ConfigLoader2(ConfigParams currentConfigParams) {
        this.configParams = currentConfigParams;
    }

    public <T> T load(Class<? extends T> klazz, Map<String, String> env, Map<String, String> sysProps) {
        var path = Preconditions2.checkNotNull(klazz.getAnnotation(ConfigPath.class)).value();
        return load(path, klazz, env, sysProps);
    }

    @SuppressWarnings({"SameParameterValue", "unused"})
    public <T> T load(String path, Class<? extends T> klazz, Map<String, String> env, Map<String, String> sysProps) {
        // from() copies the current params. The set calls then replace, not merge, the copied
        // sysProps and env with the given maps after prefixing. Note that sysProps take the key
        // prefix in lowercase followed by a dot, and env takes the env prefix, else the key prefix in
        // uppercase followed by an underscore, as the loader reads them.
        ConfigParams2 built = ((ConfigParams2.ConfigParamsBuilder) ConfigDefinition.builderFor(ConfigParams.class))
                .from(configParams)
                .setSysProps(applyEnvPrefix(sysProps, configParams.keyPrefix().map(p -> p.toLowerCase(Locale.ROOT) + ".")))
                .setEnv(applyEnvPrefix(env, configParams.envPrefix().or(() -> configParams.keyPrefix().map(p -> p.toUpperCase(Locale.ROOT) + "_"))))
                .build();

        ConfigProvider provider = Exceptions.uncheck(() -> ConfigLoader.create(ConfigMappers.createObjectMapper(), built));
        DefaultConfigDataBuilder builder = new DefaultConfigDataBuilder(new ServerEnvironment(Collections.emptyMap(), new Properties()));
        // The second source contributes only an empty node. Its effect is to register the default
        // modules on the mapper that ConfigData uses.
        ConfigData data = builder
                .add((o, properties) -> provider.rootNode())
                .add((o, properties) -> {
                    ConfigMappers.defaultModules().forEach(o::registerModule);
                    return o.createObjectNode();
                })
                .build();
        return data.get(path, klazz);
    }

    /**
     * With no prefix, the map is returned as is. Otherwise each key is prefixed, for example
     * prefix "GE_" turns {PORT=80} into {GE_PORT=80}. Prefixing distinct keys keeps them distinct,
     * so toMap never sees a duplicate.
     */
    private static Map<String, ? extends String> applyEnvPrefix(Map<String, String> env, Optional<String> prefix) {
        if (prefix.isEmpty()) {
            return env;
        }
        String actual = prefix.get();
        return env.entrySet().stream()
                .collect(
                        Collectors.toMap(
                                it -> actual + it.getKey(),
                                Map.Entry::getValue
                        )
                );
    }
}
