/*
 * Collects the settings of a configuration in a mutable builder and turns them into an immutable
 * value whose only required attribute is systemPassword. Nested sections are held as nested
 * builders, filled by copying a finished value, by handing in an outside builder, or by editing
 * the builder that an accessor creates on first use. build() checks a required-bit mask and passes
 * the whole builder to the immutable class's constructor. That constructor builds each nested
 * builder into a value and fills unset attributes from the interface's default getters, through a
 * shim that detects defaults depending on each other in a cycle. The immutable class adds
 * copy-on-change methods, value equality and hashing, and a Jackson entry point that binds JSON
 * into a plain holder and then replays it into a builder.
 */
package com.torronix.enterprise.config.model.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.torronix.annotation.ImmutableStyle;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

/**
 * Setters return this so calls can chain. A defaulted section left null here makes the immutable
 * constructor fall back to the interface default, while a null optional section (backups, email,
 * additionalTrust) stays absent in the built value.
 */
public final class EnterpriseConfig_2Builder {
    /**
     * Single bit marking systemPassword as still unset; it is the only attribute build() insists
     * on, so it is the only bit the mask ever holds.
     */
    private static final long INIT_BIT_SYSTEM_PASSWORD = 0x1L;
    /**
     * Starts with the bit set, so a fresh builder cannot build: the mask is 1 and build() throws;
     * after setSystemPassword the mask becomes 1 & ~1 = 0 and build() proceeds.
     */
    private long requiredMask = INIT_BIT_SYSTEM_PASSWORD;
    private HashedSecret systemPassword;
    /**
     * Nested sections are kept as builders rather than values; build() converts them, and the
     * setXBuilder methods let a caller share one builder object with this one.
     */
    private HelpContact_2Builder helpContact;
    private DailyMaintenanceTime dailyMaintenanceTime;
    private Auth_2Builder auth;
    private BackupsBuilder backups;
    private EmailConfig_2Builder email;
    private BuildCacheBuilder buildCache;
    private BuildScansBuilder buildScans;
    /**
     * additionalTrust has no nested builder and is stored as the value itself, with null meaning
     * absent.
     */
    private AdditionalTrust additionalTrust;
    private AdvancedBuilder advanced;

    /**
     * Reads every accessor of the given instance and routes each value through the matching
     * setter, so required and defaulted attributes are replaced and rebuilt as nested builders.
     * Optional attributes are written only when present: an absent one leaves whatever this
     * builder already holds, so copying onto a builder that was used before can mix its old
     * optional values with the new ones.
     */
    public final EnterpriseConfig_2Builder copyFrom(EnterpriseConfig_2 instance) {
        Objects.requireNonNull(instance, "instance");
        // Throws NullPointerException if the instance returns a null password; on success it also
        // clears the required bit.
        setSystemPassword(instance.getSystemPassword());
        setHelpContact(instance.getHelpContact());
        setDailyMaintenanceTime(instance.getDailyMaintenanceTime());
        setAuth(instance.getAuth());
        // A present value goes through the Optional-taking setter, which copies it into a new
        // nested builder.
        Optional<Backups> backupsOptional = instance.getBackups();
        if (backupsOptional.isPresent()) {
            setBackupsOptional(backupsOptional);
        }
        Optional<EmailConfig_2> emailOptional = instance.getEmail();
        if (emailOptional.isPresent()) {
            setEmailOptional(emailOptional);
        }
        setBuildCache(instance.getBuildCache());
        setBuildScans(instance.getBuildScans());
        Optional<AdditionalTrust> additionalTrustOptional = instance.getAdditionalTrust();
        if (additionalTrustOptional.isPresent()) {
            setAdditionalTrustOptional(additionalTrustOptional);
        }
        setAdvanced(instance.getAdvanced());
        return this;
    }

    /**
     * Null is rejected before the mask changes, so a failed call leaves the bit set and build()
     * still refuses.
     */
    @JsonProperty("systemPassword")
    public final EnterpriseConfig_2Builder setSystemPassword(HashedSecret systemPassword) {
        this.systemPassword = Objects.requireNonNull(systemPassword, "systemPassword");
        // Calling this twice is harmless because the bit simply stays 0.
        requiredMask &= ~INIT_BIT_SYSTEM_PASSWORD;
        return this;
    }

    /**
     * Rebuilds the given value into an immutable copy and then seeds a new nested builder from it,
     * so the stored builder is always a new object rather than one the caller holds.
     */
    @JsonProperty("helpContact")
    public final EnterpriseConfig_2Builder setHelpContact(HelpContact_2 helpContact) {
        this.helpContact = new HelpContact_2Builder().copyFrom(toImmutableHelpContact(helpContact));
        return this;
    }

    /**
     * Creates an empty nested builder on first use and returns the same one afterwards, so callers
     * can edit the section in place and build() sees those edits. After setHelpContact it returns
     * the builder seeded by that call.
     */
    @JsonProperty("helpContact")
    public final HelpContact_2Builder helpContactBuilder() {
        if (helpContact == null) {
            helpContact = new HelpContact_2Builder();
        }
        return helpContact;
    }

    /**
     * Stores the given builder itself, so edits the caller makes to it before build() still take
     * effect; passing null drops the section and lets the interface default apply at build time.
     */
    @JsonProperty("helpContact")
    public final EnterpriseConfig_2Builder setHelpContactBuilder(HelpContact_2Builder helpContact) {
        this.helpContact = helpContact;
        return this;
    }

    /**
     * Kept as the value itself, and null is rejected, so leaving the attribute unset is the only
     * way to get the default.
     */
    @JsonProperty("dailyMaintenanceTime")
    public final EnterpriseConfig_2Builder setDailyMaintenanceTime(DailyMaintenanceTime dailyMaintenanceTime) {
        this.dailyMaintenanceTime = Objects.requireNonNull(dailyMaintenanceTime, "dailyMaintenanceTime");
        return this;
    }

    /**
     * Same rebuild-then-seed path as setHelpContact, through the auth helpers.
     */
    @JsonProperty("auth")
    public final EnterpriseConfig_2Builder setAuth(Auth_2 auth) {
        this.auth = new Auth_2Builder().copyFrom(toImmutableAuth(auth));
        return this;
    }

    @JsonProperty("auth")
    public final Auth_2Builder authBuilder() {
        if (auth == null) {
            auth = new Auth_2Builder();
        }
        return auth;
    }

    /**
     * Shares the caller's builder; null makes build() use the interface default for auth.
     */
    @JsonProperty("auth")
    public final EnterpriseConfig_2Builder setAuthBuilder(Auth_2Builder auth) {
        this.auth = auth;
        return this;
    }

    /**
     * Has no JSON binding; unlike setBackupsOptional it rejects null instead of clearing the
     * section.
     */
    public final EnterpriseConfig_2Builder setBackups(Backups backups) {
        this.backups = new BackupsBuilder().copyFrom(Objects.requireNonNull(backups, "backups"));
        return this;
    }

    @JsonProperty("backups")
    public final BackupsBuilder backupsBuilder() {
        if (backups == null) {
            backups = new BackupsBuilder();
        }
        return backups;
    }

    @JsonProperty("backups")
    public final EnterpriseConfig_2Builder setBackupsBuilder(BackupsBuilder backups) {
        this.backups = backups;
        return this;
    }

    /**
     * An empty Optional sets the field to null, removing a section set earlier; a present value is
     * copied into a new builder by toBuilderBackups.
     */
    @JsonProperty("backups")
    public final EnterpriseConfig_2Builder setBackupsOptional(Optional<? extends Backups> backups) {
        this.backups = toBuilderBackups(backups.orElse(null));
        return this;
    }

    /**
     * Seeds the nested builder with from() rather than copyFrom(), and rejects null instead of
     * clearing the section.
     */
    public final EnterpriseConfig_2Builder setEmail(EmailConfig_2 email) {
        this.email = new EmailConfig_2Builder().from(Objects.requireNonNull(email, "email"));
        return this;
    }

    @JsonProperty("email")
    public final EmailConfig_2Builder emailBuilder() {
        if (email == null) {
            email = new EmailConfig_2Builder();
        }
        return email;
    }

    @JsonProperty("email")
    public final EnterpriseConfig_2Builder setEmailBuilder(EmailConfig_2Builder email) {
        this.email = email;
        return this;
    }

    /**
     * An empty Optional removes any email section set before; a present value is copied into a new
     * builder.
     */
    @JsonProperty("email")
    public final EnterpriseConfig_2Builder setEmailOptional(Optional<? extends EmailConfig_2> email) {
        this.email = toBuilderEmail(email.orElse(null));
        return this;
    }

    /**
     * Rebuilt through toImmutableBuildCache and then loaded into a new builder with from().
     */
    @JsonProperty("buildCache")
    public final EnterpriseConfig_2Builder setBuildCache(BuildCache buildCache) {
        this.buildCache = new BuildCacheBuilder().from(toImmutableBuildCache(buildCache));
        return this;
    }

    @JsonProperty("buildCache")
    public final BuildCacheBuilder buildCacheBuilder() {
        if (buildCache == null) {
            buildCache = new BuildCacheBuilder();
        }
        return buildCache;
    }

    @JsonProperty("buildCache")
    public final EnterpriseConfig_2Builder setBuildCacheBuilder(BuildCacheBuilder buildCache) {
        this.buildCache = buildCache;
        return this;
    }

    /**
     * Same rebuild-then-seed path as setBuildCache, for build scans.
     */
    @JsonProperty("buildScans")
    public final EnterpriseConfig_2Builder setBuildScans(BuildScans buildScans) {
        this.buildScans = new BuildScansBuilder().from(toImmutableBuildScans(buildScans));
        return this;
    }

    @JsonProperty("buildScans")
    public final BuildScansBuilder buildScansBuilder() {
        if (buildScans == null) {
            buildScans = new BuildScansBuilder();
        }
        return buildScans;
    }

    @JsonProperty("buildScans")
    public final EnterpriseConfig_2Builder setBuildScansBuilder(BuildScansBuilder buildScans) {
        this.buildScans = buildScans;
        return this;
    }

    /**
     * Stores the value without rebuilding it, unlike the sections that have nested builders, and
     * rejects null.
     */
    public final EnterpriseConfig_2Builder setAdditionalTrust(AdditionalTrust additionalTrust) {
        this.additionalTrust = Objects.requireNonNull(additionalTrust, "additionalTrust");
        return this;
    }

    /**
     * An empty Optional clears additionalTrust back to absent.
     */
    @JsonProperty("additionalTrust")
    public final EnterpriseConfig_2Builder setAdditionalTrustOptional(Optional<? extends AdditionalTrust> additionalTrust) {
        this.additionalTrust = additionalTrust.orElse(null);
        return this;
    }

    /**
     * Rebuilds the value through toImmutableAdvanced and seeds a new builder with copyFrom().
     */
    @JsonProperty("advanced")
    public final EnterpriseConfig_2Builder setAdvanced(Advanced advanced) {
        this.advanced = new AdvancedBuilder().copyFrom(toImmutableAdvanced(advanced));
        return this;
    }

    @JsonProperty("advanced")
    public final AdvancedBuilder advancedBuilder() {
        if (advanced == null) {
            advanced = new AdvancedBuilder();
        }
        return advanced;
    }

    @JsonProperty("advanced")
    public final EnterpriseConfig_2Builder setAdvancedBuilder(AdvancedBuilder advanced) {
        this.advanced = advanced;
        return this;
    }

    /**
     * Returns the builder to its fresh state: the required bit is set again and every attribute is
     * dropped, so nested builders handed out earlier no longer feed into this builder's next
     * build().
     */
    public EnterpriseConfig_2Builder clear() {
        requiredMask = INIT_BIT_SYSTEM_PASSWORD;
        systemPassword = null;
        helpContact = null;
        dailyMaintenanceTime = null;
        auth = null;
        backups = null;
        email = null;
        buildCache = null;
        buildScans = null;
        additionalTrust = null;
        advanced = null;
        return this;
    }

    /**
     * The mask is checked before any nested builder is built, so a missing password is reported
     * first; otherwise the builder itself goes to the constructor, which reads its fields
     * directly.
     */
    public EnterpriseConfig_2Immutable build() {
        if (requiredMask != 0) throw new IllegalStateException(unsetAttributesMessage());
        return new EnterpriseConfig_2Immutable(this);
    }

    /**
     * Lists the names of required attributes whose bits are still set; with one bit the list is
     * either empty or [systemPassword], giving a message ending in "are not set [systemPassword]".
     */
    private String unsetAttributesMessage() {
        List<String> attributes = new ArrayList<>();
        if ((requiredMask & INIT_BIT_SYSTEM_PASSWORD) != 0) attributes.add("systemPassword");
        return "Cannot build EnterpriseConfig_2, some of required attributes are not set " + attributes;
    }

    /**
     * All fields are final and nested sections are held as built values. Defaulted attributes are
     * resolved during construction and the shim is then dropped, so later reads go straight to the
     * fields.
     */
    @ImmutableStyle
    public static final class EnterpriseConfig_2Immutable implements EnterpriseConfig_2 {
        private final HashedSecret systemPassword;
        private final HelpContact_2 helpContact;
        private final DailyMaintenanceTime dailyMaintenanceTime;
        private final Auth_2 auth;
        /**
         * backups, email and additionalTrust may be null, meaning absent; their getters wrap them
         * in Optional.
         */
        private final Backups backups;
        private final EmailConfig_2 email;
        private final BuildCache buildCache;
        private final BuildScans buildScans;
        private final AdditionalTrust additionalTrust;
        private final Advanced advanced;

        /**
         * Fills the four attributes that have no default first, then pushes each explicitly set
         * defaulted attribute into the shim, and only then resolves all six. That order lets a
         * default that reads another attribute see that attribute's explicit value rather than its
         * default.
         */
        private EnterpriseConfig_2Immutable(EnterpriseConfig_2Builder builder) {
            this.systemPassword = builder.systemPassword;
            // A null builder gives a null value here, so an untouched optional section stays
            // absent.
            this.backups = convertToValueTypecom_gradle_enterprise_config_model_model_BackupsBuilder_BackupsImmutable(builder.backups);
            this.email = convertToValueTypecom_gradle_enterprise_config_model_model_EmailConfig_2Builder_EmailConfig_2Immutable(builder.email);
            this.additionalTrust = builder.additionalTrust;
            // Only attributes the builder actually set are marked initialized; the rest keep stage
            // UNINITIALIZED and are filled from defaults below.
            if (builder.helpContact != null) {
                initShim.setHelpContact(convertToValueTypecom_gradle_enterprise_config_model_model_HelpContact_2Builder_HelpContact_2Immutable(builder.helpContact));
            }
            if (builder.dailyMaintenanceTime != null) {
                initShim.setDailyMaintenanceTime(builder.dailyMaintenanceTime);
            }
            if (builder.auth != null) {
                initShim.setAuth(convertToValueTypecom_gradle_enterprise_config_model_model_Auth_2Builder_Auth_2Immutable(builder.auth));
            }
            if (builder.buildCache != null) {
                initShim.setBuildCache(convertToValueTypecom_gradle_enterprise_config_model_model_BuildCacheBuilder_BuildCacheImmutable(builder.buildCache));
            }
            if (builder.buildScans != null) {
                initShim.setBuildScans(convertToValueTypecom_gradle_enterprise_config_model_model_BuildScansBuilder_BuildScansImmutable(builder.buildScans));
            }
            if (builder.advanced != null) {
                initShim.setAdvanced(convertToValueTypecom_gradle_enterprise_config_model_model_AdvancedBuilder_AdvancedImmutable(builder.advanced));
            }
            // Resolving in this order matters only for defaults: if one default reads another
            // attribute through its getter, that attribute is resolved on demand, and the later
            // resolve call here just returns the cached value.
            this.helpContact = initShim.resolveHelpContact();
            this.dailyMaintenanceTime = initShim.resolveDailyMaintenanceTime();
            this.auth = initShim.resolveAuth();
            this.buildCache = initShim.resolveBuildCache();
            this.buildScans = initShim.resolveBuildScans();
            this.advanced = initShim.resolveAdvanced();
            // Dropping the shim switches every getter from the shim to the final fields, so it has
            // to come after all six assignments.
            this.initShim = null;
        }

        /**
         * Used by the copy-on-change methods, whose arguments are already resolved values, so it
         * skips default resolution and drops the shim at once.
         */
        private EnterpriseConfig_2Immutable(
                HashedSecret systemPassword,
                HelpContact_2 helpContact,
                DailyMaintenanceTime dailyMaintenanceTime,
                Auth_2 auth,
                Backups backups,
                EmailConfig_2 email,
                BuildCache buildCache,
                BuildScans buildScans,
                AdditionalTrust additionalTrust,
                Advanced advanced) {
            this.systemPassword = systemPassword;
            this.helpContact = helpContact;
            this.dailyMaintenanceTime = dailyMaintenanceTime;
            this.auth = auth;
            this.backups = backups;
            this.email = email;
            this.buildCache = buildCache;
            this.buildScans = buildScans;
            this.additionalTrust = additionalTrust;
            this.advanced = advanced;
            this.initShim = null;
        }

        /**
         * Stage of one attribute: a resolve call moves it from UNINITIALIZED (0) to INITIALIZING
         * (-1) while the default runs, then to INITIALIZED (1); meeting -1 again means the default
         * led back to itself.
         */
        private static final byte STAGE_INITIALIZING = -1;
        private static final byte STAGE_UNINITIALIZED = 0;
        private static final byte STAGE_INITIALIZED = 1;
        /**
         * The field initializer runs before either constructor body, so the shim exists while the
         * builder constructor uses it. volatile makes the later null visible to getters on other
         * threads, and transient keeps the shim out of Java serialization.
         */
        private transient volatile InitShim initShim = new InitShim();

        // Resolves defaulted attributes during construction and detects initializer cycles.
        private final class InitShim {
            /**
             * Each attribute has its own stage byte and cached value, used only while the
             * enclosing instance is being constructed.
             */
            private byte helpContactStage = STAGE_UNINITIALIZED;
            private HelpContact_2 helpContact;

            /**
             * Returns the explicit value if setHelpContact ran; otherwise it runs the interface
             * default once, rebuilds the result through a new builder and caches it, so a second
             * call returns the cached value without rerunning the default.
             */
            HelpContact_2 resolveHelpContact() {
                // Reached when the default for helpContact, directly or through other getters,
                // asks for helpContact again; e.g. a default reading getAuth() whose own default
                // reads getHelpContact() would land here.
                if (helpContactStage == STAGE_INITIALIZING) throw new IllegalStateException(cycleMessage());
                if (helpContactStage == STAGE_UNINITIALIZED) {
                    helpContactStage = STAGE_INITIALIZING;
                    // If the default throws, the stage stays INITIALIZING and the exception leaves
                    // the constructor, so no instance is returned.
                    this.helpContact = convertToValueTypecom_gradle_enterprise_config_model_model_HelpContact_2Builder_HelpContact_2Immutable(initialHelpContact());
                    helpContactStage = STAGE_INITIALIZED;
                }
                return this.helpContact;
            }

            /**
             * Marks the attribute done without calling the default, so an explicit value always
             * wins over the default.
             */
            void setHelpContact(HelpContact_2Builder.HelpContact_2Immutable helpContact) {
                this.helpContact = helpContact;
                helpContactStage = STAGE_INITIALIZED;
            }

            private byte dailyMaintenanceTimeStage = STAGE_UNINITIALIZED;
            private DailyMaintenanceTime dailyMaintenanceTime;

            /**
             * Unlike the other defaults, a null default here is rejected with
             * NullPointerException, and the result is kept as is rather than rebuilt through a
             * builder.
             */
            DailyMaintenanceTime resolveDailyMaintenanceTime() {
                if (dailyMaintenanceTimeStage == STAGE_INITIALIZING) throw new IllegalStateException(cycleMessage());
                if (dailyMaintenanceTimeStage == STAGE_UNINITIALIZED) {
                    dailyMaintenanceTimeStage = STAGE_INITIALIZING;
                    this.dailyMaintenanceTime = Objects.requireNonNull(initialDailyMaintenanceTime(), "dailyMaintenanceTime");
                    dailyMaintenanceTimeStage = STAGE_INITIALIZED;
                }
                return this.dailyMaintenanceTime;
            }

            /**
             * Marks dailyMaintenanceTime done with the builder's value, so
             * resolveDailyMaintenanceTime never calls its default.
             */
            void setDailyMaintenanceTime(DailyMaintenanceTime dailyMaintenanceTime) {
                this.dailyMaintenanceTime = dailyMaintenanceTime;
                dailyMaintenanceTimeStage = STAGE_INITIALIZED;
            }

            private byte authStage = STAGE_UNINITIALIZED;
            private Auth_2 auth;

            /**
             * Same stage handling as resolveHelpContact; the default is rebuilt through a new
             * Auth_2Builder, and a null default stays null.
             */
            Auth_2 resolveAuth() {
                if (authStage == STAGE_INITIALIZING) throw new IllegalStateException(cycleMessage());
                if (authStage == STAGE_UNINITIALIZED) {
                    authStage = STAGE_INITIALIZING;
                    this.auth = convertToValueTypecom_gradle_enterprise_config_model_model_Auth_2Builder_Auth_2Immutable(initialAuth());
                    authStage = STAGE_INITIALIZED;
                }
                return this.auth;
            }

            /**
             * Records an explicit auth value and marks it done, so its default is never run.
             */
            void setAuth(Auth_2Builder.Auth_2Immutable auth) {
                this.auth = auth;
                authStage = STAGE_INITIALIZED;
            }

            private byte buildCacheStage = STAGE_UNINITIALIZED;
            private BuildCache buildCache;

            /**
             * Same stage handling; the default is rebuilt through BuildCacheBuilder using from().
             */
            BuildCache resolveBuildCache() {
                if (buildCacheStage == STAGE_INITIALIZING) throw new IllegalStateException(cycleMessage());
                if (buildCacheStage == STAGE_UNINITIALIZED) {
                    buildCacheStage = STAGE_INITIALIZING;
                    this.buildCache = convertToValueTypecom_gradle_enterprise_config_model_model_BuildCacheBuilder_BuildCacheImmutable(initialBuildCache());
                    buildCacheStage = STAGE_INITIALIZED;
                }
                return this.buildCache;
            }

            void setBuildCache(BuildCacheBuilder.BuildCacheImmutable buildCache) {
                this.buildCache = buildCache;
                buildCacheStage = STAGE_INITIALIZED;
            }

            private byte buildScansStage = STAGE_UNINITIALIZED;
            private BuildScans buildScans;

            /**
             * Same stage handling; the default is rebuilt through BuildScansBuilder using from().
             */
            BuildScans resolveBuildScans() {
                if (buildScansStage == STAGE_INITIALIZING) throw new IllegalStateException(cycleMessage());
                if (buildScansStage == STAGE_UNINITIALIZED) {
                    buildScansStage = STAGE_INITIALIZING;
                    this.buildScans = convertToValueTypecom_gradle_enterprise_config_model_model_BuildScansBuilder_BuildScansImmutable(initialBuildScans());
                    buildScansStage = STAGE_INITIALIZED;
                }
                return this.buildScans;
            }

            void setBuildScans(BuildScansBuilder.BuildScansImmutable buildScans) {
                this.buildScans = buildScans;
                buildScansStage = STAGE_INITIALIZED;
            }

            private byte advancedStage = STAGE_UNINITIALIZED;
            private Advanced advanced;

            /**
             * Same stage handling; the default is rebuilt through AdvancedBuilder using
             * copyFrom().
             */
            Advanced resolveAdvanced() {
                if (advancedStage == STAGE_INITIALIZING) throw new IllegalStateException(cycleMessage());
                if (advancedStage == STAGE_UNINITIALIZED) {
                    advancedStage = STAGE_INITIALIZING;
                    this.advanced = convertToValueTypecom_gradle_enterprise_config_model_model_AdvancedBuilder_AdvancedImmutable(initialAdvanced());
                    advancedStage = STAGE_INITIALIZED;
                }
                return this.advanced;
            }

            void setAdvanced(AdvancedBuilder.AdvancedImmutable advanced) {
                this.advanced = advanced;
                advancedStage = STAGE_INITIALIZED;
            }

            /**
             * Names every attribute whose default is still running, that is the chain of nested
             * resolve calls that led to the repeat, listed in declaration order rather than call
             * order; e.g. if auth's default reads advanced and advanced's default reads auth, the
             * message ends with [auth, advanced].
             */
            private String cycleMessage() {
                List<String> attributes = new ArrayList<>();
                if (helpContactStage == STAGE_INITIALIZING) attributes.add("helpContact");
                if (dailyMaintenanceTimeStage == STAGE_INITIALIZING) attributes.add("dailyMaintenanceTime");
                if (authStage == STAGE_INITIALIZING) attributes.add("auth");
                if (buildCacheStage == STAGE_INITIALIZING) attributes.add("buildCache");
                if (buildScansStage == STAGE_INITIALIZING) attributes.add("buildScans");
                if (advancedStage == STAGE_INITIALIZING) attributes.add("advanced");
                return "Cannot build EnterpriseConfig_2, attribute initializers form cycle " + attributes;
            }
        }

        /**
         * Calls the interface's default getter through the super syntax, skipping this class's
         * override that would route back into the shim; calls that default makes to other getters
         * do go through the overrides and so through the shim.
         */
        private HelpContact_2 initialHelpContact() {
            return EnterpriseConfig_2.super.getHelpContact();
        }

        /**
         * Returns the interface's default maintenance time, bypassing the override; the shim
         * rejects a null result.
         */
        private DailyMaintenanceTime initialDailyMaintenanceTime() {
            return EnterpriseConfig_2.super.getDailyMaintenanceTime();
        }

        private Auth_2 initialAuth() {
            return EnterpriseConfig_2.super.getAuth();
        }

        private BuildCache initialBuildCache() {
            return EnterpriseConfig_2.super.getBuildCache();
        }

        private BuildScans initialBuildScans() {
            return EnterpriseConfig_2.super.getBuildScans();
        }

        private Advanced initialAdvanced() {
            return EnterpriseConfig_2.super.getAdvanced();
        }

        /**
         * Set from the builder only after the mask check, so it is not null in an instance built
         * by build(), copyOf or the copy-on-change methods.
         */
        @JsonProperty("systemPassword")
        @Override
        public HashedSecret getSystemPassword() {
            return systemPassword;
        }

        /**
         * Reads the volatile shim once into a local so the null check and the call use the same
         * reference; during construction the value comes from the shim, afterwards from the final
         * field.
         */
        @JsonProperty("helpContact")
        @Override
        public HelpContact_2 getHelpContact() {
            InitShim localShim = this.initShim;
            return localShim != null ? localShim.resolveHelpContact() : this.helpContact;
        }

        @JsonProperty("dailyMaintenanceTime")
        @Override
        public DailyMaintenanceTime getDailyMaintenanceTime() {
            InitShim localShim = this.initShim;
            return localShim != null ? localShim.resolveDailyMaintenanceTime() : this.dailyMaintenanceTime;
        }

        @JsonProperty("auth")
        @Override
        public Auth_2 getAuth() {
            InitShim localShim = this.initShim;
            return localShim != null ? localShim.resolveAuth() : this.auth;
        }

        @JsonProperty("backups")
        @Override
        public Optional<Backups> getBackups() {
            // Wraps the nullable field on each call, so an absent section gives Optional.empty().
            return Optional.ofNullable(backups);
        }

        @JsonProperty("email")
        @Override
        public Optional<EmailConfig_2> getEmail() {
            return Optional.ofNullable(email);
        }

        @JsonProperty("buildCache")
        @Override
        public BuildCache getBuildCache() {
            InitShim localShim = this.initShim;
            return localShim != null ? localShim.resolveBuildCache() : this.buildCache;
        }

        @JsonProperty("buildScans")
        @Override
        public BuildScans getBuildScans() {
            InitShim localShim = this.initShim;
            return localShim != null ? localShim.resolveBuildScans() : this.buildScans;
        }

        @JsonProperty("additionalTrust")
        @Override
        public Optional<AdditionalTrust> getAdditionalTrust() {
            return Optional.ofNullable(additionalTrust);
        }

        @JsonProperty("advanced")
        @Override
        public Advanced getAdvanced() {
            InitShim localShim = this.initShim;
            return localShim != null ? localShim.resolveAdvanced() : this.advanced;
        }

        /**
         * The identity check comes before the null check; a different reference, even an equal
         * one, produces a new instance that shares every other field with this one.
         */
        public final EnterpriseConfig_2Immutable systemPassword(HashedSecret value) {
            if (this.systemPassword == value) return this;
            HashedSecret newValue = Objects.requireNonNull(value, "systemPassword");
            return new EnterpriseConfig_2Immutable(newValue, this.helpContact, this.dailyMaintenanceTime, this.auth, this.backups, this.email, this.buildCache, this.buildScans, this.additionalTrust, this.advanced);
        }

        /**
         * Returns this when the same reference is passed; otherwise the value is rebuilt through
         * HelpContact_2Builder, so the copy holds that builder's immutable type.
         */
        public final EnterpriseConfig_2Immutable helpContact(HelpContact_2 value) {
            if (this.helpContact == value) return this;
            HelpContact_2Builder.HelpContact_2Immutable newValue = new HelpContact_2Builder().copyFrom(value).build();
            return new EnterpriseConfig_2Immutable(this.systemPassword, newValue, this.dailyMaintenanceTime, this.auth, this.backups, this.email, this.buildCache, this.buildScans, this.additionalTrust, this.advanced);
        }

        /**
         * Stored as given after a null check; identity with the current value returns this.
         */
        public final EnterpriseConfig_2Immutable dailyMaintenanceTime(DailyMaintenanceTime value) {
            if (this.dailyMaintenanceTime == value) return this;
            DailyMaintenanceTime newValue = Objects.requireNonNull(value, "dailyMaintenanceTime");
            return new EnterpriseConfig_2Immutable(this.systemPassword, this.helpContact, newValue, this.auth, this.backups, this.email, this.buildCache, this.buildScans, this.additionalTrust, this.advanced);
        }

        /**
         * Rebuilt through a new Auth_2Builder before the copy is made; the same reference returns
         * this.
         */
        public final EnterpriseConfig_2Immutable auth(Auth_2 value) {
            if (this.auth == value) return this;
            Auth_2Builder.Auth_2Immutable newValue = new Auth_2Builder().copyFrom(value).build();
            return new EnterpriseConfig_2Immutable(this.systemPassword, this.helpContact, this.dailyMaintenanceTime, newValue, this.backups, this.email, this.buildCache, this.buildScans, this.additionalTrust, this.advanced);
        }

        /**
         * Null is rejected before the identity check; the Optional overload is the way to remove
         * the section.
         */
        public final EnterpriseConfig_2Immutable backups(Backups value) {
            Backups newValue = Objects.requireNonNull(value, "backups");
            if (this.backups == newValue) return this;
            return new EnterpriseConfig_2Immutable(this.systemPassword, this.helpContact, this.dailyMaintenanceTime, this.auth, newValue, this.email, this.buildCache, this.buildScans, this.additionalTrust, this.advanced);
        }

        /**
         * An empty Optional yields null and so removes backups; if backups is already absent, the
         * same instance is returned.
         */
        public final EnterpriseConfig_2Immutable backups(Optional<? extends Backups> optional) {
            Backups value = optional.orElse(null);
            if (this.backups == value) return this;
            return new EnterpriseConfig_2Immutable(this.systemPassword, this.helpContact, this.dailyMaintenanceTime, this.auth, value, this.email, this.buildCache, this.buildScans, this.additionalTrust, this.advanced);
        }

        /**
         * Requires a non-null email and stores it without rebuilding it.
         */
        public final EnterpriseConfig_2Immutable email(EmailConfig_2 value) {
            EmailConfig_2 newValue = Objects.requireNonNull(value, "email");
            if (this.email == newValue) return this;
            return new EnterpriseConfig_2Immutable(this.systemPassword, this.helpContact, this.dailyMaintenanceTime, this.auth, this.backups, newValue, this.buildCache, this.buildScans, this.additionalTrust, this.advanced);
        }

        /**
         * An empty Optional removes the email section; an unchanged reference returns this.
         */
        public final EnterpriseConfig_2Immutable email(Optional<? extends EmailConfig_2> optional) {
            EmailConfig_2 value = optional.orElse(null);
            if (this.email == value) return this;
            return new EnterpriseConfig_2Immutable(this.systemPassword, this.helpContact, this.dailyMaintenanceTime, this.auth, this.backups, value, this.buildCache, this.buildScans, this.additionalTrust, this.advanced);
        }

        /**
         * Rebuilt through BuildCacheBuilder.from() before the copy is made; the same reference
         * returns this.
         */
        public final EnterpriseConfig_2Immutable buildCache(BuildCache value) {
            if (this.buildCache == value) return this;
            BuildCacheBuilder.BuildCacheImmutable newValue = new BuildCacheBuilder().from(value).build();
            return new EnterpriseConfig_2Immutable(this.systemPassword, this.helpContact, this.dailyMaintenanceTime, this.auth, this.backups, this.email, newValue, this.buildScans, this.additionalTrust, this.advanced);
        }

        /**
         * Rebuilt through BuildScansBuilder.from() before the copy is made; the same reference
         * returns this.
         */
        public final EnterpriseConfig_2Immutable buildScans(BuildScans value) {
            if (this.buildScans == value) return this;
            BuildScansBuilder.BuildScansImmutable newValue = new BuildScansBuilder().from(value).build();
            return new EnterpriseConfig_2Immutable(this.systemPassword, this.helpContact, this.dailyMaintenanceTime, this.auth, this.backups, this.email, this.buildCache, newValue, this.additionalTrust, this.advanced);
        }

        /**
         * Requires a non-null value and stores it as given.
         */
        public final EnterpriseConfig_2Immutable additionalTrust(AdditionalTrust value) {
            AdditionalTrust newValue = Objects.requireNonNull(value, "additionalTrust");
            if (this.additionalTrust == newValue) return this;
            return new EnterpriseConfig_2Immutable(this.systemPassword, this.helpContact, this.dailyMaintenanceTime, this.auth, this.backups, this.email, this.buildCache, this.buildScans, newValue, this.advanced);
        }

        /**
         * An empty Optional makes additionalTrust absent in the copy.
         */
        public final EnterpriseConfig_2Immutable additionalTrust(Optional<? extends AdditionalTrust> optional) {
            AdditionalTrust value = optional.orElse(null);
            if (this.additionalTrust == value) return this;
            return new EnterpriseConfig_2Immutable(this.systemPassword, this.helpContact, this.dailyMaintenanceTime, this.auth, this.backups, this.email, this.buildCache, this.buildScans, value, this.advanced);
        }

        /**
         * Rebuilt through AdvancedBuilder.copyFrom() before the copy is made; the same reference
         * returns this.
         */
        public final EnterpriseConfig_2Immutable advanced(Advanced value) {
            if (this.advanced == value) return this;
            AdvancedBuilder.AdvancedImmutable newValue = new AdvancedBuilder().copyFrom(value).build();
            return new EnterpriseConfig_2Immutable(this.systemPassword, this.helpContact, this.dailyMaintenanceTime, this.auth, this.backups, this.email, this.buildCache, this.buildScans, this.additionalTrust, newValue);
        }

        /**
         * Only another EnterpriseConfig_2Immutable can be equal; other implementations of the
         * interface, such as JsonInput, compare unequal even with the same values.
         */
        @Override
        public boolean equals(Object another) {
            if (this == another) return true;
            return another instanceof EnterpriseConfig_2Immutable
                    && equalTo((EnterpriseConfig_2Immutable) another);
        }

        /**
         * Non-optional attributes are compared with equals on this side's value; the three
         * optional ones use Objects.equals so that two absent values match.
         */
        private boolean equalTo(EnterpriseConfig_2Immutable another) {
            return systemPassword.equals(another.systemPassword)
                    && helpContact.equals(another.helpContact)
                    && dailyMaintenanceTime.equals(another.dailyMaintenanceTime)
                    && auth.equals(another.auth)
                    && Objects.equals(backups, another.backups)
                    && Objects.equals(email, another.email)
                    && buildCache.equals(another.buildCache)
                    && buildScans.equals(another.buildScans)
                    && Objects.equals(additionalTrust, another.additionalTrust)
                    && advanced.equals(another.advanced);
        }

        @Override
        public int hashCode() {
            // Each step computes 33·h plus the next hash, since h + (h << 5) equals 33h; e.g.
            // starting from 5381 with a password hash of 7, the first step gives 5381 + 172192 + 7
            // = 177580. Overflow wraps under int arithmetic, and an absent optional adds 0.
            int h = 5381;
            h += (h << 5) + systemPassword.hashCode();
            h += (h << 5) + helpContact.hashCode();
            h += (h << 5) + dailyMaintenanceTime.hashCode();
            h += (h << 5) + auth.hashCode();
            h += (h << 5) + Objects.hashCode(backups);
            h += (h << 5) + Objects.hashCode(email);
            h += (h << 5) + buildCache.hashCode();
            h += (h << 5) + buildScans.hashCode();
            h += (h << 5) + Objects.hashCode(additionalTrust);
            h += (h << 5) + advanced.hashCode();
            return h;
        }

        @Override
        public String toString() {
            // omitNullValues leaves absent optional sections out of the text instead of printing
            // them as null.
            return MoreObjects.toStringHelper("EnterpriseConfig_2")
                    .omitNullValues()
                    .add("systemPassword", systemPassword)
                    .add("helpContact", helpContact)
                    .add("dailyMaintenanceTime", dailyMaintenanceTime)
                    .add("auth", auth)
                    .add("backups", backups)
                    .add("email", email)
                    .add("buildCache", buildCache)
                    .add("buildScans", buildScans)
                    .add("additionalTrust", additionalTrust)
                    .add("advanced", advanced)
                    .toString();
        }

        /**
         * Holder that Jackson fills through its annotated setters; field auto-detection is off, so
         * only the setters bind. It implements the interface only to match the type, and fromJson
         * reads its package-private fields directly.
         */
        @Deprecated
        @JsonDeserialize
        @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
        static final class JsonInput implements EnterpriseConfig_2 {
            /**
             * Non-optional fields stay null when their key is missing, and fromJson treats null as
             * unset.
             */
            HashedSecret systemPassword;
            HelpContact_2 helpContact;
            DailyMaintenanceTime dailyMaintenanceTime;
            Auth_2 auth;
            /**
             * Optional fields start empty, so a key missing from the JSON leaves them empty rather
             * than null.
             */
            Optional<Backups> backups = Optional.empty();
            Optional<EmailConfig_2> email = Optional.empty();
            BuildCache buildCache;
            BuildScans buildScans;
            Optional<AdditionalTrust> additionalTrust = Optional.empty();
            Advanced advanced;

            @JsonProperty("systemPassword")
            public void setSystemPassword(HashedSecret systemPassword) {
                this.systemPassword = systemPassword;
            }

            @JsonProperty("helpContact")
            public void setHelpContact(HelpContact_2 helpContact) {
                this.helpContact = helpContact;
            }

            @JsonProperty("dailyMaintenanceTime")
            public void setDailyMaintenanceTime(DailyMaintenanceTime dailyMaintenanceTime) {
                this.dailyMaintenanceTime = dailyMaintenanceTime;
            }

            @JsonProperty("auth")
            public void setAuth(Auth_2 auth) {
                this.auth = auth;
            }

            @JsonProperty("backups")
            public void setBackups(Optional<Backups> backups) {
                this.backups = backups;
            }

            @JsonProperty("email")
            public void setEmail(Optional<EmailConfig_2> email) {
                this.email = email;
            }

            @JsonProperty("buildCache")
            public void setBuildCache(BuildCache buildCache) {
                this.buildCache = buildCache;
            }

            @JsonProperty("buildScans")
            public void setBuildScans(BuildScans buildScans) {
                this.buildScans = buildScans;
            }

            @JsonProperty("additionalTrust")
            public void setAdditionalTrust(Optional<AdditionalTrust> additionalTrust) {
                this.additionalTrust = additionalTrust;
            }

            @JsonProperty("advanced")
            public void setAdvanced(Advanced advanced) {
                this.advanced = advanced;
            }

            @Override
            public HashedSecret getSystemPassword() {
                // Every getter of the holder throws, so it must not be used as a configuration
                // value itself.
                throw new UnsupportedOperationException();
            }

            @Override
            public HelpContact_2 getHelpContact() {
                throw new UnsupportedOperationException();
            }

            @Override
            public DailyMaintenanceTime getDailyMaintenanceTime() {
                throw new UnsupportedOperationException();
            }

            @Override
            public Auth_2 getAuth() {
                throw new UnsupportedOperationException();
            }

            @Override
            public Optional<Backups> getBackups() {
                throw new UnsupportedOperationException();
            }

            @Override
            public Optional<EmailConfig_2> getEmail() {
                throw new UnsupportedOperationException();
            }

            @Override
            public BuildCache getBuildCache() {
                throw new UnsupportedOperationException();
            }

            @Override
            public BuildScans getBuildScans() {
                throw new UnsupportedOperationException();
            }

            @Override
            public Optional<AdditionalTrust> getAdditionalTrust() {
                throw new UnsupportedOperationException();
            }

            @Override
            public Advanced getAdvanced() {
                throw new UnsupportedOperationException();
            }
        }

        /**
         * @param json A JSON-bindable data structure
         * @return An immutable instance of EnterpriseConfig_2
         */
        @Deprecated
        @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
        static EnterpriseConfig_2Immutable fromJson(JsonInput json) {
            // Jackson binds the whole JSON object into JsonInput and then calls this delegating
            // creator; each present field is replayed through the builder's setters, so nested
            // values are rebuilt and the required-bit check applies.
            EnterpriseConfig_2Builder builder = new EnterpriseConfig_2Builder();
            // A missing systemPassword leaves the bit set, so build() below throws
            // IllegalStateException naming it.
            if (json.systemPassword != null) {
                builder.setSystemPassword(json.systemPassword);
            }
            if (json.helpContact != null) {
                builder.setHelpContact(json.helpContact);
            }
            if (json.dailyMaintenanceTime != null) {
                builder.setDailyMaintenanceTime(json.dailyMaintenanceTime);
            }
            if (json.auth != null) {
                builder.setAuth(json.auth);
            }
            // The check skips a null Optional reference; an empty Optional still goes through
            // setBackupsOptional and leaves the section absent.
            if (json.backups != null) {
                builder.setBackupsOptional(json.backups);
            }
            if (json.email != null) {
                builder.setEmailOptional(json.email);
            }
            if (json.buildCache != null) {
                builder.setBuildCache(json.buildCache);
            }
            if (json.buildScans != null) {
                builder.setBuildScans(json.buildScans);
            }
            if (json.additionalTrust != null) {
                builder.setAdditionalTrustOptional(json.additionalTrust);
            }
            if (json.advanced != null) {
                builder.setAdvanced(json.advanced);
            }
            return builder.build();
        }

        /**
         * Creates an immutable copy of a {@link EnterpriseConfig_2} value.
         * Uses accessors to get values to initialize the new immutable instance.
         * If an instance is already immutable, it is returned as is.
         * @param instance The instance to copy
         * @return A copied immutable EnterpriseConfig_2 instance
         */
        public static EnterpriseConfig_2Immutable copyOf(EnterpriseConfig_2 instance) {
            // An instance that is already immutable is returned as is; anything else is copied
            // through the builder, so a null password from the source fails in setSystemPassword.
            if (instance instanceof EnterpriseConfig_2Immutable) {
                return (EnterpriseConfig_2Immutable) instance;
            }
            return new EnterpriseConfig_2Builder()
                    .copyFrom(instance)
                    .build();
        }

        /**
         * Builds a nested builder into its immutable value; null passes through, so an unset
         * section stays null.
         */
        private static HelpContact_2Builder.HelpContact_2Immutable convertToValueTypecom_gradle_enterprise_config_model_model_HelpContact_2Builder_HelpContact_2Immutable(HelpContact_2Builder builder) {
            if (builder == null) {
                return null;
            }
            return builder.build();
        }

        /**
         * Value overload: rebuilds any HelpContact_2 through a new builder into the builder's own
         * immutable type; null stays null.
         */
        private static HelpContact_2 convertToValueTypecom_gradle_enterprise_config_model_model_HelpContact_2Builder_HelpContact_2Immutable(HelpContact_2 value) {
            if (value == null) {
                return null;
            }
            return new HelpContact_2Builder().copyFrom(value).build();
        }

        /**
         * Returns a new builder seeded from the value, or null for null.
         */
        private static HelpContact_2Builder convertToBuilderTypecom_gradle_enterprise_config_model_model_HelpContact_2Builder_HelpContact_2Immutable(HelpContact_2 value) {
            if (value == null) {
                return null;
            }
            return new HelpContact_2Builder().copyFrom(value);
        }

        /**
         * Builds the auth builder into its value; null stays null and then leaves auth to its
         * default.
         */
        private static Auth_2Builder.Auth_2Immutable convertToValueTypecom_gradle_enterprise_config_model_model_Auth_2Builder_Auth_2Immutable(Auth_2Builder builder) {
            if (builder == null) {
                return null;
            }
            return builder.build();
        }

        /**
         * Rebuilds any Auth_2, including a default, through a new builder; null stays null.
         */
        private static Auth_2 convertToValueTypecom_gradle_enterprise_config_model_model_Auth_2Builder_Auth_2Immutable(Auth_2 value) {
            if (value == null) {
                return null;
            }
            return new Auth_2Builder().copyFrom(value).build();
        }

        private static Auth_2Builder convertToBuilderTypecom_gradle_enterprise_config_model_model_Auth_2Builder_Auth_2Immutable(Auth_2 value) {
            if (value == null) {
                return null;
            }
            return new Auth_2Builder().copyFrom(value);
        }

        /**
         * Backups builders are finished with backupsBuild() rather than build(); null stays null,
         * so the section stays absent.
         */
        private static BackupsBuilder.BackupsImmutable convertToValueTypecom_gradle_enterprise_config_model_model_BackupsBuilder_BackupsImmutable(BackupsBuilder builder) {
            if (builder == null) {
                return null;
            }
            return builder.backupsBuild();
        }

        /**
         * Rebuilds a Backups value through a new builder and backupsBuild(); null stays null.
         */
        private static Backups convertToValueTypecom_gradle_enterprise_config_model_model_BackupsBuilder_BackupsImmutable(Backups value) {
            if (value == null) {
                return null;
            }
            return new BackupsBuilder().copyFrom(value).backupsBuild();
        }

        private static BackupsBuilder convertToBuilderTypecom_gradle_enterprise_config_model_model_BackupsBuilder_BackupsImmutable(Backups value) {
            if (value == null) {
                return null;
            }
            return new BackupsBuilder().copyFrom(value);
        }

        /**
         * Builds the email builder into its value; null stays null, so the section stays absent.
         */
        private static EmailConfig_2Builder.EmailConfig_2Immutable convertToValueTypecom_gradle_enterprise_config_model_model_EmailConfig_2Builder_EmailConfig_2Immutable(EmailConfig_2Builder builder) {
            if (builder == null) {
                return null;
            }
            return builder.build();
        }

        /**
         * The email builder is seeded with from(), where most other sections use copyFrom().
         */
        private static EmailConfig_2 convertToValueTypecom_gradle_enterprise_config_model_model_EmailConfig_2Builder_EmailConfig_2Immutable(EmailConfig_2 value) {
            if (value == null) {
                return null;
            }
            return new EmailConfig_2Builder().from(value).build();
        }

        private static EmailConfig_2Builder convertToBuilderTypecom_gradle_enterprise_config_model_model_EmailConfig_2Builder_EmailConfig_2Immutable(EmailConfig_2 value) {
            if (value == null) {
                return null;
            }
            return new EmailConfig_2Builder().from(value);
        }

        /**
         * Builds the build-cache builder; null stays null and the default then applies.
         */
        private static BuildCacheBuilder.BuildCacheImmutable convertToValueTypecom_gradle_enterprise_config_model_model_BuildCacheBuilder_BuildCacheImmutable(BuildCacheBuilder builder) {
            if (builder == null) {
                return null;
            }
            return builder.build();
        }

        /**
         * Rebuilds any BuildCache through BuildCacheBuilder.from(); null stays null.
         */
        private static BuildCache convertToValueTypecom_gradle_enterprise_config_model_model_BuildCacheBuilder_BuildCacheImmutable(BuildCache value) {
            if (value == null) {
                return null;
            }
            return new BuildCacheBuilder().from(value).build();
        }

        private static BuildCacheBuilder convertToBuilderTypecom_gradle_enterprise_config_model_model_BuildCacheBuilder_BuildCacheImmutable(BuildCache value) {
            if (value == null) {
                return null;
            }
            return new BuildCacheBuilder().from(value);
        }

        /**
         * Builds the build-scans builder; null stays null and the default then applies.
         */
        private static BuildScansBuilder.BuildScansImmutable convertToValueTypecom_gradle_enterprise_config_model_model_BuildScansBuilder_BuildScansImmutable(BuildScansBuilder builder) {
            if (builder == null) {
                return null;
            }
            return builder.build();
        }

        /**
         * Rebuilds any BuildScans through BuildScansBuilder.from(); null stays null.
         */
        private static BuildScans convertToValueTypecom_gradle_enterprise_config_model_model_BuildScansBuilder_BuildScansImmutable(BuildScans value) {
            if (value == null) {
                return null;
            }
            return new BuildScansBuilder().from(value).build();
        }

        private static BuildScansBuilder convertToBuilderTypecom_gradle_enterprise_config_model_model_BuildScansBuilder_BuildScansImmutable(BuildScans value) {
            if (value == null) {
                return null;
            }
            return new BuildScansBuilder().from(value);
        }

        /**
         * Builds the advanced builder; null stays null and the default then applies.
         */
        private static AdvancedBuilder.AdvancedImmutable convertToValueTypecom_gradle_enterprise_config_model_model_AdvancedBuilder_AdvancedImmutable(AdvancedBuilder builder) {
            if (builder == null) {
                return null;
            }
            return builder.build();
        }

        /**
         * Rebuilds any Advanced through AdvancedBuilder.copyFrom(); null stays null.
         */
        private static Advanced convertToValueTypecom_gradle_enterprise_config_model_model_AdvancedBuilder_AdvancedImmutable(Advanced value) {
            if (value == null) {
                return null;
            }
            return new AdvancedBuilder().copyFrom(value).build();
        }

        private static AdvancedBuilder convertToBuilderTypecom_gradle_enterprise_config_model_model_AdvancedBuilder_AdvancedImmutable(Advanced value) {
            if (value == null) {
                return null;
            }
            return new AdvancedBuilder().copyFrom(value);
        }

    }

    /**
     * Builds a help-contact builder into its value, or returns null for null.
     */
    private static HelpContact_2Builder.HelpContact_2Immutable buildHelpContact(HelpContact_2Builder builder) {
        if (builder == null) {
            return null;
        }
        return builder.build();
    }

    /**
     * Used by setHelpContact: null in gives null out, and anything else is rebuilt into
     * HelpContact_2Builder's immutable type.
     */
    private static HelpContact_2 toImmutableHelpContact(HelpContact_2 value) {
        if (value == null) {
            return null;
        }
        return new HelpContact_2Builder().copyFrom(value).build();
    }

    /**
     * Returns a new builder seeded from the value, or null for null.
     */
    private static HelpContact_2Builder toBuilderHelpContact(HelpContact_2 value) {
        if (value == null) {
            return null;
        }
        return new HelpContact_2Builder().copyFrom(value);
    }

    private static Auth_2Builder.Auth_2Immutable buildAuth(Auth_2Builder builder) {
        if (builder == null) {
            return null;
        }
        return builder.build();
    }

    /**
     * Used by setAuth: null in gives null out, and anything else is rebuilt through Auth_2Builder.
     */
    private static Auth_2 toImmutableAuth(Auth_2 value) {
        if (value == null) {
            return null;
        }
        return new Auth_2Builder().copyFrom(value).build();
    }

    private static Auth_2Builder toBuilderAuth(Auth_2 value) {
        if (value == null) {
            return null;
        }
        return new Auth_2Builder().copyFrom(value);
    }

    /**
     * Finishes a backups builder with backupsBuild(), or returns null for null.
     */
    private static BackupsBuilder.BackupsImmutable buildBackups(BackupsBuilder builder) {
        if (builder == null) {
            return null;
        }
        return builder.backupsBuild();
    }

    private static Backups toImmutableBackups(Backups value) {
        if (value == null) {
            return null;
        }
        return new BackupsBuilder().copyFrom(value).backupsBuild();
    }

    /**
     * Used by setBackupsOptional: null in gives null out, so an empty Optional clears the section;
     * a value gives a new seeded builder.
     */
    private static BackupsBuilder toBuilderBackups(Backups value) {
        if (value == null) {
            return null;
        }
        return new BackupsBuilder().copyFrom(value);
    }

    private static EmailConfig_2Builder.EmailConfig_2Immutable buildEmail(EmailConfig_2Builder builder) {
        if (builder == null) {
            return null;
        }
        return builder.build();
    }

    /**
     * Rebuilds an email value through EmailConfig_2Builder.from(), or returns null for null.
     */
    private static EmailConfig_2 toImmutableEmail(EmailConfig_2 value) {
        if (value == null) {
            return null;
        }
        return new EmailConfig_2Builder().from(value).build();
    }

    /**
     * Used by setEmailOptional: null clears the section, and a value gives a new builder seeded
     * with from().
     */
    private static EmailConfig_2Builder toBuilderEmail(EmailConfig_2 value) {
        if (value == null) {
            return null;
        }
        return new EmailConfig_2Builder().from(value);
    }

    private static BuildCacheBuilder.BuildCacheImmutable buildBuildCache(BuildCacheBuilder builder) {
        if (builder == null) {
            return null;
        }
        return builder.build();
    }

    /**
     * Used by setBuildCache: null in gives null out, and anything else is rebuilt through
     * BuildCacheBuilder.from().
     */
    private static BuildCache toImmutableBuildCache(BuildCache value) {
        if (value == null) {
            return null;
        }
        return new BuildCacheBuilder().from(value).build();
    }

    private static BuildCacheBuilder toBuilderBuildCache(BuildCache value) {
        if (value == null) {
            return null;
        }
        return new BuildCacheBuilder().from(value);
    }

    private static BuildScansBuilder.BuildScansImmutable buildBuildScans(BuildScansBuilder builder) {
        if (builder == null) {
            return null;
        }
        return builder.build();
    }

    /**
     * Used by setBuildScans: null in gives null out, and anything else is rebuilt through
     * BuildScansBuilder.from().
     */
    private static BuildScans toImmutableBuildScans(BuildScans value) {
        if (value == null) {
            return null;
        }
        return new BuildScansBuilder().from(value).build();
    }

    private static BuildScansBuilder toBuilderBuildScans(BuildScans value) {
        if (value == null) {
            return null;
        }
        return new BuildScansBuilder().from(value);
    }

    private static AdvancedBuilder.AdvancedImmutable buildAdvanced(AdvancedBuilder builder) {
        if (builder == null) {
            return null;
        }
        return builder.build();
    }

    /**
     * Used by setAdvanced: null in gives null out, and anything else is rebuilt through
     * AdvancedBuilder.copyFrom().
     */
    private static Advanced toImmutableAdvanced(Advanced value) {
        if (value == null) {
            return null;
        }
        return new AdvancedBuilder().copyFrom(value).build();
    }

    /**
     * Returns a new AdvancedBuilder seeded from the value, or null for null.
     */
    private static AdvancedBuilder toBuilderAdvanced(Advanced value) {
        if (value == null) {
            return null;
        }
        return new AdvancedBuilder().copyFrom(value);
    }
}
