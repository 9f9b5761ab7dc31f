/*
 * Assembles EnterpriseConfig values through a mutable builder and produces immutable snapshots of
 * them, with Jackson annotations on both forms. Builder setters copy nested values into fresh
 * nested builders, or take nested builders by reference, and build() refuses to run until
 * systemPassword has been set, tracked by one bit in initBits. EnterpriseConfigImmutable reads the
 * builder's state in its constructor. It fills helpContact, dailyMaintenanceTime, auth,
 * buildCache, buildScans and advanced either from the builder or from the interface's default
 * getters, through an InitShim that detects initializers depending on each other in a cycle. Its
 * with-style methods return a new instance differing in one attribute, or the same instance when
 * the reference is unchanged. JSON input is bound to DeserializedConfig first and then replayed
 * through the builder in fromJson, so the same required-attribute check applies.
 */
package com.torronix.enterprise.config.model.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.torronix.annotation.ValueType;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

/**
 * A builder for {@link EnterpriseConfig EnterpriseConfig} objects.
 */
public final class EnterpriseConfigBuilder {
    private static final long serialVersionUID = 1L;
    /**
     * Bit mask of required attributes not yet set; bit 0x1 stands for systemPassword and is the
     * only bit in use. setSystemPassword clears it, clear() sets it again, and build() throws
     * while any bit remains, so a fresh builder holds 1 until a password is given.
     */
    private long initBits = 0x1L;

    /**
     * Stored as given, with no copy. It is null until setSystemPassword runs, and build() only
     * proceeds once it has been set.
     */
    private HashedSecret systemPassword;
    /**
     * Nested attributes are held as builders rather than values, so callers can edit them in place
     * through the get...Builder methods, and the immutable constructor builds them at the end. A
     * null builder means the attribute was never set.
     */
    private HelpContactBuilder helpContact;
    /**
     * Held as a plain value. When it is null at build time, the immutable instance fills it from
     * the interface's default getter, which must then return non-null.
     */
    private MaintenanceTime dailyMaintenanceTime;
    private AuthBuilder auth;
    private BackupsBuilder backups;
    private EmailConfigBuilder email;
    private BuildCacheBuilder buildCache;
    private BuildScansBuilder buildScans;
    /**
     * The only optional attribute kept as a plain value rather than a builder; null stands for an
     * absent Optional.
     */
    private AdditionalTrust additionalTrust;
    private AdvancedBuilder advanced;

    public EnterpriseConfigBuilder() {}

    /**
     * Fill the builder with attributes from the provided {@link EnterpriseConfig EnterpriseConfig} instance.
     * @param instance the instance to copy values from
     */
    public final EnterpriseConfigBuilder copyFrom(EnterpriseConfig instance) {
        // A null instance fails here, before any setter runs, so the builder is left unchanged.
        Objects.requireNonNull(instance, "instance");
        // Required and defaulted attributes are copied unconditionally; setSystemPassword throws
        // on null, so an instance whose getSystemPassword returns null stops the copy at this
        // first step.
        this.setSystemPassword(instance.getSystemPassword());
        this.setHelpContact(instance.getHelpContact());
        this.setDailyMaintenanceTime(instance.getDailyMaintenanceTime());
        this.setAuth(instance.getAuth());
        // Optional attributes are copied only when present. An empty Optional leaves whatever the
        // builder already held, so running copyFrom on a builder that already has backups keeps
        // them when the instance has none.
        Optional<Backups> backupsOptional = instance.getBackups();
        if (backupsOptional.isPresent()) {
            this.setBackupsOptional(backupsOptional);
        }
        Optional<EmailConfig> emailOptional = instance.getEmail();
        if (emailOptional.isPresent()) {
            this.setEmailOptional(emailOptional);
        }
        this.setBuildCache(instance.getBuildCache());
        this.setBuildScans(instance.getBuildScans());
        Optional<AdditionalTrust> additionalTrustOptional = instance.getAdditionalTrust();
        if (additionalTrustOptional.isPresent()) {
            this.setAdditionalTrustOptional(additionalTrustOptional);
        }
        this.setAdvanced(instance.getAdvanced());
        return this;
    }

    /**
     * Besides storing the value, clears the systemPassword bit in initBits, which is the only way
     * build() stops throwing. Null is rejected before the bit is touched, so a failed call leaves
     * the attribute still unset.
     */
    @JsonProperty("systemPassword")
    public final EnterpriseConfigBuilder setSystemPassword(HashedSecret systemPassword) {
        this.systemPassword = Objects.requireNonNull(systemPassword, "systemPassword");
        initBits &= ~0x1L;
        return this;
    }

    /**
     * Copies the value twice: copyHelpContact builds an immutable snapshot, and from loads that
     * snapshot into a fresh builder, so later edits through getHelpContactBuilder never reach the
     * caller's object. Replaces any builder set earlier, including one handed in through
     * setHelpContactBuilder.
     */
    @JsonProperty("helpContact")
    public final EnterpriseConfigBuilder setHelpContact(HelpContact helpContact) {
        this.helpContact = new HelpContactBuilder().from(copyHelpContact(helpContact));
        return this;
    }

    /**
     * Creates an empty nested builder on first use and keeps it, so repeated calls return the same
     * object and edits to it are seen by build(). Calling it therefore marks helpContact as set,
     * and the immutable instance is built from this builder instead of the interface default.
     */
    @JsonProperty("helpContact")
    public final HelpContactBuilder getHelpContactBuilder() {
        if (this.helpContact == null) {
            this.helpContact = new HelpContactBuilder();
        }
        return this.helpContact;
    }

    /**
     * Stores the caller's builder by reference, so changes the caller makes to it afterwards still
     * affect the next build(). Passing null clears the attribute, and the interface default then
     * supplies it at build time.
     */
    @JsonProperty("helpContact")
    public final EnterpriseConfigBuilder setHelpContactBuilder(HelpContactBuilder helpContact) {
        this.helpContact = helpContact;
        return this;
    }

    /**
     * Stored without copying. A null argument is rejected, while never calling this lets the
     * immutable constructor fall back to the interface default.
     */
    @JsonProperty("dailyMaintenanceTime")
    public final EnterpriseConfigBuilder setDailyMaintenanceTime(MaintenanceTime dailyMaintenanceTime) {
        this.dailyMaintenanceTime = Objects.requireNonNull(dailyMaintenanceTime, "dailyMaintenanceTime");
        return this;
    }

    /**
     * Same snapshot-then-load pattern as setHelpContact, but going through AuthBuilder.mergeFrom
     * instead of from on both steps.
     */
    @JsonProperty("auth")
    public final EnterpriseConfigBuilder setAuth(Auth auth) {
        this.auth = new AuthBuilder().mergeFrom(copyAuth(auth));
        return this;
    }

    /**
     * Lazily created and kept like getHelpContactBuilder; the returned AuthBuilder is what build()
     * later turns into the auth value, replacing the interface default.
     */
    @JsonProperty("auth")
    public final AuthBuilder getAuthBuilder() {
        if (this.auth == null) {
            this.auth = new AuthBuilder();
        }
        return this.auth;
    }

    /**
     * Kept by reference, not copied; null sends auth back to the interface default at build time.
     */
    @JsonProperty("auth")
    public final EnterpriseConfigBuilder setAuthBuilder(AuthBuilder auth) {
        this.auth = auth;
        return this;
    }

    /**
     * Unlike setHelpContact, the value is loaded into a fresh builder directly, with no
     * intermediate immutable snapshot, and null throws instead of being passed on. This overload
     * carries no JSON annotation; the backups property is bound through the Optional and builder
     * forms.
     */
    public final EnterpriseConfigBuilder setBackups(Backups backups) {
        this.backups = new BackupsBuilder().from(Objects.requireNonNull(backups, "backups"));
        return this;
    }

    /**
     * Returns the existing builder or installs an empty one; either way backups becomes present in
     * the built instance, because the immutable constructor builds any non-null backups builder.
     */
    @JsonProperty("backups")
    public final BackupsBuilder getBackupsBuilder() {
        if (this.backups == null) {
            this.backups = new BackupsBuilder();
        }
        return this.backups;
    }

    /**
     * Kept by reference; null makes backups absent, so getBackups on the built instance returns
     * Optional.empty().
     */
    @JsonProperty("backups")
    public final EnterpriseConfigBuilder setBackupsBuilder(BackupsBuilder backups) {
        this.backups = backups;
        return this;
    }

    /**
     * An empty Optional sets the builder to null, which makes backups absent after build(); a
     * present value is loaded into a new builder via toBackupsBuilder.
     */
    @JsonProperty("backups")
    public final EnterpriseConfigBuilder setBackupsOptional(Optional<? extends Backups> backups) {
        this.backups = toBackupsBuilder(backups.orElse(null));
        return this;
    }

    /**
     * Mirrors setBackups for email: null throws, and the value is loaded into a new
     * EmailConfigBuilder with no intermediate snapshot.
     */
    public final EnterpriseConfigBuilder setEmail(EmailConfig email) {
        this.email = new EmailConfigBuilder().from(Objects.requireNonNull(email, "email"));
        return this;
    }

    /**
     * As with backups, merely calling this makes email present after build(), built from the
     * returned builder.
     */
    @JsonProperty("email")
    public final EmailConfigBuilder getEmailBuilder() {
        if (this.email == null) {
            this.email = new EmailConfigBuilder();
        }
        return this.email;
    }

    /**
     * Kept by reference; null makes email absent in the built instance.
     */
    @JsonProperty("email")
    public final EnterpriseConfigBuilder setEmailBuilder(EmailConfigBuilder email) {
        this.email = email;
        return this;
    }

    /**
     * An empty Optional clears email to null; otherwise the value is loaded into a new builder
     * through toEmailConfigBuilder.
     */
    @JsonProperty("email")
    public final EnterpriseConfigBuilder setEmailOptional(Optional<? extends EmailConfig> email) {
        this.email = toEmailConfigBuilder(email.orElse(null));
        return this;
    }

    /**
     * Snapshot-then-load copy as in setHelpContact, so the builder never shares state with the
     * caller's object.
     */
    @JsonProperty("buildCache")
    public final EnterpriseConfigBuilder setBuildCache(BuildCache buildCache) {
        this.buildCache = new BuildCacheBuilder().from(copyBuildCache(buildCache));
        return this;
    }

    /**
     * Lazily created and kept; once it exists, buildCache is built from it instead of taken from
     * the interface default.
     */
    @JsonProperty("buildCache")
    public final BuildCacheBuilder getBuildCacheBuilder() {
        if (this.buildCache == null) {
            this.buildCache = new BuildCacheBuilder();
        }
        return this.buildCache;
    }

    @JsonProperty("buildCache")
    public final EnterpriseConfigBuilder setBuildCacheBuilder(BuildCacheBuilder buildCache) {
        this.buildCache = buildCache;
        return this;
    }

    /**
     * Snapshot-then-load copy as in setBuildCache, using BuildScansBuilder.
     */
    @JsonProperty("buildScans")
    public final EnterpriseConfigBuilder setBuildScans(BuildScans buildScans) {
        this.buildScans = new BuildScansBuilder().from(copyBuildScans(buildScans));
        return this;
    }

    /**
     * Lazily created and kept, so buildScans stops coming from the interface default once this is
     * called.
     */
    @JsonProperty("buildScans")
    public final BuildScansBuilder getBuildScansBuilder() {
        if (this.buildScans == null) {
            this.buildScans = new BuildScansBuilder();
        }
        return this.buildScans;
    }

    @JsonProperty("buildScans")
    public final EnterpriseConfigBuilder setBuildScansBuilder(BuildScansBuilder buildScans) {
        this.buildScans = buildScans;
        return this;
    }

    /**
     * Stored directly with no copy; additionalTrust never passes through a builder, so the built
     * instance shares this same object.
     */
    public final EnterpriseConfigBuilder setAdditionalTrust(AdditionalTrust additionalTrust) {
        this.additionalTrust = Objects.requireNonNull(additionalTrust, "additionalTrust");
        return this;
    }

    /**
     * An empty Optional maps to null, which the built instance reports as Optional.empty().
     */
    @JsonProperty("additionalTrust")
    public final EnterpriseConfigBuilder setAdditionalTrustOptional(Optional<? extends AdditionalTrust> additionalTrust) {
        this.additionalTrust = additionalTrust.orElse(null);
        return this;
    }

    /**
     * Copied through AdvancedBuilder the same way as setBuildCache, isolating later builder edits
     * from the caller.
     */
    @JsonProperty("advanced")
    public final EnterpriseConfigBuilder setAdvanced(Advanced advanced) {
        this.advanced = new AdvancedBuilder().from(copyAdvanced(advanced));
        return this;
    }

    /**
     * Lazily created like the other builder getters, so asking for it replaces the interface
     * default for advanced with whatever this builder builds.
     */
    @JsonProperty("advanced")
    public final AdvancedBuilder getAdvancedBuilder() {
        if (this.advanced == null) {
            this.advanced = new AdvancedBuilder();
        }
        return this.advanced;
    }

    @JsonProperty("advanced")
    public final EnterpriseConfigBuilder setAdvancedBuilder(AdvancedBuilder advanced) {
        this.advanced = advanced;
        return this;
    }

    /** Resets builder state to empty. */
    public EnterpriseConfigBuilder clear() {
        // initBits goes back to 0x1 rather than 0, so after clear() build() fails again until
        // systemPassword is set; every attribute returns to null, meaning absent or defaulted.
        this.initBits = 0x1L;
        this.systemPassword = null;
        this.helpContact = null;
        this.dailyMaintenanceTime = null;
        this.auth = null;
        this.backups = null;
        this.email = null;
        this.buildCache = null;
        this.buildScans = null;
        this.additionalTrust = null;
        this.advanced = null;
        return this;
    }

    /**
     * Builds a new {@link EnterpriseConfig EnterpriseConfig}.
     * @return An immutable instance of EnterpriseConfig
     * @throws IllegalStateException if any required attributes are missing
     */
    public EnterpriseConfigImmutable build() {
        // A non-zero mask means systemPassword was never set on this builder or was wiped by
        // clear().
        if (this.initBits != 0) {
            throw new IllegalStateException(this.missingRequiredMessage());
        }
        // The builder is not reset afterwards, so it can be changed and built again; the
        // constructor calls build() on each nested builder every time.
        return new EnterpriseConfigImmutable(this);
    }

    private String missingRequiredMessage() {
        // With the only required bit set, the result reads "Cannot build EnterpriseConfig, some of
        // required attributes are not set [systemPassword]".
        List<String> attributes = new ArrayList<>();
        if ((initBits & 0x1L) != 0) attributes.add("systemPassword");
        return "Cannot build EnterpriseConfig, some of required attributes are not set " + attributes;
    }

    /**
     * Immutable snapshot returned by build(), copyOf and fromJson. Attributes with interface
     * defaults are resolved once, during construction, and then read from final fields; the three
     * optional attributes are kept as nullable fields and wrapped on every read.
     */
    @ValueType
    public static final class EnterpriseConfigImmutable implements EnterpriseConfig {
        private final HashedSecret systemPassword;
        private final HelpContact helpContact;
        private final MaintenanceTime dailyMaintenanceTime;
        private final Auth auth;
        private final Backups backups;
        private final EmailConfig email;
        private final BuildCache buildCache;
        private final BuildScans buildScans;
        private final AdditionalTrust additionalTrust;
        private final Advanced advanced;

        /**
         * systemPassword and the optional attributes are taken directly. Each of the six defaulted
         * attributes the builder set is pushed into the shim, marking it initialized, and the
         * reads at the end resolve the rest by calling the interface default getters, which can
         * themselves call getters on this half-built object.
         */
        private EnterpriseConfigImmutable(EnterpriseConfigBuilder builder) {
            this.systemPassword = builder.systemPassword;
            // Nested builders are built here, so the instance holds built values, never the
            // builder objects.
            this.backups = immutableBackups(builder.backups);
            this.email = immutableEmailConfig(builder.email);
            this.additionalTrust = builder.additionalTrust;
            if (builder.helpContact != null) {
                // The builder overload of immutableHelpContact is the one chosen, because
                // builder.helpContact is a HelpContactBuilder.
                initShim.setHelpContact(EnterpriseConfigImmutable.immutableHelpContact(builder.helpContact));
            }
            if (builder.dailyMaintenanceTime != null) {
                initShim.setDailyMaintenanceTime(builder.dailyMaintenanceTime);
            }
            if (builder.auth != null) {
                initShim.setAuth(immutableAuth(builder.auth));
            }
            if (builder.buildCache != null) {
                initShim.setBuildCache(immutableBuildCache(builder.buildCache));
            }
            if (builder.buildScans != null) {
                initShim.setBuildScans(immutableBuildScans(builder.buildScans));
            }
            if (builder.advanced != null) {
                initShim.setAdvanced(immutableAdvanced(builder.advanced));
            }
            // These reads run in a fixed order: helpContact, dailyMaintenanceTime, auth,
            // buildCache, buildScans, advanced. A default getter that calls another getter makes
            // the shim resolve that attribute early, so dependencies between defaults are
            // satisfied whatever this order is.
            this.helpContact = initShim.getHelpContact();
            this.dailyMaintenanceTime = initShim.getDailyMaintenanceTime();
            this.auth = initShim.getAuth();
            this.buildCache = initShim.getBuildCache();
            this.buildScans = initShim.getBuildScans();
            this.advanced = initShim.getAdvanced();
            // Must come last: while it is non-null every public getter routes through the shim,
            // and after it the final fields are the only source.
            this.initShim = null;
        }

        /**
         * Used by the with-methods, which already hold final values for every attribute; the shim
         * created by the field initializer is discarded at once, so no default getter runs here.
         */
        private EnterpriseConfigImmutable(
                HashedSecret systemPassword,
                HelpContact helpContact,
                MaintenanceTime dailyMaintenanceTime,
                Auth auth,
                Backups backups,
                EmailConfig email,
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
         * The initializer runs before either constructor body, so the shim exists throughout
         * construction. Being volatile, the null written at the end of construction is visible to
         * getters that read the field afterwards.
         */
        private transient volatile InitShim initShim = new InitShim();

        /**
         * Inner, non-static class, so its lazy getters can call the enclosing instance's
         * get...Initialize methods. Each defaulted attribute gets a state byte: 0 uninitialized,
         * -1 initializing, 1 initialized.
         */
        private final class InitShim {
            private byte helpContactState = 0;
            private HelpContact helpContact;

            /**
             * A second entry while the state is INITIALIZING means the default for helpContact
             * reached helpContact again, so an IllegalStateException is thrown instead of
             * recursing. Otherwise the default is computed once, copied through HelpContactBuilder
             * and cached; a null default stays null.
             */
            HelpContact getHelpContact() {
                if (helpContactState == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
                if (helpContactState == STAGE_UNINITIALIZED) {
                    helpContactState = STAGE_INITIALIZING;
                    this.helpContact = EnterpriseConfigImmutable.immutableHelpContact(getHelpContactInitialize());
                    helpContactState = STAGE_INITIALIZED;
                }
                return this.helpContact;
            }

            /**
             * Receives the value built from the builder; marking it initialized makes the getter
             * skip the interface default entirely.
             */
            void setHelpContact(HelpContactBuilder.HelpContactImmutable helpContact) {
                this.helpContact = helpContact;
                helpContactState = STAGE_INITIALIZED;
            }
            private byte dailyMaintenanceTimeState = 0;
            private MaintenanceTime dailyMaintenanceTime;

            /**
             * Same three-state scheme, but the default must not be null: requireNonNull throws a
             * NullPointerException naming dailyMaintenanceTime, and the value is stored without
             * copying.
             */
            MaintenanceTime getDailyMaintenanceTime() {
                if (dailyMaintenanceTimeState == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
                if (dailyMaintenanceTimeState == STAGE_UNINITIALIZED) {
                    dailyMaintenanceTimeState = STAGE_INITIALIZING;
                    this.dailyMaintenanceTime = Objects.requireNonNull(getDailyMaintenanceTimeInitialize(), "dailyMaintenanceTime");
                    dailyMaintenanceTimeState = STAGE_INITIALIZED;
                }
                return this.dailyMaintenanceTime;
            }

            void setDailyMaintenanceTime(MaintenanceTime dailyMaintenanceTime) {
                this.dailyMaintenanceTime = dailyMaintenanceTime;
                dailyMaintenanceTimeState = STAGE_INITIALIZED;
            }
            private byte authState = 0;
            private Auth auth;

            /**
             * The default auth is copied through AuthBuilder.mergeFrom before caching, matching
             * how setAuth copies values.
             */
            Auth getAuth() {
                if (authState == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
                if (authState == STAGE_UNINITIALIZED) {
                    authState = STAGE_INITIALIZING;
                    this.auth = EnterpriseConfigImmutable.immutableAuth(getAuthInitialize());
                    authState = STAGE_INITIALIZED;
                }
                return this.auth;
            }

            void setAuth(AuthBuilder.AuthImmutable auth) {
                this.auth = auth;
                authState = STAGE_INITIALIZED;
            }
            private byte buildCacheState = 0;
            private BuildCache buildCache;

            /**
             * Same scheme as getHelpContact, copying the default through BuildCacheBuilder.
             */
            BuildCache getBuildCache() {
                if (buildCacheState == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
                if (buildCacheState == STAGE_UNINITIALIZED) {
                    buildCacheState = STAGE_INITIALIZING;
                    this.buildCache = EnterpriseConfigImmutable.immutableBuildCache(getBuildCacheInitialize());
                    buildCacheState = STAGE_INITIALIZED;
                }
                return this.buildCache;
            }

            void setBuildCache(BuildCacheBuilder.BuildCacheImmutable buildCache) {
                this.buildCache = buildCache;
                buildCacheState = STAGE_INITIALIZED;
            }
            private byte buildScansState = 0;
            private BuildScans buildScans;

            /**
             * Same scheme, copying the default through BuildScansBuilder.
             */
            BuildScans getBuildScans() {
                if (buildScansState == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
                if (buildScansState == STAGE_UNINITIALIZED) {
                    buildScansState = STAGE_INITIALIZING;
                    this.buildScans = EnterpriseConfigImmutable.immutableBuildScans(getBuildScansInitialize());
                    buildScansState = STAGE_INITIALIZED;
                }
                return this.buildScans;
            }

            void setBuildScans(BuildScansBuilder.BuildScansImmutable buildScans) {
                this.buildScans = buildScans;
                buildScansState = STAGE_INITIALIZED;
            }
            private byte advancedState = 0;
            private Advanced advanced;

            /**
             * Same scheme, copying the default through AdvancedBuilder; it is also the last one
             * the constructor resolves.
             */
            Advanced getAdvanced() {
                if (advancedState == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
                if (advancedState == STAGE_UNINITIALIZED) {
                    advancedState = STAGE_INITIALIZING;
                    this.advanced = EnterpriseConfigImmutable.immutableAdvanced(getAdvancedInitialize());
                    advancedState = STAGE_INITIALIZED;
                }
                return this.advanced;
            }

            void setAdvanced(AdvancedBuilder.AdvancedImmutable advanced) {
                this.advanced = advanced;
                advancedState = STAGE_INITIALIZED;
            }
            /**
             * Lists every attribute whose resolution is under way. Example: if the default for
             * auth reads getAdvanced and the default for advanced reads getAuth, auth and advanced
             * are both INITIALIZING when the second getAuth entry throws, and the message ends
             * with [auth, advanced], in the fixed order of these checks.
             */
            private String formatInitCycleMessage() {
                List<String> attributes = new ArrayList<>();
                if (helpContactState == STAGE_INITIALIZING) attributes.add("helpContact");
                if (dailyMaintenanceTimeState == STAGE_INITIALIZING) attributes.add("dailyMaintenanceTime");
                if (authState == STAGE_INITIALIZING) attributes.add("auth");
                if (buildCacheState == STAGE_INITIALIZING) attributes.add("buildCache");
                if (buildScansState == STAGE_INITIALIZING) attributes.add("buildScans");
                if (advancedState == STAGE_INITIALIZING) attributes.add("advanced");
                return "Cannot build EnterpriseConfig, attribute initializers form cycle " + attributes;
            }
        }

        /**
         * Each calls the interface's own default method, skipping this class's override, which
         * would route back into the shim and hit the INITIALIZING state of the very attribute
         * being resolved.
         */
        private HelpContact getHelpContactInitialize() {
            return EnterpriseConfig.super.getHelpContact();
        }

        private MaintenanceTime getDailyMaintenanceTimeInitialize() {
            return EnterpriseConfig.super.getDailyMaintenanceTime();
        }

        private Auth getAuthInitialize() {
            return EnterpriseConfig.super.getAuth();
        }

        private BuildCache getBuildCacheInitialize() {
            return EnterpriseConfig.super.getBuildCache();
        }

        private BuildScans getBuildScansInitialize() {
            return EnterpriseConfig.super.getBuildScans();
        }

        private Advanced getAdvancedInitialize() {
            return EnterpriseConfig.super.getAdvanced();
        }

        /**
         * Indicates that the attribute has been initialized.
         */
        private static final byte STAGE_INITIALIZED = 1;
        /**
         * Indicates that the attribute is in a uninitialized state.
         */
        private static final byte STAGE_UNINITIALIZED = 0;
        /**
         * Indicates that the attribute is in an initializing state.
         */
        private static final byte STAGE_INITIALIZING = -1;
        /**
         * @return The value of the {@code systemPassword} attribute
         */
        @JsonProperty("systemPassword")
        @Override
        public HashedSecret getSystemPassword() {
            // Never null: build() requires it and systemPassword(...) rejects null.
            return systemPassword;
        }

        /**
         * @return The value of the {@code helpContact} attribute
         */
        @JsonProperty("helpContact")
        @Override
        public HelpContact getHelpContact() {
            // Reads the volatile field once into a local so the null check and the call use the
            // same value; during construction the shim answers, possibly computing the default,
            // and afterwards the final field does.
            InitShim shim = this.initShim;
            return shim != null
                ? shim.getHelpContact()
                : this.helpContact;
        }

        /**
         * @return The value of the {@code dailyMaintenanceTime} attribute
         */
        @JsonProperty("dailyMaintenanceTime")
        @Override
        public MaintenanceTime getDailyMaintenanceTime() {
            InitShim shim = this.initShim;
            return shim != null
                ? shim.getDailyMaintenanceTime()
                : this.dailyMaintenanceTime;
        }

        /**
         * @return The value of the {@code auth} attribute
         */
        @JsonProperty("auth")
        @Override
        public Auth getAuth() {
            InitShim shim = this.initShim;
            return shim != null
                ? shim.getAuth()
                : this.auth;
        }

        /**
         * @return The value of the {@code backups} attribute
         */
        @JsonProperty("backups")
        @Override
        public Optional<Backups> getBackups() {
            // Stored as a nullable field; a new Optional is made on every call.
            return Optional.ofNullable(backups);
        }

        /**
         * @return The value of the {@code email} attribute
         */
        @JsonProperty("email")
        @Override
        public Optional<EmailConfig> getEmail() {
            return Optional.ofNullable(email);
        }

        /**
         * @return The value of the {@code buildCache} attribute
         */
        @JsonProperty("buildCache")
        @Override
        public BuildCache getBuildCache() {
            InitShim shim = this.initShim;
            return shim != null
                ? shim.getBuildCache()
                : this.buildCache;
        }

        /**
         * @return The value of the {@code buildScans} attribute
         */
        @JsonProperty("buildScans")
        @Override
        public BuildScans getBuildScans() {
            InitShim shim = this.initShim;
            return shim != null
                ? shim.getBuildScans()
                : this.buildScans;
        }

        /**
         * @return The value of the {@code additionalTrust} attribute
         */
        @JsonProperty("additionalTrust")
        @Override
        public Optional<AdditionalTrust> getAdditionalTrust() {
            return Optional.ofNullable(additionalTrust);
        }

        /**
         * @return The value of the {@code advanced} attribute
         */
        @JsonProperty("advanced")
        @Override
        public Advanced getAdvanced() {
            InitShim shim = this.initShim;
            return shim != null
                ? shim.getAdvanced()
                : this.advanced;
        }

        /**
         * Copy the current immutable object by setting a value for the {@link EnterpriseConfig#getSystemPassword() systemPassword} attribute.
         * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
         * @param value A new value for systemPassword
         * @return A modified copy of the {@code this} object
         */
        public final EnterpriseConfigImmutable systemPassword(HashedSecret value) {
            // The identity check comes before the null check, and systemPassword is never null on
            // a built instance, so null falls through to requireNonNull and throws.
            if (this.systemPassword == value) return this;
            HashedSecret newValue = Objects.requireNonNull(value, "systemPassword");
            return new EnterpriseConfigImmutable(
                    newValue,
                    this.helpContact,
                    this.dailyMaintenanceTime,
                    this.auth,
                    this.backups,
                    this.email,
                    this.buildCache,
                    this.buildScans,
                    this.additionalTrust,
                    this.advanced);
        }

        /**
         * Copy the current immutable object by setting a value for the {@link EnterpriseConfig#getHelpContact() helpContact} attribute.
         * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
         * @param value A new value for helpContact
         * @return A modified copy of the {@code this} object
         */
        public final EnterpriseConfigImmutable helpContact(HelpContact value) {
            // An identical reference returns this, so passing the result of getHelpContact is a
            // no-op; any other value is copied into a fresh HelpContact immutable. The private
            // constructor stores it directly, bypassing the shim and the interface default.
            if (this.helpContact == value) return this;
            HelpContactBuilder.HelpContactImmutable newValue = new HelpContactBuilder().from(value).build();
            return new EnterpriseConfigImmutable(
                    this.systemPassword,
                    newValue,
                    this.dailyMaintenanceTime,
                    this.auth,
                    this.backups,
                    this.email,
                    this.buildCache,
                    this.buildScans,
                    this.additionalTrust,
                    this.advanced);
        }

        /**
         * Copy the current immutable object by setting a value for the {@link EnterpriseConfig#getDailyMaintenanceTime() dailyMaintenanceTime} attribute.
         * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
         * @param value A new value for dailyMaintenanceTime
         * @return A modified copy of the {@code this} object
         */
        public final EnterpriseConfigImmutable dailyMaintenanceTime(MaintenanceTime value) {
            // Stored without copying; since the current value is never null, a null argument
            // always reaches requireNonNull and throws.
            if (this.dailyMaintenanceTime == value) return this;
            MaintenanceTime newValue = Objects.requireNonNull(value, "dailyMaintenanceTime");
            return new EnterpriseConfigImmutable(
                    this.systemPassword,
                    this.helpContact,
                    newValue,
                    this.auth,
                    this.backups,
                    this.email,
                    this.buildCache,
                    this.buildScans,
                    this.additionalTrust,
                    this.advanced);
        }

        /**
         * Copy the current immutable object by setting a value for the {@link EnterpriseConfig#getAuth() auth} attribute.
         * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
         * @param value A new value for auth
         * @return A modified copy of the {@code this} object
         */
        public final EnterpriseConfigImmutable auth(Auth value) {
            // Copied through AuthBuilder.mergeFrom, the same path setAuth uses, so the new
            // instance does not share the caller's object.
            if (this.auth == value) return this;
            AuthBuilder.AuthImmutable newValue = new AuthBuilder().mergeFrom(value).build();
            return new EnterpriseConfigImmutable(
                    this.systemPassword,
                    this.helpContact,
                    this.dailyMaintenanceTime,
                    newValue,
                    this.backups,
                    this.email,
                    this.buildCache,
                    this.buildScans,
                    this.additionalTrust,
                    this.advanced);
        }

        /**
         * Copy the current immutable object by setting a value for the {@link EnterpriseConfig#getBackups() backups} attribute.
         * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
         * @param value A new value for backups
         * @return A modified copy of the {@code this} object
         */
        public final EnterpriseConfigImmutable backups(Backups value) {
            // Here null is checked before the identity test, so backups(null) throws even when
            // backups is already absent; the Optional overload is the way to clear it. The value
            // is stored as given, not copied.
            Backups newValue = Objects.requireNonNull(value, "backups");
            if (this.backups == newValue) return this;
            return new EnterpriseConfigImmutable(
                    this.systemPassword,
                    this.helpContact,
                    this.dailyMaintenanceTime,
                    this.auth,
                    newValue,
                    this.email,
                    this.buildCache,
                    this.buildScans,
                    this.additionalTrust,
                    this.advanced);
        }

        /**
         * Copy the current immutable object by setting an optional value for the {@link EnterpriseConfig#getBackups() backups} attribute.
         * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
         * @param optional A value for backups
         * @return A modified copy of {@code this} object
         */
        public final EnterpriseConfigImmutable backups(Optional<? extends Backups> optional) {
            // An empty Optional maps to null; when backups is already absent this returns this,
            // otherwise a copy with backups removed.
            Backups value = optional.orElse(null);
            if (this.backups == value) return this;
            return new EnterpriseConfigImmutable(
                    this.systemPassword,
                    this.helpContact,
                    this.dailyMaintenanceTime,
                    this.auth,
                    value,
                    this.email,
                    this.buildCache,
                    this.buildScans,
                    this.additionalTrust,
                    this.advanced);
        }

        /**
         * Copy the current immutable object by setting a value for the {@link EnterpriseConfig#getEmail() email} attribute.
         * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
         * @param value A new value for email
         * @return A modified copy of the {@code this} object
         */
        public final EnterpriseConfigImmutable email(EmailConfig value) {
            // Same order as backups(Backups): null throws first, then an identical reference
            // returns this; the value is stored uncopied.
            EmailConfig newValue = Objects.requireNonNull(value, "email");
            if (this.email == newValue) return this;
            return new EnterpriseConfigImmutable(
                    this.systemPassword,
                    this.helpContact,
                    this.dailyMaintenanceTime,
                    this.auth,
                    this.backups,
                    newValue,
                    this.buildCache,
                    this.buildScans,
                    this.additionalTrust,
                    this.advanced);
        }

        /**
         * Copy the current immutable object by setting an optional value for the {@link EnterpriseConfig#getEmail() email} attribute.
         * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
         * @param optional A value for email
         * @return A modified copy of {@code this} object
         */
        public final EnterpriseConfigImmutable email(Optional<? extends EmailConfig> optional) {
            // An empty Optional removes email, or returns this when it is already absent.
            EmailConfig value = optional.orElse(null);
            if (this.email == value) return this;
            return new EnterpriseConfigImmutable(
                    this.systemPassword,
                    this.helpContact,
                    this.dailyMaintenanceTime,
                    this.auth,
                    this.backups,
                    value,
                    this.buildCache,
                    this.buildScans,
                    this.additionalTrust,
                    this.advanced);
        }

        /**
         * Copy the current immutable object by setting a value for the {@link EnterpriseConfig#getBuildCache() buildCache} attribute.
         * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
         * @param value A new value for buildCache
         * @return A modified copy of the {@code this} object
         */
        public final EnterpriseConfigImmutable buildCache(BuildCache value) {
            // Copied through BuildCacheBuilder after the identity check, so the new instance holds
            // its own immutable buildCache.
            if (this.buildCache == value) return this;
            BuildCacheBuilder.BuildCacheImmutable newValue = new BuildCacheBuilder().from(value).build();
            return new EnterpriseConfigImmutable(
                    this.systemPassword,
                    this.helpContact,
                    this.dailyMaintenanceTime,
                    this.auth,
                    this.backups,
                    this.email,
                    newValue,
                    this.buildScans,
                    this.additionalTrust,
                    this.advanced);
        }

        /**
         * Copy the current immutable object by setting a value for the {@link EnterpriseConfig#getBuildScans() buildScans} attribute.
         * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
         * @param value A new value for buildScans
         * @return A modified copy of the {@code this} object
         */
        public final EnterpriseConfigImmutable buildScans(BuildScans value) {
            // Copied through BuildScansBuilder after the identity check, like buildCache(...).
            if (this.buildScans == value) return this;
            BuildScansBuilder.BuildScansImmutable newValue = new BuildScansBuilder().from(value).build();
            return new EnterpriseConfigImmutable(
                    this.systemPassword,
                    this.helpContact,
                    this.dailyMaintenanceTime,
                    this.auth,
                    this.backups,
                    this.email,
                    this.buildCache,
                    newValue,
                    this.additionalTrust,
                    this.advanced);
        }

        /**
         * Copy the current immutable object by setting a value for the {@link EnterpriseConfig#getAdditionalTrust() additionalTrust} attribute.
         * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
         * @param value A new value for additionalTrust
         * @return A modified copy of the {@code this} object
         */
        public final EnterpriseConfigImmutable additionalTrust(AdditionalTrust value) {
            // Null throws before the identity test; the value is shared, not copied, just as the
            // builder's setAdditionalTrust stores it.
            AdditionalTrust newValue = Objects.requireNonNull(value, "additionalTrust");
            if (this.additionalTrust == newValue) return this;
            return new EnterpriseConfigImmutable(
                    this.systemPassword,
                    this.helpContact,
                    this.dailyMaintenanceTime,
                    this.auth,
                    this.backups,
                    this.email,
                    this.buildCache,
                    this.buildScans,
                    newValue,
                    this.advanced);
        }

        /**
         * Copy the current immutable object by setting an optional value for the {@link EnterpriseConfig#getAdditionalTrust() additionalTrust} attribute.
         * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
         * @param optional A value for additionalTrust
         * @return A modified copy of {@code this} object
         */
        public final EnterpriseConfigImmutable additionalTrust(Optional<? extends AdditionalTrust> optional) {
            // An empty Optional removes additionalTrust, or returns this when it is already
            // absent.
            AdditionalTrust value = optional.orElse(null);
            if (this.additionalTrust == value) return this;
            return new EnterpriseConfigImmutable(
                    this.systemPassword,
                    this.helpContact,
                    this.dailyMaintenanceTime,
                    this.auth,
                    this.backups,
                    this.email,
                    this.buildCache,
                    this.buildScans,
                    value,
                    this.advanced);
        }

        /**
         * Copy the current immutable object by setting a value for the {@link EnterpriseConfig#getAdvanced() advanced} attribute.
         * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
         * @param value A new value for advanced
         * @return A modified copy of the {@code this} object
         */
        public final EnterpriseConfigImmutable advanced(Advanced value) {
            // Copied through AdvancedBuilder after the identity check, like buildCache(...).
            if (this.advanced == value) return this;
            AdvancedBuilder.AdvancedImmutable newValue = new AdvancedBuilder().from(value).build();
            return new EnterpriseConfigImmutable(
                    this.systemPassword,
                    this.helpContact,
                    this.dailyMaintenanceTime,
                    this.auth,
                    this.backups,
                    this.email,
                    this.buildCache,
                    this.buildScans,
                    this.additionalTrust,
                    newValue);
        }

        /**
         * This instance is equal to all instances of {@code EnterpriseConfigImmutable} that have equal attribute values.
         * @return {@code true} if {@code this} is equal to {@code another} instance
         */
        @Override
        public boolean equals(Object another) {
            // Only other EnterpriseConfigImmutable instances can compare equal; other
            // EnterpriseConfig implementations holding the same values do not.
            if (this == another) return true;
            return another instanceof EnterpriseConfigImmutable
                && equalTo((EnterpriseConfigImmutable) another);
        }

        /**
         * Optional attributes use Objects.equals because their fields may be null; the others are
         * compared by calling equals on this instance's value.
         */
        private boolean equalTo(EnterpriseConfigImmutable another) {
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

        /**
         * Computes a hash code from attributes: {@code systemPassword}, {@code helpContact}, {@code dailyMaintenanceTime}, {@code auth}, {@code backups}, {@code email}, {@code buildCache}, {@code buildScans}, {@code additionalTrust}, {@code advanced}.
         * @return hashCode value
         */
        @Override
        public int hashCode() {
            // Each step computes h * 33 + attribute hash (h plus h shifted left by 5), with int
            // overflow wrapping. Starting from 5381, a systemPassword hash of 0 gives 177573 after
            // the first step; absent optional attributes add 0 through Objects.hashCode.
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

        /**
         * Prints the immutable value {@code EnterpriseConfig} with attribute values.
         * @return A string representation of the value
         */
        @Override
        public String toString() {
            // omitNullValues drops absent optional attributes from the text; present values print
            // through their own toString, systemPassword included.
            return MoreObjects.toStringHelper("EnterpriseConfig")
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
         * Utility type used to correctly read immutable object from JSON representation.
         * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
         */
        @Deprecated
        @JsonDeserialize
        @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
        static final class DeserializedConfig implements EnterpriseConfig {
            /**
             * Jackson fills this holder only through the annotated setters, since automatic field
             * detection is turned off; properties the JSON omits stay null, or Optional.empty()
             * for the three optional attributes.
             */
            HashedSecret systemPassword;
            HelpContact helpContact;
            MaintenanceTime dailyMaintenanceTime;
            Auth auth;
            Optional<Backups> backups = Optional.empty();
            Optional<EmailConfig> email = Optional.empty();
            BuildCache buildCache;
            BuildScans buildScans;
            Optional<AdditionalTrust> additionalTrust = Optional.empty();
            Advanced advanced;

            @JsonProperty("systemPassword")
            public void setSystemPassword(HashedSecret systemPassword) {
                this.systemPassword = systemPassword;
            }

            @JsonProperty("helpContact")
            public void setHelpContact(HelpContact helpContact) {
                this.helpContact = helpContact;
            }

            @JsonProperty("dailyMaintenanceTime")
            public void setDailyMaintenanceTime(MaintenanceTime dailyMaintenanceTime) {
                this.dailyMaintenanceTime = dailyMaintenanceTime;
            }

            @JsonProperty("auth")
            public void setAuth(Auth auth) {
                this.auth = auth;
            }

            /**
             * Receives whatever Jackson produces for the backups property; fromJson passes it on
             * only when the field is non-null.
             */
            @JsonProperty("backups")
            public void setBackups(Optional<Backups> backups) {
                this.backups = backups;
            }

            @JsonProperty("email")
            public void setEmail(Optional<EmailConfig> email) {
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

            /**
             * The getters exist only to satisfy the interface; fromJson reads the holder through
             * its fields, so every getter throws UnsupportedOperationException.
             */
            @Override
            public HashedSecret getSystemPassword() { throw new UnsupportedOperationException(); }

            @Override
            public HelpContact getHelpContact() { throw new UnsupportedOperationException(); }

            @Override
            public MaintenanceTime getDailyMaintenanceTime() { throw new UnsupportedOperationException(); }

            @Override
            public Auth getAuth() { throw new UnsupportedOperationException(); }

            @Override
            public Optional<Backups> getBackups() { throw new UnsupportedOperationException(); }

            @Override
            public Optional<EmailConfig> getEmail() { throw new UnsupportedOperationException(); }

            @Override
            public BuildCache getBuildCache() { throw new UnsupportedOperationException(); }

            @Override
            public BuildScans getBuildScans() { throw new UnsupportedOperationException(); }

            @Override
            public Optional<AdditionalTrust> getAdditionalTrust() { throw new UnsupportedOperationException(); }

            @Override
            public Advanced getAdvanced() { throw new UnsupportedOperationException(); }
        }

        /**
         * @param json A JSON-bindable data structure
         * @return An immutable value type
         * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
         */
        @Deprecated
        @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
        static EnterpriseConfigImmutable fromJson(DeserializedConfig json) {
            // Replays the bound fields through the builder's setters, skipping nulls so unset
            // attributes stay absent or defaulted. A JSON object without systemPassword reaches
            // build() with the bit still set and fails with IllegalStateException; present nested
            // values are copied exactly as the builder setters copy them.
            EnterpriseConfigBuilder builder = new EnterpriseConfigBuilder();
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
            // An empty Optional passed on here sets the builder field to null, which has the same
            // effect as never setting it.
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
         * Creates an immutable copy of a {@link EnterpriseConfig} value.
         * Uses accessors to get values to initialize the new immutable instance.
         * If an instance is already immutable, it is returned as is.
         * @param instance The instance to copy
         * @return A copied immutable EnterpriseConfig instance
         */
        public static EnterpriseConfigImmutable copyOf(EnterpriseConfig instance) {
            // Already-immutable input is returned as is. Any other implementation goes through
            // copyFrom, where a null systemPassword throws NullPointerException rather than the
            // IllegalStateException that build() gives.
            if (instance instanceof EnterpriseConfigImmutable) {
                return (EnterpriseConfigImmutable) instance;
            }
            return new EnterpriseConfigBuilder()
                    .copyFrom(instance)
                    .build();
        }
        /**
         * Builder form of the conversion: null means the attribute was never set, otherwise the
         * builder's build() gives the nested immutable.
         */
        private static HelpContactBuilder.HelpContactImmutable immutableHelpContact(HelpContactBuilder builder) {
            if (builder == null) {
                return null;
            }
            return builder.build();
        }
        /**
         * Value form: copies any HelpContact into a new immutable through HelpContactBuilder; the
         * shim applies it to the interface default.
         */
        private static HelpContact immutableHelpContact(HelpContact value) {
            if (value == null) {
                return null;
            }
            return new HelpContactBuilder().from(value).build();
        }
        /**
         * Returns an unbuilt HelpContactBuilder loaded from the value, or null for null.
         */
        private static HelpContactBuilder builderHelpContact(HelpContact value) {
            if (value == null) {
                return null;
            }
            return new HelpContactBuilder().from(value);
        }
        /**
         * The auth conversions follow the same three forms, but the value-based ones load through
         * mergeFrom rather than from.
         */
        private static AuthBuilder.AuthImmutable immutableAuth(AuthBuilder builder) {
            if (builder == null) {
                return null;
            }
            return builder.build();
        }
        private static Auth immutableAuth(Auth value) {
            if (value == null) {
                return null;
            }
            return new AuthBuilder().mergeFrom(value).build();
        }
        private static AuthBuilder builderAuth(Auth value) {
            if (value == null) {
                return null;
            }
            return new AuthBuilder().mergeFrom(value);
        }
        /**
         * Builds the backups builder, or keeps backups absent by returning null; the constructor
         * uses this for the nullable backups field.
         */
        private static BackupsBuilder.BackupsImmutable immutableBackups(BackupsBuilder builder) {
            if (builder == null) {
                return null;
            }
            return builder.build();
        }
        private static Backups immutableBackups(Backups value) {
            if (value == null) {
                return null;
            }
            return new BackupsBuilder().from(value).build();
        }
        private static BackupsBuilder builderBackups(Backups value) {
            if (value == null) {
                return null;
            }
            return new BackupsBuilder().from(value);
        }
        /**
         * Same builder-to-immutable step for email, leaving email absent when no builder was set.
         */
        private static EmailConfigBuilder.EmailConfigImmutable immutableEmailConfig(EmailConfigBuilder builder) {
            if (builder == null) {
                return null;
            }
            return builder.build();
        }
        private static EmailConfig immutableEmailConfig(EmailConfig value) {
            if (value == null) {
                return null;
            }
            return new EmailConfigBuilder().from(value).build();
        }
        private static EmailConfigBuilder builderEmailConfig(EmailConfig value) {
            if (value == null) {
                return null;
            }
            return new EmailConfigBuilder().from(value);
        }
        /**
         * Builds the buildCache builder handed to the shim; null leaves buildCache to the
         * interface default.
         */
        private static BuildCacheBuilder.BuildCacheImmutable immutableBuildCache(BuildCacheBuilder builder) {
            if (builder == null) {
                return null;
            }
            return builder.build();
        }
        private static BuildCache immutableBuildCache(BuildCache value) {
            if (value == null) {
                return null;
            }
            return new BuildCacheBuilder().from(value).build();
        }
        private static BuildCacheBuilder builderBuildCache(BuildCache value) {
            if (value == null) {
                return null;
            }
            return new BuildCacheBuilder().from(value);
        }
        /**
         * Builds the buildScans builder handed to the shim; null leaves buildScans to the
         * interface default.
         */
        private static BuildScansBuilder.BuildScansImmutable immutableBuildScans(BuildScansBuilder builder) {
            if (builder == null) {
                return null;
            }
            return builder.build();
        }
        private static BuildScans immutableBuildScans(BuildScans value) {
            if (value == null) {
                return null;
            }
            return new BuildScansBuilder().from(value).build();
        }
        private static BuildScansBuilder builderBuildScans(BuildScans value) {
            if (value == null) {
                return null;
            }
            return new BuildScansBuilder().from(value);
        }
        /**
         * Builds the advanced builder handed to the shim; null leaves advanced to the interface
         * default.
         */
        private static AdvancedBuilder.AdvancedImmutable immutableAdvanced(AdvancedBuilder builder) {
            if (builder == null) {
                return null;
            }
            return builder.build();
        }
        private static Advanced immutableAdvanced(Advanced value) {
            if (value == null) {
                return null;
            }
            return new AdvancedBuilder().from(value).build();
        }
        private static AdvancedBuilder builderAdvanced(Advanced value) {
            if (value == null) {
                return null;
            }
            return new AdvancedBuilder().from(value);
        }
    }
    /**
     * Outer-class counterparts of the conversions inside EnterpriseConfigImmutable, each passing
     * null through as null.
     */
    private static HelpContactBuilder.HelpContactImmutable buildHelpContact(HelpContactBuilder builder) {
        if (builder == null) {
            return null;
        }
        return builder.build();
    }
    /**
     * Used by setHelpContact to snapshot its argument before loading it into a new builder.
     */
    private static HelpContact copyHelpContact(HelpContact value) {
        if (value == null) {
            return null;
        }
        return new HelpContactBuilder().from(value).build();
    }
    private static HelpContactBuilder toHelpContactBuilder(HelpContact value) {
        if (value == null) {
            return null;
        }
        return new HelpContactBuilder().from(value);
    }
    private static AuthBuilder.AuthImmutable buildAuth(AuthBuilder builder) {
        if (builder == null) {
            return null;
        }
        return builder.build();
    }
    /**
     * Used by setAuth; the snapshot goes through mergeFrom, as the later load into a builder does.
     */
    private static Auth copyAuth(Auth value) {
        if (value == null) {
            return null;
        }
        return new AuthBuilder().mergeFrom(value).build();
    }
    private static AuthBuilder toAuthBuilder(Auth value) {
        if (value == null) {
            return null;
        }
        return new AuthBuilder().mergeFrom(value);
    }
    private static BackupsBuilder.BackupsImmutable buildBackups(BackupsBuilder builder) {
        if (builder == null) {
            return null;
        }
        return builder.build();
    }
    private static Backups copyBackups(Backups value) {
        if (value == null) {
            return null;
        }
        return new BackupsBuilder().from(value).build();
    }
    /**
     * Used by setBackupsOptional, so a present backups value becomes a new builder and an absent
     * one becomes null.
     */
    private static BackupsBuilder toBackupsBuilder(Backups value) {
        if (value == null) {
            return null;
        }
        return new BackupsBuilder().from(value);
    }
    private static EmailConfigBuilder.EmailConfigImmutable buildEmail(EmailConfigBuilder builder) {
        if (builder == null) {
            return null;
        }
        return builder.build();
    }
    private static EmailConfig copyEmail(EmailConfig value) {
        if (value == null) {
            return null;
        }
        return new EmailConfigBuilder().from(value).build();
    }
    /**
     * Used by setEmailOptional with the same null-for-absent rule as toBackupsBuilder.
     */
    private static EmailConfigBuilder toEmailConfigBuilder(EmailConfig value) {
        if (value == null) {
            return null;
        }
        return new EmailConfigBuilder().from(value);
    }
    private static BuildCacheBuilder.BuildCacheImmutable buildBuildCache(BuildCacheBuilder builder) {
        if (builder == null) {
            return null;
        }
        return builder.build();
    }
    /**
     * Used by setBuildCache to snapshot its argument before loading it into a new builder.
     */
    private static BuildCache copyBuildCache(BuildCache value) {
        if (value == null) {
            return null;
        }
        return new BuildCacheBuilder().from(value).build();
    }
    private static BuildCacheBuilder toBuildCacheBuilder(BuildCache value) {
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
     * Used by setBuildScans to snapshot its argument the same way.
     */
    private static BuildScans copyBuildScans(BuildScans value) {
        if (value == null) {
            return null;
        }
        return new BuildScansBuilder().from(value).build();
    }
    private static BuildScansBuilder toBuildScansBuilder(BuildScans value) {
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
     * Used by setAdvanced to snapshot its argument before loading it into a new builder.
     */
    private static Advanced copyAdvanced(Advanced value) {
        if (value == null) {
            return null;
        }
        return new AdvancedBuilder().from(value).build();
    }
    private static AdvancedBuilder toAdvancedBuilder(Advanced value) {
        if (value == null) {
            return null;
        }
        return new AdvancedBuilder().from(value);
    }
}
