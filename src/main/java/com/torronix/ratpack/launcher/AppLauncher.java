/*
 * Base class for starting a Ratpack application. Subclasses supply the name, default port and
 * optional modules and routes, and start builds and starts the server. Arguments, environment and
 * system properties go into an Invocation; the base directory is taken from it or located by a
 * marker file, and a config provider is built from those sources. The server's Guice registry
 * stacks base modules, then invocation, app and plugin modules, then the override module, then
 * imposed bindings, each layer overriding the one before. Handlers register the error handler,
 * subclass routes, contributed handler sets and a final not-found handler, nested under the app
 * path prefix unless it is the root.
 */
package com.torronix.ratpack.launcher;

import com.fasterxml.jackson.databind.module.SimpleModule;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Maps;
import com.google.common.reflect.TypeToken;
import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.Module;
import com.google.inject.Stage;
import com.google.inject.util.Modules;
import com.torronix.enterprise.config.ConfigLoader;
import com.torronix.enterprise.config.ConfigMappers;
import com.torronix.enterprise.config.ConfigParams;
import com.torronix.enterprise.config.ConfigProvider;
import com.torronix.enterprise.util.ConfigDefinition;
import com.torronix.guice.plugin.AppPlugins;
import com.torronix.logging.init.LoggingInitializer;
import com.torronix.ratpack.appmeta.version.VersionReader;
import com.torronix.ratpack.apppath.AppPath;
import com.torronix.ratpack.error.AppErrorHandler;
import com.torronix.ratpack.handlers.HandlerContributor;
import com.torronix.ratpack.handlers.HandlerSet;
import com.torronix.ratpack.launcher.invocation.Invocation;
import com.torronix.ratpack.launcher.serverconfig.ServerConfigModule;

import io.netty.handler.ssl.SslContext;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Properties;
import java.util.Set;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ratpack.error.ClientErrorHandler;
import ratpack.error.ServerErrorHandler;
import ratpack.guice.internal.RatpackBaseRegistryModule;
import ratpack.handling.Chain;
import ratpack.impose.Impositions;
import ratpack.server.RatpackServer;
import ratpack.server.ServerConfig;
import ratpack.server.ServerConfigBuilder;
import ratpack.server.internal.BaseDirFinder;
import ratpack.server.internal.DefaultServerConfigBuilder;
import ratpack.server.internal.ServerEnvironment;

/**
 * Main entry point, handles reading config etc.
 */
public abstract class AppLauncher {

    /**
     * Sorting by simple class name, then full name, makes the install order independent of
     * discovery order. For example, com.b.AModule sorts before com.a.BModule, and two classes both
     * named FooModule are ordered by package.
     */
    private static final Comparator<Module> MODULE_ORDER = Comparator.comparing(
        (Module module) -> module.getClass().getSimpleName())
        .thenComparing(module -> module.getClass().getName());

    /**
     * The name of a file that will be searched for to identify the base dir, as well as to load config from it.
     */
    protected String getBaseDirMarkerName() {
        // Defaults to the config file name, so the directory holding the config file becomes the
        // base directory.
        return configFileName();
    }

    private String configFileName() {
        // For example, an app name of Shop gives shop-conf.yaml. Locale.ROOT keeps the lowercasing
        // independent of the JVM's default locale.
        return getAppName().toLowerCase(Locale.ROOT) + "-conf.yaml";
    }

    protected Optional<String> getAppIdentity() {
        // Passed to ConfigParams as the environment variable prefix; empty unless a subclass
        // overrides it.
        return Optional.empty();
    }

    protected Logger createLogger() {
        return LoggerFactory.getLogger(getClass());
    }

    /**
     * Main app entry point.
     * Initializes logging before creating and starting the server; exits the process if startup fails.
     */
    public final RatpackServer start(final String... args) {
        // Logging is initialized first, so a failure while creating the server can still be
        // logged.
        initLogging();
        try {
            final RatpackServer server = createServerFromArgs(Arrays.asList(args));
            server.start();
            return server;
        } catch (Throwable e) {
            createLogger().error("Startup failure - ", e);
            System.err.println("Application failed to start - see application logs for details.");
            // Any Throwable, including errors, ends the JVM with status 1; System.exit does not
            // return normally, so the null return is not reached.
            System.exit(1);
            return null;
        }
    }

    protected void initLogging() {
        LoggingInitializer.initialize();
    }

    public RatpackServer createServerFromArgs(List<String> args) throws Exception {
        // createServerFromEnv takes the environment and properties as plain maps, so other callers
        // can pass their own.
        return createServerFromEnv(args, System.getenv(), Maps.fromProperties(System.getProperties()));
    }

    public RatpackServer createServerFromEnv(List<String> args, Map<String, String> env, Map<String, String> sysProps) throws Exception {
        Invocation.Builder builder = Invocation.builder();
        builder.args(args).env(env).sysProps(sysProps);
        return createServerFromInvocation(builder.build());
    }

    public RatpackServer createServerFromInvocation(Invocation invocation) throws Exception {
        // The list is only logged here; createServer sorts a copy before use.
        List<com.google.inject.Module> plugins = AppPlugins.instance().plugins();
        Logger logger = createLogger();
        if (plugins.isEmpty()) {
            logger.info("No app plugins loaded");
        } else {
            logger.info("Loaded app plugins: {}",
                plugins.stream()
                    .map(module -> module.getClass().getSimpleName())
                    .collect(Collectors.joining(", "))
            );
        }
        return createServer(plugins, invocation);
    }

    private RatpackServer createServer(List<com.google.inject.Module> plugins, Invocation invocation) throws Exception {
        // An explicit base directory from the invocation wins; the marker search runs only when
        // none was given.
        Optional<Path> baseDirOpt = Optional.ofNullable(invocation.baseDir).or(this::locateBaseDir);
        ConfigProvider configProvider = ConfigLoader.create(
            ConfigMappers.createObjectMapper(),
            configParams(invocation, baseDirOpt)
        );

        // A sorted copy, leaving the list from AppPlugins as it was.
        ImmutableList<com.google.inject.Module> pluginsSorted = ImmutableList.sortedCopyOf(MODULE_ORDER, plugins);

        return ServerFactory.create(server -> {
            server.serverConfig(buildServerConfig(baseDirOpt, configProvider, invocation.env, invocation.sysProps));

            server.registry(baseRegistry -> {
                // Read from the base registry, so this is the config built by buildServerConfig
                // above.
                ServerConfig serverConfig = baseRegistry.get(ServerConfig.class);

                ImmutableList<com.google.inject.Module> baseModules =
                    ImmutableList.of(
                        new ServerConfigModule(serverConfig.getRequiredConfig()),
                        new RatpackBaseRegistryModule(baseRegistry)
                    );

                // Each module in this layer can replace a binding from the base modules. The
                // invocation module comes first, then the app module, then the sorted plugins.
                List<com.google.inject.Module> allModules = new ArrayList<>();
                allModules.add(new InvocationModule(configProvider, invocation));
                allModules.add(getAppModule());
                allModules.addAll(pluginsSorted);

                // Later layers override the bindings of earlier ones
                com.google.inject.Module first = Modules.override(baseModules).with(allModules);
                com.google.inject.Module second = Modules.override(first).with(getOverrideModule());

                // Imposed bindings form the last layer, so they replace anything bound by the app,
                // the plugins or the override module.
                com.google.inject.Module bindingsModule = new ImpositionsBindingsModule(serverConfig);
                com.google.inject.Module modules = Modules.override(second).with(bindingsModule);

                // Guice's DEVELOPMENT stage creates singletons lazily, while PRODUCTION creates
                // them eagerly when the injector is built.
                Injector injector = Guice.createInjector(serverConfig.isDevelopment() ? Stage.DEVELOPMENT : Stage.PRODUCTION, modules);
                return ratpack.guice.Guice.registry(injector);
            });

            server.handlers(chain -> {
                AppPath appPath = chain.getRegistry().get(AppPath.class);
                // At the root the default handlers go straight on the chain. Otherwise they are
                // all nested under the prefix; for example, a prefix of api serves them under
                // /api/.
                if (appPath.isRoot()) {
                    registerDefaultHandlers(chain);
                } else {
                    chain.prefix(appPath.prefix(), this::registerDefaultHandlers);
                }
            });
        });

    }

    private ConfigParams configParams(Invocation invocation, Optional<Path> baseDirOpt) {
        return ConfigDefinition.define(ConfigParams.class, params -> {
            // Capacity allows for every argument plus the version entry.
            ArrayList<String> overrides = new ArrayList<>(invocation.args.size() + 1);
            // The invocation's version wins; otherwise it is read from the base directory. With
            // neither available, no version override is added.
            Optional.ofNullable(invocation.version)
                .or(() -> baseDirOpt.map(AppLauncher::readVersion))
                .ifPresent(version -> {
                    // Added before the arguments, so it sits ahead of any appId.version entry an
                    // argument supplies.
                    overrides.add("appId.version=" + version);
                });
            overrides.addAll(invocation.args);

            params.keyPrefix(getAppName())
                .envPrefix(getAppIdentity())
                .yamlPath(baseDirOpt.map(it -> it.resolve(configFileName())))
                .systemProps(invocation.sysProps)
                .environment(invocation.env)
                .envOverrides(overrides);
        });
    }

    private ServerConfig buildServerConfig(Optional<Path> baseDirOpt, ConfigProvider configProvider, Map<String, String> env, Map<String, String> sysProps) {
        Properties props = new Properties(sysProps.size());
        props.putAll(sysProps);

        DefaultServerConfigBuilder builder = new DefaultServerConfigBuilder(new ServerEnvironment(env, props), Impositions.current());

        // When a PORT environment variable exists, the port is left for the builder's environment
        // to supply; otherwise the subclass default is set.
        if (!env.containsKey("PORT")) {
            builder.port(getPort());
        }
        baseDirOpt.ifPresent(builder::baseDir);

        // Runs after the port and base directory are set, so a subclass can change either.
        customizeConfig(builder);

        // The loaded config tree is added as a source, so its values bind into the server config.
        builder.add((mapper, binding) -> configProvider.rootNode());

        // This source adds no values: it returns an empty object node. It exists to register the
        // SSL context deserializer and the default config modules on the mapper used for binding.
        builder.add((mapper, binding) -> {
            SimpleModule module = new SimpleModule().addDeserializer(SslContext.class, new SslContextConfigDeserializer());
            mapper.registerModule(module);
            ConfigMappers.defaultModules().forEach(mapper::registerModule);
            return mapper.createObjectNode();
        });

        builder.registerShutdownHook(false);

        return builder.build();
    }

    protected Optional<Path> locateBaseDir() {
        String baseDirMarkerName = getBaseDirMarkerName();
        return findBaseDir(baseDirMarkerName);
    }

    public static Optional<Path> findBaseDir(String baseDirMarkerName) {
        // The context class loader is searched for the marker, and only the directory of the match
        // is kept.
        return BaseDirFinder.find(Thread.currentThread().getContextClassLoader(), baseDirMarkerName)
            .map(BaseDirFinder.Result::getBaseDir);
    }

    private static String readVersion(Path baseDir) {
        return VersionReader.read(baseDir);
    }

    /**
     * Application name.
     */
    protected abstract String getAppName();

    /**
     * Default port.
     */
    protected abstract int getPort();

    /**
     * Customize server config.
     */
    protected void customizeConfig(ServerConfigBuilder serverConfig) {
    }

    /**
     * Empty by default; its bindings sit in the same layer as the plugins and override the base
     * modules.
     */
    protected Module getAppModule() {
        return Modules.EMPTY_MODULE;
    }

    /**
     * Provide a module for replacing default bindings.
     */
    protected Module getOverrideModule() {
        // Its layer sits above the app and plugin modules and below imposed bindings.
        return Modules.EMPTY_MODULE;
    }

    protected void configureRoutes(Chain chain) throws Exception {
    }

    private void registerDefaultHandlers(Chain chain) throws Exception {
        // One AppErrorHandler instance serves as both the server and the client error handler.
        AppErrorHandler appErrorHandler = chain.getRegistry().get(AppErrorHandler.class);

        chain.register(r -> r
            .add(ServerErrorHandler.class, appErrorHandler)
            .add(ClientErrorHandler.class, appErrorHandler)
        );
        // Subclass routes are added before contributed handler sets, so they are tried first.
        configureRoutes(chain);
        // When no contributor set is bound, an empty set is used and nothing is added.
        HandlerSet.executeHandlers(chain,
            chain.getRegistry().maybeGet(new TypeToken<Set<HandlerContributor>>() {
            }).orElse(Collections.emptySet())
        );
        // Last in the chain, so any request that no earlier handler takes gets a not-found
        // response.
        chain.notFound();
    }

}
