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
import java.util.Optional;

/**
 * A builder for creating {@code EnterpriseConfig_1} instances.
 */
public final class EnterpriseConfig_1Builder {

    /**
     * Only systemPassword is tracked as required. Every other attribute is either optional or gets
     * a default from EnterpriseConfig_1 during construction, so build() does not check them.
     */
    private static final long SYSTEM_PASSWORD_BIT = 0x1L;

    /**
     * A set bit means a required attribute is still missing. The value starts with
     * SYSTEM_PASSWORD_BIT set, so build() fails until setSystemPassword succeeds.
     */
    private long unsetFlags = 0x1L;
    
    private HashedSecret systemPassword;
    
    private HelpContact_1Builder helpContact;
    
    private DailyMaintenanceTime dailyMaintenanceTime;
    
    private Auth_1Builder auth;
    
    private BackupsBuilder backups;
    
    private EmailConfig_1Builder email;
    
    private BuildCacheBuilder buildCache;
    
    private BuildScansBuilder buildScans;
    
    private AdditionalTrust additionalTrust;
    
    private AdvancedBuilder advanced;

    /**
     * Fills the builder with the attributes of the given {@code EnterpriseConfig_1} instance.
     * Optional attributes are only copied when present.
     * @param instance The instance from which to copy data
     * @return {@code this} builder used to chain calls
     */
        public final EnterpriseConfig_1Builder copyFrom(EnterpriseConfig_1 instance) {
        // Required and defaulted attributes are always written, so they overwrite whatever this
        // builder already held. A getter that resolves to its default copies that default in as an
        // explicit value. Optional attributes are written only when present. An empty one leaves
        // any value already in this builder untouched.
        Objects.requireNonNull(instance, "instance");
        // A null password from the instance throws NullPointerException here, before any other
        // attribute is copied.
        setSystemPassword(instance.getSystemPassword());
        setHelpContact(instance.getHelpContact());
        setDailyMaintenanceTime(instance.getDailyMaintenanceTime());
        setAuth(instance.getAuth());
        Optional<Backups> backupsOptional = instance.getBackups();
        if (backupsOptional.isPresent()) {
            setBackups(backupsOptional);
        }
        Optional<EmailConfig_1> emailOptional = instance.getEmail();
        if (emailOptional.isPresent()) {
            setEmail(emailOptional);
        }
        setBuildCache(instance.getBuildCache());
        setBuildScans(instance.getBuildScans());
        Optional<AdditionalTrust> additionalTrustOptional = instance.getAdditionalTrust();
        if (additionalTrustOptional.isPresent()) {
            setAdditionalTrust(additionalTrustOptional);
        }
        setAdvanced(instance.getAdvanced());
        return this;
    }

    /**
     * Initializes the value for the {@link EnterpriseConfig_1#getSystemPassword() systemPassword} attribute.
     * @param systemPassword The value for systemPassword 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("systemPassword")
    public final EnterpriseConfig_1Builder setSystemPassword(HashedSecret systemPassword) {
        this.systemPassword = Objects.requireNonNull(systemPassword, "systemPassword");
        // The bit is cleared only after the null check passes. A null argument therefore throws
        // and leaves systemPassword counted as missing.
        unsetFlags &= ~SYSTEM_PASSWORD_BIT;
        return this;
    }
    
    /**
     * Initializes the value for the {@link EnterpriseConfig_1#getHelpContact() helpContact} attribute.
     * @param helpContact The value for helpContact 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("helpContact")
    public final EnterpriseConfig_1Builder setHelpContact(HelpContact_1 helpContact) {
        // This stores a fresh builder seeded from an immutable copy. Later edits through
        // helpContactBuilder() change that builder, never the caller's object.
        this.helpContact = new HelpContact_1Builder().copyFrom(immutableCopyOfHelpContact(helpContact));
        return this;
    }
    
    /**
     * Returns builder for {@link EnterpriseConfig_1#getHelpContact() helpContact} attribute.
     * Attribute is assumed mutable and is initialized with {@code new HelpContact_1Builder()}.
     * @return builder for nested attribute {@code helpContact}.
     */
    @JsonProperty("helpContact")
    public final HelpContact_1Builder helpContactBuilder() {
        // An empty nested builder is created on first use. It is kept by reference, so changes
        // made to it after this call are still picked up by build().
        if (this.helpContact == null) {
            this.helpContact = new HelpContact_1Builder();
        }
        return this.helpContact;
    }
    
    /**
     * Initializes the value for the {@link EnterpriseConfig_1#getHelpContact() helpContact} attribute.
     * @param helpContact The value for helpContact 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("helpContact")
    public final EnterpriseConfig_1Builder setHelpContactBuilder(HelpContact_1Builder helpContact) {
        // The caller's builder is stored by reference without copying, and later edits to it
        // affect build(). Passing null drops any value, and build() then uses the
        // EnterpriseConfig_1 default.
        this.helpContact = helpContact;
        return this;
    }
        
    /**
     * Initializes the value for the {@link EnterpriseConfig_1#getDailyMaintenanceTime() dailyMaintenanceTime} attribute.
     * @param dailyMaintenanceTime The value for dailyMaintenanceTime 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("dailyMaintenanceTime")
    public final EnterpriseConfig_1Builder setDailyMaintenanceTime(DailyMaintenanceTime dailyMaintenanceTime) {
        // Null is rejected here. To get the default, leave the attribute unset or call clear().
        this.dailyMaintenanceTime = Objects.requireNonNull(dailyMaintenanceTime, "dailyMaintenanceTime");
        return this;
    }
    
    /**
     * Initializes the value for the {@link EnterpriseConfig_1#getAuth() auth} attribute.
     * @param auth The value for auth 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("auth")
    public final EnterpriseConfig_1Builder setAuth(Auth_1 auth) {
        // This stores a fresh builder seeded from an immutable copy. Later edits through
        // authBuilder() never touch the caller's object.
        this.auth = new Auth_1Builder().copyFrom(immutableCopyOfAuth(auth));
        return this;
    }
    
    /**
     * Returns builder for {@link EnterpriseConfig_1#getAuth() auth} attribute.
     * Attribute is assumed mutable and is initialized with {@code new Auth_1Builder()}.
     * @return builder for nested attribute {@code auth}.
     */
    @JsonProperty("auth")
    public final Auth_1Builder authBuilder() {
        // An empty nested builder is created on first use and kept by reference, so later edits to
        // it reach build().
        if (this.auth == null) {
            this.auth = new Auth_1Builder();
        }
        return this.auth;
    }
    
    /**
     * Initializes the value for the {@link EnterpriseConfig_1#getAuth() auth} attribute.
     * @param auth The value for auth 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("auth")
    public final EnterpriseConfig_1Builder setAuthBuilder(Auth_1Builder auth) {
        // The builder is stored by reference. Null drops the value, so build() falls back to the
        // default.
        this.auth = auth;
        return this;
    }
        
    /**
     * Initializes the optional value {@link EnterpriseConfig_1#getBackups() backups} to backups.
     * @param backups The value for backups
     * @return {@code this} builder for use in a chained invocation
     */
    public final EnterpriseConfig_1Builder setBackups(Backups backups) {
        // This overload rejects null. Removing backups needs the Optional overload with an empty
        // Optional.
        this.backups = new BackupsBuilder().copyFrom(Objects.requireNonNull(backups, "backups"));
        return this;
    }
    
    /**
     * Returns the builder for the {@link EnterpriseConfig_1#getBackups() backups} attribute,
     * creating an empty {@link BackupsBuilder} if none is set.
     * @return value builder for nested attribute {@code backups}.
     */
    @JsonProperty("backups")
    public final BackupsBuilder backupsBuilder() {
        // An empty BackupsBuilder is created on first use. Calling this therefore makes backups
        // present in the built instance even if nothing is set on it.
        if (backups == null) {
            backups = new BackupsBuilder();
        }
        return backups;
    }
    
    /**
     * Initializes the value for the {@link EnterpriseConfig_1#getBackups() backups} attribute.
     * @param backups The value for backups
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("backups")
    public final EnterpriseConfig_1Builder setBackupsBuilder(BackupsBuilder backups) {
        this.backups = backups;
        return this;
    }
    
    /**
     * Initializes the optional value {@link EnterpriseConfig_1#getBackups() backups} to backups.
     * @param backups The value for backups
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("backups")
    public final EnterpriseConfig_1Builder setBackups(Optional<? extends Backups> backups) {
        // An empty Optional sets the field to null and removes any backups set earlier. A present
        // value is copied into a fresh builder.
        this.backups = toBackupsBuilder(backups.orElse(null));
        return this;
    }
        
    /**
     * Initializes the optional value {@link EnterpriseConfig_1#getEmail() email} to email.
     * @param email The value for email
     * @return {@code this} builder for use in a chained invocation
     */
    public final EnterpriseConfig_1Builder setEmail(EmailConfig_1 email) {
        // This overload rejects null. Removing email needs the Optional overload with an empty
        // Optional.
        this.email = new EmailConfig_1Builder().from(Objects.requireNonNull(email, "email"));
        return this;
    }
    
    /**
     * Returns the builder for the {@link EnterpriseConfig_1#getEmail() email} attribute,
     * creating an empty {@link EmailConfig_1Builder} if none is set.
     * @return value builder for nested attribute {@code email}.
     */
    @JsonProperty("email")
    public final EmailConfig_1Builder emailBuilder() {
        // An empty EmailConfig_1Builder is created on first use, so calling this makes email
        // present in the built instance.
        if (email == null) {
            email = new EmailConfig_1Builder();
        }
        return email;
    }
    
    /**
     * Initializes the value for the {@link EnterpriseConfig_1#getEmail() email} attribute.
     * @param email The value for email
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("email")
    public final EnterpriseConfig_1Builder setEmailBuilder(EmailConfig_1Builder email) {
        this.email = email;
        return this;
    }
    
    /**
     * Initializes the optional value {@link EnterpriseConfig_1#getEmail() email} to email.
     * @param email The value for email
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("email")
    public final EnterpriseConfig_1Builder setEmail(Optional<? extends EmailConfig_1> email) {
        // An empty Optional sets the field to null and removes any email set earlier.
        this.email = toEmailConfigBuilder(email.orElse(null));
        return this;
    }
        
    /**
     * Initializes the value for the {@link EnterpriseConfig_1#getBuildCache() buildCache} attribute.
     * @param buildCache The value for buildCache 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("buildCache")
    public final EnterpriseConfig_1Builder setBuildCache(BuildCache buildCache) {
        // This stores a fresh builder seeded from an immutable copy, independent of the argument.
        this.buildCache = new BuildCacheBuilder().from(immutableCopyOfBuildCache(buildCache));
        return this;
    }
    
    /**
     * Returns builder for {@link EnterpriseConfig_1#getBuildCache() buildCache} attribute.
     * Attribute is assumed mutable and is initialized with {@code new BuildCacheBuilder()}.
     * @return builder for nested attribute {@code buildCache}.
     */
    @JsonProperty("buildCache")
    public final BuildCacheBuilder buildCacheBuilder() {
        // An empty nested builder is created on first use and kept by reference, so later edits to
        // it reach build().
        if (this.buildCache == null) {
            this.buildCache = new BuildCacheBuilder();
        }
        return this.buildCache;
    }
    
    /**
     * Initializes the value for the {@link EnterpriseConfig_1#getBuildCache() buildCache} attribute.
     * @param buildCache The value for buildCache 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("buildCache")
    public final EnterpriseConfig_1Builder setBuildCacheBuilder(BuildCacheBuilder buildCache) {
        this.buildCache = buildCache;
        return this;
    }
        
    /**
     * Initializes the value for the {@link EnterpriseConfig_1#getBuildScans() buildScans} attribute.
     * @param buildScans The value for buildScans 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("buildScans")
    public final EnterpriseConfig_1Builder setBuildScans(BuildScans buildScans) {
        // This stores a fresh builder seeded from an immutable copy, independent of the argument.
        this.buildScans = new BuildScansBuilder().from(immutableCopyOfBuildScans(buildScans));
        return this;
    }
    
    /**
     * Returns builder for {@link EnterpriseConfig_1#getBuildScans() buildScans} attribute.
     * Attribute is assumed mutable and is initialized with {@code new BuildScansBuilder()}.
     * @return builder for nested attribute {@code buildScans}.
     */
    @JsonProperty("buildScans")
    public final BuildScansBuilder buildScansBuilder() {
        if (this.buildScans == null) {
            this.buildScans = new BuildScansBuilder();
        }
        return this.buildScans;
    }
    
    /**
     * Initializes the value for the {@link EnterpriseConfig_1#getBuildScans() buildScans} attribute.
     * @param buildScans The value for buildScans 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("buildScans")
    public final EnterpriseConfig_1Builder setBuildScansBuilder(BuildScansBuilder buildScans) {
        this.buildScans = buildScans;
        return this;
    }
        
    /**
     * Initializes the optional value {@link EnterpriseConfig_1#getAdditionalTrust() additionalTrust} to additionalTrust.
     * @param additionalTrust The value for additionalTrust
     * @return {@code this} builder for use in a chained invocation
     */
    public final EnterpriseConfig_1Builder setAdditionalTrust(AdditionalTrust additionalTrust) {
        // additionalTrust has no nested builder, so the value is stored by reference as given.
        this.additionalTrust = Objects.requireNonNull(additionalTrust, "additionalTrust");
        return this;
    }
    
    /**
     * Initializes the value for the {@link EnterpriseConfig_1#getAdditionalTrust() additionalTrust} attribute.
     * @param additionalTrust The value for additionalTrust
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("additionalTrust")
    public final EnterpriseConfig_1Builder setAdditionalTrust(Optional<? extends AdditionalTrust> additionalTrust) {
        // An empty Optional sets the field to null and removes any value set earlier.
        this.additionalTrust = additionalTrust.orElse(null);
        return this;
    }
        
    /**
     * Initializes the value for the {@link EnterpriseConfig_1#getAdvanced() advanced} attribute.
     * @param advanced The value for advanced 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("advanced")
    public final EnterpriseConfig_1Builder setAdvanced(Advanced advanced) {
        // This stores a fresh builder seeded from an immutable copy, independent of the argument.
        this.advanced = new AdvancedBuilder().from(immutableCopyOfAdvanced(advanced));
        return this;
    }
    
    /**
     * Returns builder for {@link EnterpriseConfig_1#getAdvanced() advanced} attribute.
     * Attribute is assumed mutable and is initialized with {@code new AdvancedBuilder()}.
     * @return builder for nested attribute {@code advanced}.
     */
    @JsonProperty("advanced")
    public final AdvancedBuilder advancedBuilder() {
        if (this.advanced == null) {
            this.advanced = new AdvancedBuilder();
        }
        return this.advanced;
    }
    
    /**
     * Initializes the value for the {@link EnterpriseConfig_1#getAdvanced() advanced} attribute.
     * @param advanced The value for advanced 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("advanced")
    public final EnterpriseConfig_1Builder setAdvancedBuilder(AdvancedBuilder advanced) {
        this.advanced = advanced;
        return this;
    }
        
    /**
     * Clears the value of this {@code EnterpriseConfig_1} builder to reuse later.
     * @return {@code this} builder
     */
    public EnterpriseConfig_1Builder clear() {
        // The required-attribute mask goes back to its start value, so systemPassword must be set
        // again before build().
        unsetFlags = 0x1L;
    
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
     * Builds a new {@link EnterpriseConfig_1 EnterpriseConfig_1}.
     * @return An immutable instance of EnterpriseConfig_1
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public EnterpriseConfig_1Immutable build() {
        // Any remaining bit means a required attribute was never set. Nested builders are built
        // inside the constructor, so their own build failures also surface from this call.
        if (unsetFlags != 0L) {
            throw new IllegalStateException(describeMissingAttributes());
        }
        return new EnterpriseConfig_1Immutable(this);
    }
    
    /**
     * Example: with no password set, the message is "Cannot build EnterpriseConfig_1, some of
     * required attributes are not set [systemPassword]".
     */
    private String describeMissingAttributes() {
        List<String> attributes = new ArrayList<>();
        if ((unsetFlags & SYSTEM_PASSWORD_BIT) != 0L) {
            attributes.add("systemPassword");
        }
        return "Cannot build EnterpriseConfig_1, some of required attributes are not set " + attributes;
    }
        
    /**
     * Immutable implementation of {@link EnterpriseConfig_1 EnterpriseConfig_1}.
     */
    @ImmutableStyle
    public static final class EnterpriseConfig_1Immutable implements EnterpriseConfig_1 {
        private final HashedSecret systemPassword;
        private final HelpContact_1 helpContact;
        private final DailyMaintenanceTime dailyMaintenanceTime;
        private final Auth_1 auth;
        private final Backups backups;
        private final EmailConfig_1 email;
        private final BuildCache buildCache;
        private final BuildScans buildScans;
        private final AdditionalTrust additionalTrust;
        private final Advanced advanced;
        /**
         * Supplied nested values are pushed into the shim before any resolve call. That marks them
         * STAGE_INITIALIZED, so their interface defaults are never computed. Only attributes left
         * null in the builder fall through to the EnterpriseConfig_1 default methods. If the set
         * and resolve calls were swapped, defaults would run even for supplied values. A default
         * that reads another attribute could then see that attribute's default instead of the
         * supplied value.
         */
        private EnterpriseConfig_1Immutable(EnterpriseConfig_1Builder builder) {
            this.systemPassword = builder.systemPassword;
            // Optional attributes bypass the shim. A null builder field leaves them absent rather
            // than defaulted.
            this.backups = toValueBackups(builder.backups);
            this.email = toValueEmailConfig(builder.email);
            this.additionalTrust = builder.additionalTrust;
            if (builder.helpContact != null) {
                initShim.setHelpContact(toValueHelpContact(builder.helpContact));
            }
            if (builder.dailyMaintenanceTime != null) {
                initShim.setDailyMaintenanceTime(builder.dailyMaintenanceTime);
            }
            if (builder.auth != null) {
                initShim.setAuth(toValueAuth(builder.auth));
            }
            if (builder.buildCache != null) {
                initShim.setBuildCache(toValueBuildCache(builder.buildCache));
            }
            if (builder.buildScans != null) {
                initShim.setBuildScans(toValueBuildScans(builder.buildScans));
            }
            if (builder.advanced != null) {
                initShim.setAdvanced(toValueAdvanced(builder.advanced));
            }
            // The order of these resolve calls does not decide the result. A default that reads
            // another attribute calls back through the public getter. That getter still sees the
            // non-null shim and resolves the other attribute on demand.
            this.helpContact = initShim.resolveHelpContact();
            this.dailyMaintenanceTime = initShim.resolveDailyMaintenanceTime();
            this.auth = initShim.resolveAuth();
            this.buildCache = initShim.resolveBuildCache();
            this.buildScans = initShim.resolveBuildScans();
            this.advanced = initShim.resolveAdvanced();
            // Dropping the shim switches every getter from the shim to the final fields. From here
            // on the interface defaults are never called again for this instance.
            this.initShim = null;
        }
        
        /**
         * The copy-with methods use this constructor. It takes values that are already resolved
         * and checks none of them, and it drops the shim at once because no default needs
         * computing.
         */
        private EnterpriseConfig_1Immutable(
            HashedSecret systemPassword,
            HelpContact_1 helpContact,
            DailyMaintenanceTime dailyMaintenanceTime,
            Auth_1 auth,
            Backups backups,
            EmailConfig_1 email,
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
         * These are the per-attribute resolution states. STAGE_INITIALIZING marks a default that
         * is being computed right now, and that is how re-entry is detected.
         */
        private static final byte STAGE_INITIALIZING = -1;
        private static final byte STAGE_UNINITIALIZED = 0;
        private static final byte STAGE_INITIALIZED = 1;
        /**
         * Instance initializers run before the constructor body, so the shim exists while the
         * builder constructor resolves defaults. It is volatile so an unlocked getter sees either
         * the live shim or null. It is transient so Java serialization skips it.
         */
        private transient volatile InitShim initShim = new InitShim();
        
        // Resolves defaulted attributes during construction and detects initializer cycles
        private final class InitShim {
            private byte helpContactState = STAGE_UNINITIALIZED;
            private HelpContact_1 helpContact;
        
            /**
             * This resolves the default lazily. The default method may read helpContact again,
             * either directly or through another attribute's default. It then re-enters here while
             * the state is STAGE_INITIALIZING and fails with the cycle message instead of
             * recursing without end.
             */
            HelpContact_1 resolveHelpContact() {
                if (helpContactState == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
                if (helpContactState == STAGE_UNINITIALIZED) {
                    helpContactState = STAGE_INITIALIZING;
                    // The default is turned into an immutable copy through a fresh builder. A null
                    // default passes through as null.
                    this.helpContact = toValueHelpContact(getHelpContactInitialize());
                    helpContactState = STAGE_INITIALIZED;
                }
                return this.helpContact;
            }
        
            /**
             * This marks the value as supplied, so resolveHelpContact returns it without calling
             * the default.
             */
            void setHelpContact(HelpContact_1Builder.HelpContact_1Immutable helpContact) {
                this.helpContact = helpContact;
                helpContactState = STAGE_INITIALIZED;
            }
        
            private byte dailyMaintenanceState = STAGE_UNINITIALIZED;
            private DailyMaintenanceTime dailyMaintenanceTime;
        
            DailyMaintenanceTime resolveDailyMaintenanceTime() {
                if (dailyMaintenanceState == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
                if (dailyMaintenanceState == STAGE_UNINITIALIZED) {
                    dailyMaintenanceState = STAGE_INITIALIZING;
                    // Unlike the other defaulted attributes, a null default here throws
                    // NullPointerException rather than being stored.
                    this.dailyMaintenanceTime = Objects.requireNonNull(getDailyMaintenanceTimeInitialize(), "dailyMaintenanceTime");
                    dailyMaintenanceState = STAGE_INITIALIZED;
                }
                return this.dailyMaintenanceTime;
            }
        
            void setDailyMaintenanceTime(DailyMaintenanceTime dailyMaintenanceTime) {
                this.dailyMaintenanceTime = dailyMaintenanceTime;
                dailyMaintenanceState = STAGE_INITIALIZED;
            }
        
            private byte authState = STAGE_UNINITIALIZED;
            private Auth_1 auth;
        
            Auth_1 resolveAuth() {
                if (authState == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
                if (authState == STAGE_UNINITIALIZED) {
                    authState = STAGE_INITIALIZING;
                    this.auth = toValueAuth(getAuthInitialize());
                    authState = STAGE_INITIALIZED;
                }
                return this.auth;
            }
        
            void setAuth(Auth_1Builder.Auth_1Immutable auth) {
                this.auth = auth;
                authState = STAGE_INITIALIZED;
            }
        
            private byte buildCacheState = STAGE_UNINITIALIZED;
            private BuildCache buildCache;
        
            BuildCache resolveBuildCache() {
                if (buildCacheState == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
                if (buildCacheState == STAGE_UNINITIALIZED) {
                    buildCacheState = STAGE_INITIALIZING;
                    this.buildCache = toValueBuildCache(getBuildCacheInitialize());
                    buildCacheState = STAGE_INITIALIZED;
                }
                return this.buildCache;
            }
        
            void setBuildCache(BuildCacheBuilder.BuildCacheImmutable buildCache) {
                this.buildCache = buildCache;
                buildCacheState = STAGE_INITIALIZED;
            }
        
            private byte buildScansState = STAGE_UNINITIALIZED;
            private BuildScans buildScans;
        
            BuildScans resolveBuildScans() {
                if (buildScansState == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
                if (buildScansState == STAGE_UNINITIALIZED) {
                    buildScansState = STAGE_INITIALIZING;
                    this.buildScans = toValueBuildScans(getBuildScansInitialize());
                    buildScansState = STAGE_INITIALIZED;
                }
                return this.buildScans;
            }
        
            void setBuildScans(BuildScansBuilder.BuildScansImmutable buildScans) {
                this.buildScans = buildScans;
                buildScansState = STAGE_INITIALIZED;
            }
        
            private byte advancedState = STAGE_UNINITIALIZED;
            private Advanced advanced;
        
            Advanced resolveAdvanced() {
                if (advancedState == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
                if (advancedState == STAGE_UNINITIALIZED) {
                    advancedState = STAGE_INITIALIZING;
                    this.advanced = toValueAdvanced(getAdvancedInitialize());
                    advancedState = STAGE_INITIALIZED;
                }
                return this.advanced;
            }
        
            void setAdvanced(AdvancedBuilder.AdvancedImmutable advanced) {
                this.advanced = advanced;
                advancedState = STAGE_INITIALIZED;
            }
        
            /**
             * This lists every attribute whose initializer is still running, which is the chain of
             * defaults in progress when the cycle was hit. Example: the auth default reads
             * buildCache, and the buildCache default reads auth. The message then ends with [auth,
             * buildCache].
             */
            private String formatInitCycleMessage() {
                List<String> attributes = new ArrayList<>();
                if (helpContactState == STAGE_INITIALIZING) attributes.add("helpContact");
                if (dailyMaintenanceState == STAGE_INITIALIZING) attributes.add("dailyMaintenanceTime");
                if (authState == STAGE_INITIALIZING) attributes.add("auth");
                if (buildCacheState == STAGE_INITIALIZING) attributes.add("buildCache");
                if (buildScansState == STAGE_INITIALIZING) attributes.add("buildScans");
                if (advancedState == STAGE_INITIALIZING) attributes.add("advanced");
                return "Cannot build EnterpriseConfig_1, attribute initializers form cycle " + attributes;
            }
        }
        
        /**
         * This calls the default method declared on EnterpriseConfig_1 and bypasses this class's
         * getter override. Calling the override would route back into the shim and report a cycle.
         */
        private HelpContact_1 getHelpContactInitialize() {
            return EnterpriseConfig_1.super.getHelpContact();
        }
        
        private DailyMaintenanceTime getDailyMaintenanceTimeInitialize() {
            return EnterpriseConfig_1.super.getDailyMaintenanceTime();
        }
        
        private Auth_1 getAuthInitialize() {
            return EnterpriseConfig_1.super.getAuth();
        }
        
        private BuildCache getBuildCacheInitialize() {
            return EnterpriseConfig_1.super.getBuildCache();
        }
        
        private BuildScans getBuildScansInitialize() {
            return EnterpriseConfig_1.super.getBuildScans();
        }
        
        private Advanced getAdvancedInitialize() {
            return EnterpriseConfig_1.super.getAdvanced();
        }
        
        /**
         * @return The value for the {@code systemPassword} attribute
         */
        @JsonProperty("systemPassword")
        @Override
        public HashedSecret getSystemPassword() {
            return systemPassword;
        }
        
        /**
         * @return The value for the {@code helpContact} attribute
         */
        @JsonProperty("helpContact")
        @Override
        public HelpContact_1 getHelpContact() {
            // The shim is read once into a local, so the null check and the call use the same
            // reference. It is non-null only while the constructor runs.
            InitShim shim = this.initShim;
            return shim != null
                ? shim.resolveHelpContact()
                : this.helpContact;
        }
        
        /**
         * @return The value for the {@code dailyMaintenanceTime} attribute
         */
        @JsonProperty("dailyMaintenanceTime")
        @Override
        public DailyMaintenanceTime getDailyMaintenanceTime() {
            InitShim shim = this.initShim;
            return shim != null
                ? shim.resolveDailyMaintenanceTime()
                : this.dailyMaintenanceTime;
        }
        
        /**
         * @return The value for the {@code auth} attribute
         */
        @JsonProperty("auth")
        @Override
        public Auth_1 getAuth() {
            InitShim shim = this.initShim;
            return shim != null
                ? shim.resolveAuth()
                : this.auth;
        }
        
        /**
         * @return The value for the {@code backups} attribute
         */
        @JsonProperty("backups")
        @Override
        public Optional<Backups> getBackups() {
            return Optional.ofNullable(backups);
        }
        
        /**
         * @return The value for the {@code email} attribute
         */
        @JsonProperty("email")
        @Override
        public Optional<EmailConfig_1> getEmail() {
            return Optional.ofNullable(email);
        }
        
        /**
         * @return The value for the {@code buildCache} attribute
         */
        @JsonProperty("buildCache")
        @Override
        public BuildCache getBuildCache() {
            InitShim shim = this.initShim;
            return shim != null
                ? shim.resolveBuildCache()
                : this.buildCache;
        }
        
        /**
         * @return The value for the {@code buildScans} attribute
         */
        @JsonProperty("buildScans")
        @Override
        public BuildScans getBuildScans() {
            InitShim shim = this.initShim;
            return shim != null
                ? shim.resolveBuildScans()
                : this.buildScans;
        }
        
        /**
         * @return The value for the {@code additionalTrust} attribute
         */
        @JsonProperty("additionalTrust")
        @Override
        public Optional<AdditionalTrust> getAdditionalTrust() {
            return Optional.ofNullable(additionalTrust);
        }
        
        /**
         * @return The value for the {@code advanced} attribute
         */
        @JsonProperty("advanced")
        @Override
        public Advanced getAdvanced() {
            InitShim shim = this.initShim;
            return shim != null
                ? shim.resolveAdvanced()
                : this.advanced;
        }
        
        /**
         * Copy the current immutable object by setting a value for the {@link EnterpriseConfig_1#getSystemPassword() systemPassword} attribute.
         * A reference equality check is used to prevent copying of the same value by returning {@code this}.
         * @param value A new value for systemPassword
         * @return A modified copy of the {@code this} object
         */
        public final EnterpriseConfig_1Immutable systemPassword(HashedSecret value) {
            // This is an identity check, not equals. An equal but distinct value still produces a
            // new instance.
            if (this.systemPassword == value) return this;
            HashedSecret newValue = Objects.requireNonNull(value, "systemPassword");
            return new EnterpriseConfig_1Immutable(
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
         * Copy the current immutable object by setting a value for the {@link EnterpriseConfig_1#getHelpContact() helpContact} attribute.
         * A reference equality check is used to prevent copying of the same value by returning {@code this}.
         * @param value A new value for helpContact
         * @return A modified copy of the {@code this} object
         */
        public final EnterpriseConfig_1Immutable helpContact(HelpContact_1 value) {
            if (this.helpContact == value) return this;
            // The new value is rebuilt through a builder, so the stored value is an immutable copy
            // rather than the argument.
            HelpContact_1Builder.HelpContact_1Immutable newValue = new HelpContact_1Builder().copyFrom(value).build();
            return new EnterpriseConfig_1Immutable(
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
         * Copy the current immutable object by setting a value for the {@link EnterpriseConfig_1#getDailyMaintenanceTime() dailyMaintenanceTime} attribute.
         * A reference equality check is used to prevent copying of the same value by returning {@code this}.
         * @param value A new value for dailyMaintenanceTime
         * @return A modified copy of the {@code this} object
         */
        public final EnterpriseConfig_1Immutable dailyMaintenanceTime(DailyMaintenanceTime value) {
            if (this.dailyMaintenanceTime == value) return this;
            DailyMaintenanceTime newValue = Objects.requireNonNull(value, "dailyMaintenanceTime");
            return new EnterpriseConfig_1Immutable(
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
         * Copy the current immutable object by setting a value for the {@link EnterpriseConfig_1#getAuth() auth} attribute.
         * A reference equality check is used to prevent copying of the same value by returning {@code this}.
         * @param value A new value for auth
         * @return A modified copy of the {@code this} object
         */
        public final EnterpriseConfig_1Immutable auth(Auth_1 value) {
            if (this.auth == value) return this;
            // The new value is rebuilt through a builder, so the stored value is an immutable copy
            // rather than the argument.
            Auth_1Builder.Auth_1Immutable newValue = new Auth_1Builder().copyFrom(value).build();
            return new EnterpriseConfig_1Immutable(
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
         * Copy the current immutable object by setting a <i>present</i> value for the optional {@link EnterpriseConfig_1#getBackups() backups} attribute.
         * A reference equality check is used on the value to prevent copying of the same value by returning {@code this}.
         * @param value The value for backups
         * @return A modified copy of {@code this} object
         */
        public final EnterpriseConfig_1Immutable backups(Backups value) {
            // The null check runs before the identity check, so null always throws. Clearing
            // backups needs the Optional overload.
            Backups newValue = Objects.requireNonNull(value, "backups");
            if (this.backups == newValue) return this;
            return new EnterpriseConfig_1Immutable(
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
         * Copy the current immutable object by setting an optional value for the {@link EnterpriseConfig_1#getBackups() backups} attribute.
         * A shallow reference equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
         * @param optional A value for backups
         * @return A modified copy of {@code this} object
         */
        public final EnterpriseConfig_1Immutable backups(Optional<? extends Backups> optional) {
            // An empty Optional removes backups. If backups is already absent, the same instance
            // is returned.
            Backups value = optional.orElse(null);
            if (this.backups == value) return this;
            return new EnterpriseConfig_1Immutable(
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
         * Copy the current immutable object by setting a <i>present</i> value for the optional {@link EnterpriseConfig_1#getEmail() email} attribute.
         * A reference equality check is used on the value to prevent copying of the same value by returning {@code this}.
         * @param value The value for email
         * @return A modified copy of {@code this} object
         */
        public final EnterpriseConfig_1Immutable email(EmailConfig_1 value) {
            // The null check runs before the identity check, so null always throws. Clearing email
            // needs the Optional overload.
            EmailConfig_1 newValue = Objects.requireNonNull(value, "email");
            if (this.email == newValue) return this;
            return new EnterpriseConfig_1Immutable(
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
         * Copy the current immutable object by setting an optional value for the {@link EnterpriseConfig_1#getEmail() email} attribute.
         * A shallow reference equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
         * @param optional A value for email
         * @return A modified copy of {@code this} object
         */
        public final EnterpriseConfig_1Immutable email(Optional<? extends EmailConfig_1> optional) {
            // An empty Optional removes email. If email is already absent, the same instance is
            // returned.
            EmailConfig_1 value = optional.orElse(null);
            if (this.email == value) return this;
            return new EnterpriseConfig_1Immutable(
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
         * Copy the current immutable object by setting a value for the {@link EnterpriseConfig_1#getBuildCache() buildCache} attribute.
         * A reference equality check is used to prevent copying of the same value by returning {@code this}.
         * @param value A new value for buildCache
         * @return A modified copy of the {@code this} object
         */
        public final EnterpriseConfig_1Immutable buildCache(BuildCache value) {
            if (this.buildCache == value) return this;
            BuildCacheBuilder.BuildCacheImmutable newValue = new BuildCacheBuilder().from(value).build();
            return new EnterpriseConfig_1Immutable(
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
         * Copy the current immutable object by setting a value for the {@link EnterpriseConfig_1#getBuildScans() buildScans} attribute.
         * A reference equality check is used to prevent copying of the same value by returning {@code this}.
         * @param value A new value for buildScans
         * @return A modified copy of the {@code this} object
         */
        public final EnterpriseConfig_1Immutable buildScans(BuildScans value) {
            if (this.buildScans == value) return this;
            BuildScansBuilder.BuildScansImmutable newValue = new BuildScansBuilder().from(value).build();
            return new EnterpriseConfig_1Immutable(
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
         * Copy the current immutable object by setting a <i>present</i> value for the optional {@link EnterpriseConfig_1#getAdditionalTrust() additionalTrust} attribute.
         * A reference equality check is used on the value to prevent copying of the same value by returning {@code this}.
         * @param value The value for additionalTrust
         * @return A modified copy of {@code this} object
         */
        public final EnterpriseConfig_1Immutable additionalTrust(AdditionalTrust value) {
            // The null check runs first, so null always throws. Clearing additionalTrust needs the
            // Optional overload.
            AdditionalTrust newValue = Objects.requireNonNull(value, "additionalTrust");
            if (this.additionalTrust == newValue) return this;
            return new EnterpriseConfig_1Immutable(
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
         * Copy the current immutable object by setting an optional value for the {@link EnterpriseConfig_1#getAdditionalTrust() additionalTrust} attribute.
         * A shallow reference equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
         * @param optional A value for additionalTrust
         * @return A modified copy of {@code this} object
         */
        public final EnterpriseConfig_1Immutable additionalTrust(Optional<? extends AdditionalTrust> optional) {
            // An empty Optional removes additionalTrust. If it is already absent, the same
            // instance is returned.
            AdditionalTrust value = optional.orElse(null);
            if (this.additionalTrust == value) return this;
            return new EnterpriseConfig_1Immutable(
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
         * Copy the current immutable object by setting a value for the {@link EnterpriseConfig_1#getAdvanced() advanced} attribute.
         * A reference equality check is used to prevent copying of the same value by returning {@code this}.
         * @param value A new value for advanced
         * @return A modified copy of the {@code this} object
         */
        public final EnterpriseConfig_1Immutable advanced(Advanced value) {
            if (this.advanced == value) return this;
            AdvancedBuilder.AdvancedImmutable newValue = new AdvancedBuilder().from(value).build();
            return new EnterpriseConfig_1Immutable(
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
         * This instance is equal to all instances of {@code EnterpriseConfig_1Immutable} that have equal attribute values.
         * @return {@code true} if {@code this} is equal to {@code another} instance
         */
        @Override
        public boolean equals(Object another) {
            // Only EnterpriseConfig_1Immutable instances can be equal. Another EnterpriseConfig_1
            // implementation holding the same values never is.
            if (this == another) return true;
            return another instanceof EnterpriseConfig_1Immutable
                && equalTo((EnterpriseConfig_1Immutable) another);
        }
        
        private boolean equalTo(EnterpriseConfig_1Immutable another) {
            // Required and defaulted attributes are compared with equals directly, which relies on
            // them being non-null after construction. Optional ones go through Objects.equals,
            // where two absent values match.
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
            // Each step computes h = 33 * h + field hash, because h + (h << 5) is 33h. Int
            // overflow wraps silently. Absent optional fields add 0 through Objects.hashCode.
            // Example: if systemPassword hashed to 7, the first step gives h = 5381 * 33 + 7 =
            // 177580.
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
         * Prints the immutable value {@code EnterpriseConfig_1} with attribute values.
         * @return A string representation of the value
         */
        @Override
        public String toString() {
            // omitNullValues leaves absent optional attributes out of the output instead of
            // printing them as null.
            return MoreObjects.toStringHelper("EnterpriseConfig_1")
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
         */
        @Deprecated
        @JsonDeserialize
        @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
        static final class JsonHolder implements EnterpriseConfig_1 {
            /**
             * These fields are only a carrier for Jackson. Field auto-detection is off, so only
             * the annotated setters fill them.
             */
            HashedSecret systemPassword;
            HelpContact_1 helpContact;
            DailyMaintenanceTime dailyMaintenanceTime;
            Auth_1 auth;
            /**
             * Optional fields start empty, so a key missing from the JSON leaves them empty rather
             * than null.
             */
            Optional<Backups> backups = Optional.empty();
            Optional<EmailConfig_1> email = Optional.empty();
            BuildCache buildCache;
            BuildScans buildScans;
            Optional<AdditionalTrust> additionalTrust = Optional.empty();
            Advanced advanced;
            
            @JsonProperty("systemPassword")
            public void setSystemPassword(HashedSecret systemPassword) {
                this.systemPassword = systemPassword;
            }
            
            @JsonProperty("helpContact")
            public void setHelpContact(HelpContact_1 helpContact) {
                this.helpContact = helpContact;
            }
            
            @JsonProperty("dailyMaintenanceTime")
            public void setDailyMaintenanceTime(DailyMaintenanceTime dailyMaintenanceTime) {
                this.dailyMaintenanceTime = dailyMaintenanceTime;
            }
            
            @JsonProperty("auth")
            public void setAuth(Auth_1 auth) {
                this.auth = auth;
            }
            
            @JsonProperty("backups")
            public void setBackups(Optional<Backups> backups) {
                this.backups = backups;
            }
            
            @JsonProperty("email")
            public void setEmail(Optional<EmailConfig_1> email) {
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
             * Every getter throws, because fromJson reads the fields directly. A JsonHolder must
             * never be used as a real EnterpriseConfig_1.
             */
            @Override
            public HashedSecret getSystemPassword() { throw new UnsupportedOperationException(); }
            
            @Override
            public HelpContact_1 getHelpContact() { throw new UnsupportedOperationException(); }
            
            @Override
            public DailyMaintenanceTime getDailyMaintenanceTime() { throw new UnsupportedOperationException(); }
            
            @Override
            public Auth_1 getAuth() { throw new UnsupportedOperationException(); }
            
            @Override
            public Optional<Backups> getBackups() { throw new UnsupportedOperationException(); }
            
            @Override
            public Optional<EmailConfig_1> getEmail() { throw new UnsupportedOperationException(); }
            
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
         * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>
         */
        @Deprecated
        @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
        static EnterpriseConfig_1Immutable fromJson(JsonHolder json) {
            EnterpriseConfig_1Builder builder = new EnterpriseConfig_1Builder();
            // Each null check lets a missing JSON value fall back to the builder. Defaulted
            // attributes get their interface defaults and optional ones stay absent. A missing
            // systemPassword makes build() throw IllegalStateException.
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
            // If Jackson passed null to the setter, the field becomes null. The check keeps that
            // null out of setBackups(Optional), which calls orElse on its argument.
            if (json.backups != null) {
                builder.setBackups(json.backups);
            }
            if (json.email != null) {
                builder.setEmail(json.email);
            }
            if (json.buildCache != null) {
                builder.setBuildCache(json.buildCache);
            }
            if (json.buildScans != null) {
                builder.setBuildScans(json.buildScans);
            }
            if (json.additionalTrust != null) {
                builder.setAdditionalTrust(json.additionalTrust);
            }
            if (json.advanced != null) {
                builder.setAdvanced(json.advanced);
            }
            return builder.build();
        }
        
        /**
         * Construct a new immutable {@code EnterpriseConfig_1} instance.
         * @param instance The instance whose attributes were used
         * @return An immutable EnterpriseConfig_1 instance
         */
        public static EnterpriseConfig_1Immutable copyOf(EnterpriseConfig_1 instance) {
            // An instance that is already immutable is returned as is, without copying.
            if (instance instanceof EnterpriseConfig_1Immutable) {
                return (EnterpriseConfig_1Immutable) instance;
            }
            // Any other instance is copied through copyFrom, which calls every getter. A
            // JsonHolder therefore throws UnsupportedOperationException here.
            return new EnterpriseConfig_1Builder()
                .copyFrom(instance)
                .build();
        }
        
                /**
                 * Every toValue and toBuilder helper passes null through as null, so an unset
                 * builder field stays null instead of failing.
                 */
                private static HelpContact_1Builder.HelpContact_1Immutable toValueHelpContact(HelpContact_1Builder builder) {
          if (builder == null) return null;
          return builder.build();
        }
        
              private static HelpContact_1 toValueHelpContact(HelpContact_1 value) {
          if (value == null) return null;
          return new HelpContact_1Builder().copyFrom(value).build();
        }
        
      
        private static HelpContact_1Builder toBuilderHelpContact(HelpContact_1 value) {
          if (value == null) return null;
          return new HelpContact_1Builder().copyFrom(value);
        }
        
                private static Auth_1Builder.Auth_1Immutable toValueAuth(Auth_1Builder builder) {
          if (builder == null) return null;
          return builder.build();
        }
        
              private static Auth_1 toValueAuth(Auth_1 value) {
          if (value == null) return null;
          return new Auth_1Builder().copyFrom(value).build();
        }
        
      
        private static Auth_1Builder toBuilderAuth(Auth_1 value) {
          if (value == null) return null;
          return new Auth_1Builder().copyFrom(value);
        }
        
                private static BackupsBuilder.BackupsImmutable toValueBackups(BackupsBuilder builder) {
          if (builder == null) return null;
          return builder.build();
        }
        
              private static Backups toValueBackups(Backups value) {
          if (value == null) return null;
          return new BackupsBuilder().copyFrom(value).build();
        }
        
      
        private static BackupsBuilder toBuilderBackups(Backups value) {
          if (value == null) return null;
          return new BackupsBuilder().copyFrom(value);
        }
        
                private static EmailConfig_1Builder.EmailConfig_1Immutable toValueEmailConfig(EmailConfig_1Builder builder) {
          if (builder == null) return null;
          return builder.build();
        }
        
              private static EmailConfig_1 toValueEmailConfig(EmailConfig_1 value) {
          if (value == null) return null;
          return new EmailConfig_1Builder().from(value).build();
        }
        
      
        private static EmailConfig_1Builder toBuilderEmailConfig(EmailConfig_1 value) {
          if (value == null) return null;
          return new EmailConfig_1Builder().from(value);
        }
        
                private static BuildCacheBuilder.BuildCacheImmutable toValueBuildCache(BuildCacheBuilder builder) {
          if (builder == null) return null;
          return builder.build();
        }
        
              private static BuildCache toValueBuildCache(BuildCache value) {
          if (value == null) return null;
          return new BuildCacheBuilder().from(value).build();
        }
        
      
        private static BuildCacheBuilder toBuilderBuildCache(BuildCache value) {
          if (value == null) return null;
          return new BuildCacheBuilder().from(value);
        }
        
                private static BuildScansBuilder.BuildScansImmutable toValueBuildScans(BuildScansBuilder builder) {
          if (builder == null) return null;
          return builder.build();
        }
        
              private static BuildScans toValueBuildScans(BuildScans value) {
          if (value == null) return null;
          return new BuildScansBuilder().from(value).build();
        }
        
      
        private static BuildScansBuilder toBuilderBuildScans(BuildScans value) {
          if (value == null) return null;
          return new BuildScansBuilder().from(value);
        }
        
                private static AdvancedBuilder.AdvancedImmutable toValueAdvanced(AdvancedBuilder builder) {
          if (builder == null) return null;
          return builder.build();
        }
        
              private static Advanced toValueAdvanced(Advanced value) {
          if (value == null) return null;
          return new AdvancedBuilder().from(value).build();
        }
        
      
        private static AdvancedBuilder toBuilderAdvanced(Advanced value) {
          if (value == null) return null;
          return new AdvancedBuilder().from(value);
        }
        
    }    
            
              private static HelpContact_1Builder.HelpContact_1Immutable toImmutableHelpContact(HelpContact_1Builder builder) {
          if (builder == null) return null;
          return builder.build();
        }
        
              /**
               * The outer helpers follow the same rule: a null value yields null instead of a
               * copy.
               */
              private static HelpContact_1 immutableCopyOfHelpContact(HelpContact_1 value) {
          if (value == null) return null;
          return new HelpContact_1Builder().copyFrom(value).build();
        }
        
      
        private static HelpContact_1Builder toHelpContactBuilder(HelpContact_1 value) {
          if (value == null) return null;
          return new HelpContact_1Builder().copyFrom(value);
        }
        
              private static Auth_1Builder.Auth_1Immutable toImmutableAuth(Auth_1Builder builder) {
          if (builder == null) return null;
          return builder.build();
        }
        
              private static Auth_1 immutableCopyOfAuth(Auth_1 value) {
          if (value == null) return null;
          return new Auth_1Builder().copyFrom(value).build();
        }
        
      
        private static Auth_1Builder toAuthBuilder(Auth_1 value) {
          if (value == null) return null;
          return new Auth_1Builder().copyFrom(value);
        }
        
              private static BackupsBuilder.BackupsImmutable toImmutableBackups(BackupsBuilder builder) {
          if (builder == null) return null;
          return builder.build();
        }
        
              private static Backups immutableCopyOfBackups(Backups value) {
          if (value == null) return null;
          return new BackupsBuilder().copyFrom(value).build();
        }
        
      
        private static BackupsBuilder toBackupsBuilder(Backups value) {
          if (value == null) return null;
          return new BackupsBuilder().copyFrom(value);
        }
        
              private static EmailConfig_1Builder.EmailConfig_1Immutable toImmutableEmailConfig(EmailConfig_1Builder builder) {
          if (builder == null) return null;
          return builder.build();
        }
        
              private static EmailConfig_1 immutableCopyOfEmailConfig(EmailConfig_1 value) {
          if (value == null) return null;
          return new EmailConfig_1Builder().from(value).build();
        }
        
      
        private static EmailConfig_1Builder toEmailConfigBuilder(EmailConfig_1 value) {
          if (value == null) return null;
          return new EmailConfig_1Builder().from(value);
        }
        
              private static BuildCacheBuilder.BuildCacheImmutable toImmutableBuildCache(BuildCacheBuilder builder) {
          if (builder == null) return null;
          return builder.build();
        }
        
              private static BuildCache immutableCopyOfBuildCache(BuildCache value) {
          if (value == null) return null;
          return new BuildCacheBuilder().from(value).build();
        }
        
      
        private static BuildCacheBuilder toBuildCacheBuilder(BuildCache value) {
          if (value == null) return null;
          return new BuildCacheBuilder().from(value);
        }
        
              private static BuildScansBuilder.BuildScansImmutable toImmutableBuildScans(BuildScansBuilder builder) {
          if (builder == null) return null;
          return builder.build();
        }
        
              private static BuildScans immutableCopyOfBuildScans(BuildScans value) {
          if (value == null) return null;
          return new BuildScansBuilder().from(value).build();
        }
        
      
        private static BuildScansBuilder toBuildScansBuilder(BuildScans value) {
          if (value == null) return null;
          return new BuildScansBuilder().from(value);
        }
        
              private static AdvancedBuilder.AdvancedImmutable toImmutableAdvanced(AdvancedBuilder builder) {
          if (builder == null) return null;
          return builder.build();
        }
        
              private static Advanced immutableCopyOfAdvanced(Advanced value) {
          if (value == null) return null;
          return new AdvancedBuilder().from(value).build();
        }
        
      
        private static AdvancedBuilder toAdvancedBuilder(Advanced value) {
          if (value == null) return null;
          return new AdvancedBuilder().from(value);
        }
        
  }
