/*
 * Builds each feature's singleton instance on first injection. It derives the key, loads the
 * config when the feature has one, and decides availability and enablement from the FeatureSpec
 * and the features config. It then freezes those answers into a JDK dynamic proxy.
 * FeatureSpec.bind creates one provider per feature, and Guice injects the injector field before
 * get runs.
 */
package com.torronix.ratpack.feature;

import com.fasterxml.jackson.databind.JsonNode;
import com.google.common.base.CaseFormat;
import com.google.common.reflect.TypeToken;
import com.google.inject.Injector;
import com.google.inject.Key;
import com.google.inject.util.Types;
import com.torronix.enterprise.config.ConfigKeyHolder;
import com.torronix.enterprise.config.ConfigPath;
import com.torronix.enterprise.config.ConfigProvider;
import com.torronix.proxy.DefaultMethodAdapter;
import com.torronix.ratpack.appmeta.model.AppInfo;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.Optional;
import java.util.function.Predicate;

import javax.inject.Inject;

/**
 * Makes the instance of a feature interface: a proxy that answers the {@link Feature} and
 * {@link ConfigurableFeature} methods from the state decided here, and runs the interface's own
 * default methods.
 */
final class FeatureProvider<F extends Feature> implements com.google.inject.Provider<F> {

    private final Class<F> type;
    private final FeatureSpec<?> spec;

    /**
     * Filled by Guice member injection of the provider instance; get() depends on it.
     */
    @Inject
    private Injector injector;

    FeatureProvider(Class<F> type, FeatureSpec<?> spec) {
        this.type = type;
        this.spec = spec;
    }

    /**
     * Providers of the same feature are equal, so that a module binding it that is installed twice
     * binds it once.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof FeatureProvider && ((FeatureProvider<?>) o).type == type;
    }

    @Override
    public int hashCode() {
        return type.hashCode();
    }

    static String key(Class<?> type) {
        String name = type.getSimpleName();
        // The length check keeps a class named just Feature whole, giving the key feature; a name
        // without the suffix keeps all its letters.
        if (name.endsWith("Feature") && name.length() > "Feature".length()) {
            name = name.substring(0, name.length() - "Feature".length());
        }
        // Converts upper camel to lower camel: ExecutionMonitoring becomes executionMonitoring.
        return CaseFormat.UPPER_CAMEL.to(CaseFormat.LOWER_CAMEL, name);
    }

    /**
     * The config type of a configurable feature, else null.
     */
    static Class<?> confType(Class<?> type) {
        if (!ConfigurableFeature.class.isAssignableFrom(type)) {
            return null;
        }
        // Resolves C as seen from the feature interface; for example, ExecutionMonitoringFeature
        // gives ExecutionMonitoringFeature.Config.
        return TypeToken.of(type).resolveType(ConfigurableFeature.class.getTypeParameters()[0]).getRawType();
    }

    static String configPath(Class<?> confType) {
        ConfigPath path = confType.getAnnotation(ConfigPath.class);
        if (path == null) {
            return null;
        }
        // value wins over path; when both are empty there is no path, and callers fall back to
        // /<key>.
        return !path.value().isEmpty() ? path.value() : (path.path().isEmpty() ? null : path.path());
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public F get() {
        String key = key(type);
        AppInfo appInfo = injector.getInstance(AppInfo.class);
        ConfigProvider configProvider = injector.getInstance(ConfigProvider.class);
        Class<?> confType = confType(type);
        // Loaded before the checks because availability predicates test it; plain features pass
        // null to them.
        Object conf = confType == null ? null : loadConf(confType, key, configProvider);

        Configs configs = new Configs() {
            @Override
            public <T> T get(Class<T> configType) {
                if (configType == AppInfo.class) {
                    return configType.cast(appInfo);
                }
                // AppInfo and the feature's own config come from here; any other type is injected.
                return configType == confType ? configType.cast(conf) : injector.getInstance(configType);
            }
        };

        boolean available = spec.availability.stream().allMatch(condition -> ((Predicate) condition).test(conf));
        // Availability comes first, so an unavailable feature is off even when
        // features.<key>.enabled is true; otherwise an explicit value wins over the default.
        boolean enabled = available && explicitSetting(configProvider, key)
            .orElseGet(() -> isEnabledByDefault(configs, new FeatureContext(appInfo, injector)));

        boolean optional = !spec.availability.isEmpty();
        // Every answer is a captured value, so the proxy never recomputes it; with singleton scope
        // the decision holds for the injector's life.
        InvocationHandler handler = (proxy, method, args) -> {
            if (method.getParameterCount() == 0) {
                switch (method.getName()) {
                    case "isEnabled":
                        return enabled;
                    case "featureClass":
                        return type;
                    case "key":
                        return key;
                    case "isOptional":
                        return optional;
                    case "isRequestOverridable":
                        return spec.requestOverridable;
                    case "isExposeToUi":
                        return spec.exposeToUi;
                    case "conf":
                        return conf;
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    case "toString":
                        return type.getSimpleName() + "(enabled: " + enabled + ")";
                    default:
                        break;
                }
            }
            if (method.getName().equals("equals") && method.getParameterCount() == 1) {
                return proxy == args[0];
            }
            // Default methods of the feature interface, such as ifEnabled, run their own body
            // against the proxy.
            if (method.isDefault()) {
                return DefaultMethodAdapter.forProxy(proxy, method).invoke(args);
            }
            // Any other abstract method fails only when it is called, so a feature interface works
            // only with methods answered above or default ones.
            throw new UnsupportedOperationException(method + " is not implemented by feature " + key);
        };
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler));
    }

    private boolean isEnabledByDefault(Configs configs, FeatureContext context) {
        // Worked cases: enabledWhen(c) alone gives askedFor false and conditionsDecide true, so
        // the feature is on exactly when c holds. enabledByDefault() plus c still needs c. onlyIf
        // alone leaves the conditions empty, so the feature is on whenever it is available. An
        // empty spec is off.
        boolean askedFor = spec.enabledByDefault || spec.defaultWhen.stream().anyMatch(condition -> condition.test(configs));
        // With nothing said about the default, the conditions and availability decide alone.
        boolean conditionsDecide = !spec.enabledByDefault && spec.defaultWhen.isEmpty()
            && !(spec.conditions.isEmpty() && spec.availability.isEmpty());
        return (askedFor || conditionsDecide) && spec.conditions.stream().allMatch(condition -> condition.test(context));
    }

    private static Optional<Boolean> explicitSetting(ConfigProvider configProvider, String key) {
        JsonNode node = configProvider.rootNode().at("/features/" + key + "/enabled");
        // asBoolean coerces non-boolean values, so the number 0 reads as false and other numbers
        // read as true.
        return node.isMissingNode() || node.isNull() ? Optional.empty() : Optional.of(node.asBoolean());
    }

    private Object loadConf(Class<?> confType, String key, ConfigProvider configProvider) {
        // A module may bind the config type through ConfigBindings (at a path of its choosing).
        if (injector.getExistingBinding(Key.get(Types.newParameterizedType(ConfigKeyHolder.class, confType))) != null) {
            // The config object comes from the binding that FeatureSpec.bind makes for a
            // @ConfigPath class, or from another module's binding, so the feature shares the
            // injector's instance.
            return injector.getInstance(confType);
        }
        String path = configPath(confType);
        // Without a path, the node at the key is used, for example /executionMonitoring.
        return configProvider.load(path == null ? "/" + key : path, TypeToken.of(confType), false).value;
    }
}
