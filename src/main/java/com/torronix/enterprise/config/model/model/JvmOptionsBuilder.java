/*
 * Holds a mutable builder for a four-part set of JVM options and turns it into an immutable value
 * whose parts are themselves built immutable values. Each part is kept as a nested builder that
 * can be set from a finished value, shared as a builder, or created empty on first read. `build()`
 * builds each nested builder that is present and lets each missing part fall back to the default
 * method on `JvmOptions`. Cycles among those defaults are caught during construction, and results
 * equal to the all-default instance are swapped for one shared instance. Jackson can read and
 * write the value through the annotated properties and a delegating creator.
 */
package com.torronix.enterprise.config.model.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.torronix.annotations.ImmutableStyle;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class JvmOptionsBuilder {
    /**
     * Each field stays null until a setter or getter assigns it; a null builder means "use the
     * interface default" when `build()` runs.
     */
    private BuildScanAppJvmOptionsBuilder buildScansBuilder;
    private BuildCacheAppJvmOptionsBuilder buildCacheBuilder;
    private AdminAppJvmOptionsBuilder adminBuilder;
    private DistributionBrokerAppJvmOptionsBuilder distributionBrokerBuilder;

    /**
     * Copies all four parts of `instance` through the value setters, so each part is rebuilt into
     * a fresh nested builder and later edits to this builder never reach `instance`; a null
     * `instance` fails at once with a NullPointerException whose message is "instance".
     */
    public final JvmOptionsBuilder copyFrom(JvmOptions instance) {
        Objects.requireNonNull(instance, "instance");
        setBuildScans(instance.getBuildScans());
        setBuildCache(instance.getBuildCache());
        setAdmin(instance.getAdmin());
        setDistributionBroker(instance.getDistributionBroker());
        return this;
    }

    /**
     * Builds `buildScans` into an immutable value and then wraps it in a new builder, so the
     * stored builder is private to this object; replaces any builder set before.
     */
    @JsonProperty("buildScans")
    public final JvmOptionsBuilder setBuildScans(BuildScanAppJvmOptions buildScans) {
        this.buildScansBuilder = new BuildScanAppJvmOptionsBuilder().from(toValue(buildScans));
        return this;
    }

    /**
     * Creates an empty nested builder on first call and keeps it, so callers can edit the part in
     * place, e.g. `getBuildScans().someSetter(...)`; after this call the part is no longer null,
     * so `build()` uses this builder instead of the interface default.
     */
    @JsonProperty("buildScans")
    public final BuildScanAppJvmOptionsBuilder getBuildScans() {
        if (buildScansBuilder == null) {
            this.buildScansBuilder = new BuildScanAppJvmOptionsBuilder();
        }
        return this.buildScansBuilder;
    }

    /**
     * Stores the caller's builder by reference, so changes made to it before `build()` still take
     * effect; passing null sends the part back to its interface default.
     */
    @JsonProperty("buildScans")
    public final JvmOptionsBuilder setBuildScans(BuildScanAppJvmOptionsBuilder buildScans) {
        this.buildScansBuilder = buildScans;
        return this;
    }

    /**
     * Same copy-then-wrap rule as the value setter for `buildScans`, applied to the cache part.
     */
    @JsonProperty("buildCache")
    public final JvmOptionsBuilder setBuildCache(BuildCacheAppJvmOptions buildCache) {
        this.buildCacheBuilder = new BuildCacheAppJvmOptionsBuilder().from(toValue(buildCache));
        return this;
    }

    /**
     * Lazily creates the cache builder; reading it here turns the part from "default" into
     * "explicitly built".
     */
    @JsonProperty("buildCache")
    public final BuildCacheAppJvmOptionsBuilder getBuildCache() {
        if (buildCacheBuilder == null) {
            this.buildCacheBuilder = new BuildCacheAppJvmOptionsBuilder();
        }
        return this.buildCacheBuilder;
    }

    /**
     * Shares the given builder; null resets the cache part to its default.
     */
    @JsonProperty("buildCache")
    public final JvmOptionsBuilder setBuildCache(BuildCacheAppJvmOptionsBuilder buildCache) {
        this.buildCacheBuilder = buildCache;
        return this;
    }

    /**
     * Rebuilds `admin` into a private builder, so the caller's object and this builder stay
     * independent.
     */
    @JsonProperty("admin")
    public final JvmOptionsBuilder setAdmin(AdminAppJvmOptions admin) {
        this.adminBuilder = new AdminAppJvmOptionsBuilder().from(toValue(admin));
        return this;
    }

    /**
     * First call installs an empty admin builder that later calls return as the same object.
     */
    @JsonProperty("admin")
    public final AdminAppJvmOptionsBuilder getAdmin() {
        if (adminBuilder == null) {
            this.adminBuilder = new AdminAppJvmOptionsBuilder();
        }
        return this.adminBuilder;
    }

    /**
     * Keeps the caller's admin builder as is; null means the default applies at build time.
     */
    @JsonProperty("admin")
    public final JvmOptionsBuilder setAdmin(AdminAppJvmOptionsBuilder admin) {
        this.adminBuilder = admin;
        return this;
    }

    /**
     * Copies the broker options into a new private builder through an immutable value.
     */
    @JsonProperty("distributionBroker")
    public final JvmOptionsBuilder setDistributionBroker(DistributionBrokerAppJvmOptions distributionBroker) {
        this.distributionBrokerBuilder = new DistributionBrokerAppJvmOptionsBuilder().from(toValue(distributionBroker));
        return this;
    }

    /**
     * Lazily creates the broker builder and returns that same builder on each later call.
     */
    @JsonProperty("distributionBroker")
    public final DistributionBrokerAppJvmOptionsBuilder getDistributionBroker() {
        if (distributionBrokerBuilder == null) {
            this.distributionBrokerBuilder = new DistributionBrokerAppJvmOptionsBuilder();
        }
        return this.distributionBrokerBuilder;
    }

    /**
     * Shares the caller's broker builder; null restores the default.
     */
    @JsonProperty("distributionBroker")
    public final JvmOptionsBuilder setDistributionBroker(DistributionBrokerAppJvmOptionsBuilder distributionBroker) {
        this.distributionBrokerBuilder = distributionBroker;
        return this;
    }

    /**
     * Nulls all four builders, so a following `build()` yields the all-default value, which
     * `validate` turns into the shared `of()` instance.
     */
    public JvmOptionsBuilder clear() {
        this.buildScansBuilder = null;
        this.buildCacheBuilder = null;
        this.adminBuilder = null;
        this.distributionBrokerBuilder = null;
        return this;
    }

    /**
     * Constructs from this builder's current state and then passes the result through `validate`,
     * so a result equal to the default instance is replaced by that instance; the builder can be
     * reused afterwards.
     */
    public JvmOptionsImmutable build() {
        return JvmOptionsImmutable.validate(new JvmOptionsImmutable(this));
    }

    /**
     * Immutable `JvmOptions` whose four parts are fixed once a constructor finishes; during
     * construction, reads go through `initShim` so interface defaults can call other getters.
     */
    @ImmutableStyle
    public static final class JvmOptionsImmutable implements JvmOptions {
        private final BuildScanAppJvmOptions buildScans;
        private final BuildCacheAppJvmOptions buildCache;
        private final AdminAppJvmOptions admin;
        private final DistributionBrokerAppJvmOptions distributionBroker;

        /**
         * Used only for the shared default instance: every part comes from its interface default,
         * resolved in the order `buildScans`, `buildCache`, `admin`, `distributionBroker`.
         */
        private JvmOptionsImmutable() {
            this.buildScans = initShim.resolveBuildScans();
            this.buildCache = initShim.resolveBuildCache();
            this.admin = initShim.resolveAdmin();
            this.distributionBroker = initShim.resolveDistributionBroker();
            this.initShim = null;
        }

        /**
         * First builds each nested builder that is present and marks that part initialized in the
         * shim; only then resolves all four, so the defaults are computed just for the parts left
         * null. Dropping the shim at the end makes the getters read the fields directly.
         */
        private JvmOptionsImmutable(JvmOptionsBuilder builder) {
            if (builder.buildScansBuilder != null) {
                initShim.setBuildScans(toValue(builder.buildScansBuilder));
            }
            if (builder.buildCacheBuilder != null) {
                initShim.setBuildCache(toValue(builder.buildCacheBuilder));
            }
            if (builder.adminBuilder != null) {
                initShim.setAdmin(toValue(builder.adminBuilder));
            }
            if (builder.distributionBrokerBuilder != null) {
                initShim.setDistributionBroker(toValue(builder.distributionBrokerBuilder));
            }
            // Resolution order matters: a default that reads a part not yet resolved triggers that
            // part's resolution early, and a default that reads back into itself throws.
            this.buildScans = initShim.resolveBuildScans();
            this.buildCache = initShim.resolveBuildCache();
            this.admin = initShim.resolveAdmin();
            this.distributionBroker = initShim.resolveDistributionBroker();
            this.initShim = null;
        }

        /**
         * Takes already built parts directly; used by the `with`-style copies, so no defaults are
         * computed and the shim created by the field initializer is dropped at once.
         */
        private JvmOptionsImmutable(
                BuildScanAppJvmOptions buildScans,
                BuildCacheAppJvmOptions buildCache,
                AdminAppJvmOptions admin,
                DistributionBrokerAppJvmOptions distributionBroker) {
            this.buildScans = buildScans;
            this.buildCache = buildCache;
            this.admin = admin;
            this.distributionBroker = distributionBroker;
            this.initShim = null;
        }

        /**
         * Field initializers run before each constructor body, so every constructor starts with a
         * fresh shim; volatile makes the final null visible to getters read on other threads once
         * the object is shared.
         */
        private transient volatile InitState initShim = new InitState();

        // Resolves attribute defaults during construction and reports initializer cycles.
        private final class InitState {
            /**
             * Stage of `buildScans`: uninitialized until first resolved or set, initializing while
             * its default runs, and initialized afterwards.
             */
            private byte buildScansStage = STAGE_UNINITIALIZED;
            private BuildScanAppJvmOptions buildScans;

            /**
             * Computes the default once and caches it; seeing the initializing stage on entry
             * means the default method reached this getter again through other getters, so it
             * throws instead of recursing without end.
             */
            BuildScanAppJvmOptions resolveBuildScans() {
                if (buildScansStage == STAGE_INITIALIZING)
                    throw new IllegalStateException(cycleMessage());
                if (buildScansStage == STAGE_UNINITIALIZED) {
                    buildScansStage = STAGE_INITIALIZING;
                    // The default is passed through `toValue`, so even a default value of another
                    // implementation is stored as a built immutable copy.
                    this.buildScans = toValue(getBuildScansInitialize());
                    buildScansStage = STAGE_INITIALIZED;
                }
                return this.buildScans;
            }

            /**
             * Called by the builder constructor; marking the stage initialized makes a later
             * `resolveBuildScans` return this value without running the default.
             */
            void setBuildScans(BuildScanAppJvmOptionsBuilder.BuildScanAppJvmOptionsImmutable buildScans) {
                this.buildScans = buildScans;
                buildScansStage = STAGE_INITIALIZED;
            }

            private byte buildCacheStage = STAGE_UNINITIALIZED;
            private BuildCacheAppJvmOptions buildCache;

            /**
             * Same once-only, cycle-checked resolution as `resolveBuildScans`, for the cache part.
             */
            BuildCacheAppJvmOptions resolveBuildCache() {
                if (buildCacheStage == STAGE_INITIALIZING)
                    throw new IllegalStateException(cycleMessage());
                if (buildCacheStage == STAGE_UNINITIALIZED) {
                    buildCacheStage = STAGE_INITIALIZING;
                    this.buildCache = toValue(getBuildCacheInitialize());
                    buildCacheStage = STAGE_INITIALIZED;
                }
                return this.buildCache;
            }

            /**
             * Fixes an explicitly built cache value so its default is never computed.
             */
            void setBuildCache(BuildCacheAppJvmOptionsBuilder.BuildCacheAppJvmOptionsImmutable buildCache) {
                this.buildCache = buildCache;
                buildCacheStage = STAGE_INITIALIZED;
            }

            private byte adminStage = STAGE_UNINITIALIZED;
            private AdminAppJvmOptions admin;

            /**
             * Resolves the admin default at most once, or throws if it is already in progress.
             */
            AdminAppJvmOptions resolveAdmin() {
                if (adminStage == STAGE_INITIALIZING)
                    throw new IllegalStateException(cycleMessage());
                if (adminStage == STAGE_UNINITIALIZED) {
                    adminStage = STAGE_INITIALIZING;
                    this.admin = toValue(getAdminInitialize());
                    adminStage = STAGE_INITIALIZED;
                }
                return this.admin;
            }

            /**
             * Records an explicitly built admin value and marks the stage done.
             */
            void setAdmin(AdminAppJvmOptionsBuilder.AdminAppJvmOptionsImmutable admin) {
                this.admin = admin;
                adminStage = STAGE_INITIALIZED;
            }

            private byte distributionBrokerStage = STAGE_UNINITIALIZED;
            private DistributionBrokerAppJvmOptions distributionBroker;

            /**
             * Once-only, cycle-checked resolution for the broker part.
             */
            DistributionBrokerAppJvmOptions resolveDistributionBroker() {
                if (distributionBrokerStage == STAGE_INITIALIZING)
                    throw new IllegalStateException(cycleMessage());
                if (distributionBrokerStage == STAGE_UNINITIALIZED) {
                    distributionBrokerStage = STAGE_INITIALIZING;
                    this.distributionBroker = toValue(getDistributionBrokerInitialize());
                    distributionBrokerStage = STAGE_INITIALIZED;
                }
                return this.distributionBroker;
            }

            /**
             * Stores the built broker value so resolution skips its default.
             */
            void setDistributionBroker(DistributionBrokerAppJvmOptionsBuilder.DistributionBrokerAppJvmOptionsImmutable distributionBroker) {
                this.distributionBroker = distributionBroker;
                distributionBrokerStage = STAGE_INITIALIZED;
            }

            /**
             * Lists each part whose stage is still initializing at the moment of the throw, in
             * declaration order; e.g. if the `buildScans` default reads `admin` and the `admin`
             * default reads `buildScans`, the message names `[buildScans, admin]`.
             */
            private String cycleMessage() {
                List<String> attributes = new ArrayList<String>();
                if (buildScansStage == STAGE_INITIALIZING)
                    attributes.add("buildScans");
                if (buildCacheStage == STAGE_INITIALIZING)
                    attributes.add("buildCache");
                if (adminStage == STAGE_INITIALIZING)
                    attributes.add("admin");
                if (distributionBrokerStage == STAGE_INITIALIZING)
                    attributes.add("distributionBroker");
                return "Cannot build JvmOptions, attribute initializers form cycle " + attributes;
            }
        }

        /**
         * These are compile-time constants, so the stage fields in the shim can use them even
         * though they are declared after the inner class.
         */
        private static final byte STAGE_INITIALIZING = -1;
        private static final byte STAGE_UNINITIALIZED = 0;
        private static final byte STAGE_INITIALIZED = 1;

        /**
         * Calls the default body declared on `JvmOptions`, bypassing this class's override, so the
         * default can be computed without reading the field that is still unset.
         */
        private BuildScanAppJvmOptions getBuildScansInitialize() {
            return JvmOptions.super.getBuildScans();
        }

        private BuildCacheAppJvmOptions getBuildCacheInitialize() {
            return JvmOptions.super.getBuildCache();
        }

        private AdminAppJvmOptions getAdminInitialize() {
            return JvmOptions.super.getAdmin();
        }

        private DistributionBrokerAppJvmOptions getDistributionBrokerInitialize() {
            return JvmOptions.super.getDistributionBroker();
        }

        /**
         * Reads `initShim` once into a local, so a concurrent switch to null cannot happen between
         * the check and the use; while constructing, the call resolves through the shim,
         * afterwards it returns the final field.
         */
        @Override
        @JsonProperty("buildScans")
        public BuildScanAppJvmOptions getBuildScans() {
            InitState shim = this.initShim;
            return shim != null
                    ? shim.resolveBuildScans()
                    : this.buildScans;
        }

        @Override
        @JsonProperty("buildCache")
        public BuildCacheAppJvmOptions getBuildCache() {
            InitState shim = this.initShim;
            return shim != null
                    ? shim.resolveBuildCache()
                    : this.buildCache;
        }

        @Override
        @JsonProperty("admin")
        public AdminAppJvmOptions getAdmin() {
            InitState shim = this.initShim;
            return shim != null
                    ? shim.resolveAdmin()
                    : this.admin;
        }

        @Override
        @JsonProperty("distributionBroker")
        public DistributionBrokerAppJvmOptions getDistributionBroker() {
            InitState shim = this.initShim;
            return shim != null
                    ? shim.resolveDistributionBroker()
                    : this.distributionBroker;
        }


        /**
         * Returns this same object when `value` is the very instance already held; otherwise it
         * rebuilds `value` into an immutable copy, keeps the other three parts, and interns the
         * result through `validate`.
         */
        public final JvmOptionsImmutable buildScans(BuildScanAppJvmOptions value) {
            if (this.buildScans == value) return this;
            BuildScanAppJvmOptionsBuilder.BuildScanAppJvmOptionsImmutable newValue = new BuildScanAppJvmOptionsBuilder().from(value).build();
            return validate(new JvmOptionsImmutable(newValue, this.buildCache, this.admin, this.distributionBroker));
        }


        /**
         * Returns a copy with a new cache part, or this object unchanged when the same reference
         * is passed.
         */
        public final JvmOptionsImmutable buildCache(BuildCacheAppJvmOptions value) {
            if (this.buildCache == value) return this;
            BuildCacheAppJvmOptionsBuilder.BuildCacheAppJvmOptionsImmutable newValue = new BuildCacheAppJvmOptionsBuilder().from(value).build();
            return validate(new JvmOptionsImmutable(this.buildScans, newValue, this.admin, this.distributionBroker));
        }


        /**
         * Copy with only the admin part replaced; reference equality short-circuits to `this`.
         */
        public final JvmOptionsImmutable admin(AdminAppJvmOptions value) {
            if (this.admin == value) return this;
            AdminAppJvmOptionsBuilder.AdminAppJvmOptionsImmutable newValue = new AdminAppJvmOptionsBuilder().from(value).build();
            return validate(new JvmOptionsImmutable(this.buildScans, this.buildCache, newValue, this.distributionBroker));
        }


        /**
         * Copy with only the broker part replaced, rebuilt into an immutable value first.
         */
        public final JvmOptionsImmutable distributionBroker(DistributionBrokerAppJvmOptions value) {
            if (this.distributionBroker == value) return this;
            DistributionBrokerAppJvmOptionsBuilder.DistributionBrokerAppJvmOptionsImmutable newValue = new DistributionBrokerAppJvmOptionsBuilder().from(value).build();
            return validate(new JvmOptionsImmutable(this.buildScans, this.buildCache, this.admin, newValue));
        }

        /**
         * Equal only to another `JvmOptionsImmutable` with equal parts; other `JvmOptions`
         * implementations are never equal even with the same values.
         */
        @Override
        public boolean equals(Object another) {
            if (this == another) return true;
            return another instanceof JvmOptionsImmutable
                    && equalTo((JvmOptionsImmutable) another);
        }

        /**
         * Compares the fields directly rather than through the getters, which is correct once
         * construction has finished.
         */
        private boolean equalTo(JvmOptionsImmutable another) {
            return buildScans.equals(another.buildScans)
                    && buildCache.equals(another.buildCache)
                    && admin.equals(another.admin)
                    && distributionBroker.equals(another.distributionBroker);
        }

        /**
         * Computes h = h * 33 + part hash for each part in turn, starting from 5381, since `h +=
         * (h << 5) + x` adds 32h + x to h; e.g. a first part hash of 7 gives 5381 + 172192 + 7 =
         * 177580. Overflow wraps silently as int arithmetic does.
         */
        @Override
        public int hashCode() {
            int h = 5381;
            h += (h << 5) + buildScans.hashCode();
            h += (h << 5) + buildCache.hashCode();
            h += (h << 5) + admin.hashCode();
            h += (h << 5) + distributionBroker.hashCode();
            return h;
        }

        /**
         * Guava's helper prints "JvmOptions{...}" with the parts in declaration order and leaves
         * out any part that is null.
         */
        @Override
        public String toString() {
            return MoreObjects.toStringHelper("JvmOptions")
                    .omitNullValues()
                    .add("buildScans", buildScans)
                    .add("buildCache", buildCache)
                    .add("admin", admin)
                    .add("distributionBroker", distributionBroker)
                    .toString();
        }

        /**
         * Plain holder Jackson fills through the annotated setters only, since field
         * auto-detection is turned off; absent JSON properties leave their fields null.
         */
        @Deprecated
        @JsonDeserialize
        @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
        static final class JsonJvmOptions implements JvmOptions {
            BuildScanAppJvmOptions buildScans;
            BuildCacheAppJvmOptions buildCache;
            AdminAppJvmOptions admin;
            DistributionBrokerAppJvmOptions distributionBroker;

            @JsonProperty("buildScans")
            public void setBuildScans(BuildScanAppJvmOptions buildScans) {
                this.buildScans = buildScans;
            }

            @JsonProperty("buildCache")
            public void setBuildCache(BuildCacheAppJvmOptions buildCache) {
                this.buildCache = buildCache;
            }

            @JsonProperty("admin")
            public void setAdmin(AdminAppJvmOptions admin) {
                this.admin = admin;
            }

            @JsonProperty("distributionBroker")
            public void setDistributionBroker(DistributionBrokerAppJvmOptions distributionBroker) {
                this.distributionBroker = distributionBroker;
            }

            /**
             * The holder is only read through its fields by `fromJson`, so its getters throw
             * UnsupportedOperationException rather than return unvalidated data.
             */
            @Override
            public BuildScanAppJvmOptions getBuildScans() {
                throw new UnsupportedOperationException();
            }

            @Override
            public BuildCacheAppJvmOptions getBuildCache() {
                throw new UnsupportedOperationException();
            }

            @Override
            public AdminAppJvmOptions getAdmin() {
                throw new UnsupportedOperationException();
            }

            @Override
            public DistributionBrokerAppJvmOptions getDistributionBroker() {
                throw new UnsupportedOperationException();
            }
        }

        /**
         * Delegating creator: Jackson binds the whole JSON object to `JsonJvmOptions` first and
         * then calls this. Parts that were absent or null stay unset on the builder, so they
         * receive their interface defaults; e.g. JSON with only "admin" yields a value whose other
         * three parts are defaults.
         */
        @Deprecated
        @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
        static JvmOptionsImmutable fromJson(JsonJvmOptions json) {
            JvmOptionsBuilder builder = new JvmOptionsBuilder();
            if (json.buildScans != null) {
                builder.setBuildScans(json.buildScans);
            }
            if (json.buildCache != null) {
                builder.setBuildCache(json.buildCache);
            }
            if (json.admin != null) {
                builder.setAdmin(json.admin);
            }
            if (json.distributionBroker != null) {
                builder.setDistributionBroker(json.distributionBroker);
            }
            return builder.build();
        }

        /**
         * When this runs, `INSTANCE` is still null, so `validate` returns the new object itself
         * and it becomes the canonical default.
         */
        private static final JvmOptionsImmutable INSTANCE = validate(new JvmOptionsImmutable());

        /**
         * Returns the shared all-default value, so repeated calls always yield the same object.
         */
        public static JvmOptionsImmutable of() {
            return INSTANCE;
        }

        /**
         * Interns results equal to the default, so callers get the single shared object; the null
         * check covers the one call made while `INSTANCE` itself is being created.
         */
        private static JvmOptionsImmutable validate(JvmOptionsImmutable instance) {
            if (INSTANCE != null && INSTANCE.equalTo(instance)) {
                return INSTANCE;
            }
            return instance;
        }

        /**
         * Returns the argument itself when it is already immutable; other implementations are
         * copied part by part through a builder, and a null argument fails in `copyFrom` with a
         * NullPointerException.
         */
        public static JvmOptionsImmutable copyOf(JvmOptions instance) {
            if (instance instanceof JvmOptionsImmutable) {
                return (JvmOptionsImmutable) instance;
            }
            return new JvmOptionsBuilder()
                    .copyFrom(instance)
                    .build();
        }

        /**
         * Builds the nested builder, passing null through, so the constructor can skip parts that
         * were never set.
         */
        private static BuildScanAppJvmOptionsBuilder.BuildScanAppJvmOptionsImmutable toValue(BuildScanAppJvmOptionsBuilder builder) {
            if (builder == null) return null;
            return builder.build();
        }

        /**
         * Normalizes any implementation into a built immutable copy by round-tripping it through a
         * new builder; null stays null.
         */
        private static BuildScanAppJvmOptions toValue(BuildScanAppJvmOptions value) {
            if (value == null) return null;
            return new BuildScanAppJvmOptionsBuilder().from(value).build();
        }

        /**
         * Wraps a value in a fresh builder seeded from it; null yields null rather than an empty
         * builder.
         */
        private static BuildScanAppJvmOptionsBuilder toBuilder(BuildScanAppJvmOptions value) {
            if (value == null) return null;
            return new BuildScanAppJvmOptionsBuilder().from(value);
        }

        /**
         * Null-passing build of the cache builder, used when the constructor fills the shim.
         */
        private static BuildCacheAppJvmOptionsBuilder.BuildCacheAppJvmOptionsImmutable toValue(BuildCacheAppJvmOptionsBuilder builder) {
            if (builder == null) return null;
            return builder.build();
        }

        /**
         * Rebuilds a cache value into its immutable form, keeping null as null.
         */
        private static BuildCacheAppJvmOptions toValue(BuildCacheAppJvmOptions value) {
            if (value == null) return null;
            return new BuildCacheAppJvmOptionsBuilder().from(value).build();
        }

        private static BuildCacheAppJvmOptionsBuilder toBuilder(BuildCacheAppJvmOptions value) {
            if (value == null) return null;
            return new BuildCacheAppJvmOptionsBuilder().from(value);
        }

        /**
         * Builds the admin builder or returns null when none was set.
         */
        private static AdminAppJvmOptionsBuilder.AdminAppJvmOptionsImmutable toValue(AdminAppJvmOptionsBuilder builder) {
            if (builder == null) return null;
            return builder.build();
        }

        /**
         * Returns an immutable copy of the admin value, or null for null.
         */
        private static AdminAppJvmOptions toValue(AdminAppJvmOptions value) {
            if (value == null) return null;
            return new AdminAppJvmOptionsBuilder().from(value).build();
        }

        private static AdminAppJvmOptionsBuilder toBuilder(AdminAppJvmOptions value) {
            if (value == null) return null;
            return new AdminAppJvmOptionsBuilder().from(value);
        }

        /**
         * Builds the broker builder, returning null when it is absent.
         */
        private static DistributionBrokerAppJvmOptionsBuilder.DistributionBrokerAppJvmOptionsImmutable toValue(DistributionBrokerAppJvmOptionsBuilder builder) {
            if (builder == null) return null;
            return builder.build();
        }

        /**
         * Converts a broker value into its immutable form through a new builder.
         */
        private static DistributionBrokerAppJvmOptions toValue(DistributionBrokerAppJvmOptions value) {
            if (value == null) return null;
            return new DistributionBrokerAppJvmOptionsBuilder().from(value).build();
        }

        private static DistributionBrokerAppJvmOptionsBuilder toBuilder(DistributionBrokerAppJvmOptions value) {
            if (value == null) return null;
            return new DistributionBrokerAppJvmOptionsBuilder().from(value);
        }
    }

    /**
     * Outer-class counterpart of the nested helper, used by the builder's own code; null maps to
     * null.
     */
    private static BuildScanAppJvmOptionsBuilder.BuildScanAppJvmOptionsImmutable toValue(BuildScanAppJvmOptionsBuilder builder) {
        if (builder == null) return null;
        return builder.build();
    }

    /**
     * Used by the value setters: builds a private immutable copy before it is wrapped in a new
     * builder.
     */
    private static BuildScanAppJvmOptions toValue(BuildScanAppJvmOptions value) {
        if (value == null) return null;
        return new BuildScanAppJvmOptionsBuilder().from(value).build();
    }

    private static BuildScanAppJvmOptionsBuilder toBuilder(BuildScanAppJvmOptions value) {
        if (value == null) return null;
        return new BuildScanAppJvmOptionsBuilder().from(value);
    }

    /**
     * Null-passing build for the cache builder at outer-class level.
     */
    private static BuildCacheAppJvmOptionsBuilder.BuildCacheAppJvmOptionsImmutable toValue(BuildCacheAppJvmOptionsBuilder builder) {
        if (builder == null) return null;
        return builder.build();
    }

    /**
     * Gives the cache value setter an independent immutable copy of its argument.
     */
    private static BuildCacheAppJvmOptions toValue(BuildCacheAppJvmOptions value) {
        if (value == null) return null;
        return new BuildCacheAppJvmOptionsBuilder().from(value).build();
    }

    private static BuildCacheAppJvmOptionsBuilder toBuilder(BuildCacheAppJvmOptions value) {
        if (value == null) return null;
        return new BuildCacheAppJvmOptionsBuilder().from(value);
    }

    private static AdminAppJvmOptionsBuilder.AdminAppJvmOptionsImmutable toValue(AdminAppJvmOptionsBuilder builder) {
        if (builder == null) return null;
        return builder.build();
    }

    /**
     * Gives the admin value setter an immutable copy, so the caller's object is not shared.
     */
    private static AdminAppJvmOptions toValue(AdminAppJvmOptions value) {
        if (value == null) return null;
        return new AdminAppJvmOptionsBuilder().from(value).build();
    }

    private static AdminAppJvmOptionsBuilder toBuilder(AdminAppJvmOptions value) {
        if (value == null) return null;
        return new AdminAppJvmOptionsBuilder().from(value);
    }

    private static DistributionBrokerAppJvmOptionsBuilder.DistributionBrokerAppJvmOptionsImmutable toValue(DistributionBrokerAppJvmOptionsBuilder builder) {
        if (builder == null) return null;
        return builder.build();
    }

    /**
     * Gives the broker value setter an immutable copy of its argument.
     */
    private static DistributionBrokerAppJvmOptions toValue(DistributionBrokerAppJvmOptions value) {
        if (value == null) return null;
        return new DistributionBrokerAppJvmOptionsBuilder().from(value).build();
    }

    private static DistributionBrokerAppJvmOptionsBuilder toBuilder(DistributionBrokerAppJvmOptions value) {
        if (value == null) return null;
        return new DistributionBrokerAppJvmOptionsBuilder().from(value);
    }
}
