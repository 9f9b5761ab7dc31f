/*
 * Collects a feature's settings from a module's configurer and turns them into Guice bindings.
 * These are a singleton provider for the feature, its entry in the Set<Feature> multibinding and,
 * for a config class with a path, a config binding. FeatureProvider reads the flags and the three
 * predicate lists later, at first injection.
 */
package com.torronix.ratpack.feature;

import com.google.inject.Binder;
import com.google.inject.Scopes;
import com.google.inject.multibindings.Multibinder;
import com.torronix.enterprise.config.ConfigBindings;
import com.torronix.ratpack.appmeta.model.AppInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * How a feature is enabled, collected by the binder methods of {@link Feature},
 * {@link FeatureBinder}, {@link WithBuilder} and {@link ConfigurableFeature}.
 * <p>
 * A feature is enabled when it is available (every {@link #onlyIf}/{@link #availableWhen} holds
 * for its config) and either the config value {@code features.<key>.enabled} says so, or, with no
 * such value, its default is on. The default is on when it was asked for (by
 * {@link #enabledByDefault()}, {@link #enabledByDefaultWhen} or {@link #enabledByDefaultIn}) or
 * conditions were given, and every condition ({@link #enabledWhen}, {@link #enabledFor},
 * {@link #enabledIf}) holds.
 *
 * @param <C> the config type of a configurable feature, Void for a plain one
 */
public final class FeatureSpec<C> {

    final Class<? extends Feature> type;
    /**
     * Set only through visibility; FeatureProvider returns it as isExposeToUi.
     */
    boolean exposeToUi;
    boolean requestOverridable;
    boolean enabledByDefault;
    /**
     * Any one of these holding turns the default on.
     */
    final List<Predicate<Configs>> defaultWhen = new ArrayList<>();
    /**
     * All of these must hold for the default to be on.
     */
    final List<Predicate<FeatureContext>> conditions = new ArrayList<>();
    /**
     * All of these must hold for the feature to be available; a non-empty list also makes it
     * optional.
     */
    final List<Predicate<? super C>> availability = new ArrayList<>();

    private FeatureSpec(Class<? extends Feature> type) {
        this.type = type;
    }

    static <C> void bind(Class<? extends Feature> type, Binder binder, Consumer<? super FeatureSpec<C>> configurer) {
        FeatureSpec<C> spec = new FeatureSpec<>(type);
        // Runs first, so the spec is complete before the provider captures it.
        configurer.accept(spec);
        // Guice attributes these bindings, and errors about them, to the calling module rather
        // than to these helper classes.
        Binder source = binder.skipSources(FeatureSpec.class, Feature.class, ConfigurableFeature.class, FeatureBinder.class, WithBuilder.class);
        source.install(new ReporterFeatureModule());
        // A config class that names its path is bound there, so that it can be injected too.
        Class<?> confType = FeatureProvider.confType(type);
        if (confType != null && FeatureProvider.configPath(confType) != null) {
            // Lets the config class be injected directly; FeatureProvider.loadConf then takes it
            // from this binding.
            ConfigBindings.bindConfig(source, FeatureProvider.configPath(confType), confType);
        }
        bindFeature(source, type, spec);
        // Links the set entry to the singleton binding, so the set and direct injection share one
        // proxy.
        Multibinder.newSetBinder(source, Feature.class).addBinding().to(type);
    }

    @SuppressWarnings("unchecked")
    private static <F extends Feature> void bindFeature(Binder binder, Class<F> type, FeatureSpec<?> spec) {
        binder.bind(type).toProvider(new FeatureProvider<>(type, spec)).in(Scopes.SINGLETON);
    }

    public FeatureSpec<C> visibility(com.torronix.ratpack.appmeta.deployment.Visibility visibility) {
        // Any value other than PUBLIC clears the flag, so the last visibility call wins.
        this.exposeToUi = visibility == com.torronix.ratpack.appmeta.deployment.Visibility.PUBLIC;
        return this;
    }

    public FeatureSpec<C> visibility(com.torronix.ratpack.appmeta.model.Visibility visibility) {
        this.exposeToUi = visibility == com.torronix.ratpack.appmeta.model.Visibility.PUBLIC;
        return this;
    }

    public FeatureSpec<C> visibility() {
        return visibility(com.torronix.ratpack.appmeta.model.Visibility.PUBLIC);
    }

    /**
     * Turns the default on, still subject to every enabledWhen, enabledFor and enabledIf
     * condition.
     */
    public FeatureSpec<C> enabledByDefault() {
        this.enabledByDefault = true;
        return this;
    }

    /**
     * The feature may be switched with {@code features.<key>.enabled}; every feature may, so this
     * only reads well.
     */
    public FeatureSpec<C> configurable() {
        return this;
    }

    /**
     * The config value that switches the feature is kept with the config; every feature's is.
     */
    public FeatureSpec<C> persistent() {
        return this;
    }

    /**
     * The feature may be switched for a single request.
     */
    public FeatureSpec<C> runtimeToggleable() {
        this.requestOverridable = true;
        return this;
    }

    /**
     * Returns the spec unchanged; like conditional, it changes no state.
     */
    public FeatureSpec<C> enablement() {
        return this;
    }

    public FeatureSpec<C> conditional() {
        return this;
    }

    public FeatureSpec<C> enabledWhen(Predicate<FeatureContext> condition) {
        conditions.add(condition);
        return this;
    }

    public FeatureSpec<C> enabledFor(Function<AppInfo, Boolean> condition) {
        // Wrapped as a condition on the whole AppInfo, tested at first injection.
        conditions.add(context -> condition.apply(context.appInfo()));
        return this;
    }

    public FeatureSpec<C> enabledIf(Predicate<AppInfo> condition) {
        conditions.add(context -> condition.test(context.appInfo()));
        return this;
    }

    public FeatureSpec<C> enabledByDefaultWhen(Predicate<Configs> condition) {
        defaultWhen.add(condition);
        return this;
    }

    public FeatureSpec<C> enabledByDefaultIn(com.torronix.ratpack.appmeta.env.Environment environment) {
        // Compares environment names, so the given value needs only the same name() as the
        // application's environment.
        defaultWhen.add(configs -> configs.get(AppInfo.class).application().environment.name().equals(environment.name()));
        return this;
    }

    /**
     * The feature is available only when the condition holds for its config.
     */
    public FeatureSpec<C> onlyIf(Predicate<? super C> condition) {
        // A failing availability check turns the feature off even when config enables it.
        availability.add(condition);
        return this;
    }

    public FeatureSpec<C> availableWhen(Predicate<? super C> condition) {
        return onlyIf(condition);
    }
}
