package com.torronix.enterprise.config.model.model;

import com.torronix.annotations.ImmutableStyle;
import com.google.common.base.MoreObjects;
import com.google.common.primitives.Booleans;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

/**
 * Builder for BuildCacheAppJvmOptionsImmutable. Attributes left unset take the interface's default
 * getters at build time. The builder therefore records which attributes were set, rather than
 * treating 0 or false as unset.
 */
public final class BuildCacheAppJvmOptionsBuilder
    implements AppJvmOptions.Builder<BuildCacheAppJvmOptions, BuildCacheAppJvmOptionsBuilder>
{
    /**
     * One bit per attribute that has a default. Setting the attribute sets its bit, so build()
     * keeps the given value, even 0 or false, instead of the default. additionalOptions has no bit
     * because null already means absent.
     */
    private static final long INCLUDE_BASE_OPTIONS_BIT = 0x1L;
    private static final long HEAP_MEMORY_BIT = 0x2L;
    private static final long OFF_HEAP_MEMORY_BIT = 0x4L;
    private long initBits;

    private String additionalOptions;
    private boolean includeBaseOptions;
    private int heapMemory;
    private int offHeapMemory;

    /**
     * Fill a builder with attribute values from the provided {@code BuildCacheAppJvmOptions} instance.
     *
     * @param instance
     *     The instance from which to copy values
     *
     * @return {@code this} builder for use in a chained invocation
     */
    public final BuildCacheAppJvmOptionsBuilder from( BuildCacheAppJvmOptions instance )
    {
        Objects.requireNonNull( instance, "instance" );
        copyFromInstance( instance );
        return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code AppJvmOptions} instance.
     *
     * @param instance
     *     The instance from which to copy values
     *
     * @return {@code this} builder for use in a chained invocation
     */
    public final BuildCacheAppJvmOptionsBuilder from( AppJvmOptions instance )
    {
        Objects.requireNonNull( instance, "instance" );
        copyFromInstance( instance );
        return this;
    }

    /**
     * Copies every attribute the source exposes. The object may match both branches. The local
     * bits make sure heapMemory and offHeapMemory are copied only once, from the first branch that
     * matches. Values read through the source's getters count as explicitly set, so the defaults
     * it reports are kept rather than recomputed.
     */
    private void copyFromInstance( Object object )
    {
        // local flags of attributes already copied: 0x1 heapMemory, 0x2 offHeapMemory
        long bits = 0;
        if ( object instanceof BuildCacheAppJvmOptions )
        {
            BuildCacheAppJvmOptions instance = ( BuildCacheAppJvmOptions )object;
            if ( ( bits & 0x1L ) == 0 )
            {
                setHeapMemory( instance.getHeapMemory() );
                bits |= 0x1L;
            }
            if ( ( bits & 0x2L ) == 0 )
            {
                setOffHeapMemory( instance.getOffHeapMemory() );
                bits |= 0x2L;
            }
        }
        if ( object instanceof AppJvmOptions )
        {
            AppJvmOptions instance = ( AppJvmOptions )object;
            setIncludeBaseOptions( instance.getIncludeBaseOptions() );
            Optional<String> additionalOptionsOptional = instance.getAdditionalOptions();
            // An absent additionalOptions leaves the builder's current value in place instead of
            // clearing it.
            if ( additionalOptionsOptional.isPresent() )
            {
                setAdditionalOptions( additionalOptionsOptional );
            }
            // Skipped when the BuildCacheAppJvmOptions branch already copied it.
            if ( ( bits & 0x1L ) == 0 )
            {
                setHeapMemory( instance.getHeapMemory() );
                bits |= 0x1L;
            }
            if ( ( bits & 0x2L ) == 0 )
            {
                setOffHeapMemory( instance.getOffHeapMemory() );
                bits |= 0x2L;
            }
        }
    }

    /**
     * Initializes attribute {@link BuildCacheAppJvmOptions#getAdditionalOptions() additionalOptions} to the specified value.
     *
     * @param additionalOptions
     *     The value for additionalOptions
     *
     * @return {@code this} builder for use in a chained invocation
     */
    public final BuildCacheAppJvmOptionsBuilder setAdditionalOptions( String additionalOptions )
    {
        // Null is rejected here. The Optional overload is the way to clear the value.
        this.additionalOptions = Objects.requireNonNull( additionalOptions, "additionalOptions" );
        return this;
    }

    /**
     * Initializes the optional value {@link BuildCacheAppJvmOptions#getAdditionalOptions() additionalOptions} to
     * additionalOptions.
     *
     * @param additionalOptions
     *     The value for additionalOptions
     *
     * @return {@code this} builder for use in a chained invocation
     */
    @com.fasterxml.jackson.annotation.JsonProperty( "additionalOptions" )
    public final BuildCacheAppJvmOptionsBuilder setAdditionalOptions( Optional<String> additionalOptions )
    {
        // An empty Optional clears a previous value back to absent. A null Optional itself fails
        // with NullPointerException.
        this.additionalOptions = additionalOptions.orElse( null );
        return this;
    }

    /**
     * Initializes attribute {@link BuildCacheAppJvmOptions#getIncludeBaseOptions() includeBaseOptions} to the specified value.
     *
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link
     * BuildCacheAppJvmOptions#getIncludeBaseOptions() includeBaseOptions}.</em>
     *
     * @param includeBaseOptions
     *     The value for includeBaseOptions
     *
     * @return {@code this} builder for use in a chained invocation
     */
    @com.fasterxml.jackson.annotation.JsonProperty( "includeBaseOptions" )
    public final BuildCacheAppJvmOptionsBuilder setIncludeBaseOptions( boolean includeBaseOptions )
    {
        this.includeBaseOptions = includeBaseOptions;
        initBits |= INCLUDE_BASE_OPTIONS_BIT;
        return this;
    }

    /**
     * Initializes attribute {@link BuildCacheAppJvmOptions#getHeapMemory() heapMemory} to the specified value.
     *
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link
     * BuildCacheAppJvmOptions#getHeapMemory() heapMemory}.</em>
     *
     * @param heapMemory
     *     The value for heapMemory
     *
     * @return {@code this} builder for use in a chained invocation
     */
    @com.fasterxml.jackson.annotation.JsonProperty( "heapMemory" )
    public final BuildCacheAppJvmOptionsBuilder setHeapMemory( int heapMemory )
    {
        this.heapMemory = heapMemory;
        initBits |= HEAP_MEMORY_BIT;
        return this;
    }

    /**
     * Initializes attribute {@link BuildCacheAppJvmOptions#getOffHeapMemory() offHeapMemory} to the specified value.
     *
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link
     * BuildCacheAppJvmOptions#getOffHeapMemory() offHeapMemory}.</em>
     *
     * @param offHeapMemory
     *     The value for offHeapMemory
     *
     * @return {@code this} builder for use in a chained invocation
     */
    @com.fasterxml.jackson.annotation.JsonProperty( "offHeapMemory" )
    public final BuildCacheAppJvmOptionsBuilder setOffHeapMemory( int offHeapMemory )
    {
        this.offHeapMemory = offHeapMemory;
        initBits |= OFF_HEAP_MEMORY_BIT;
        return this;
    }

    /**
     * Clears the value of this {@code BuildCacheAppJvmOptionsBuilder} to allow reuse.
     *
     * @return {@code this} builder for use in a chained invocation
     */
    public BuildCacheAppJvmOptionsBuilder clear()
    {
        // Resetting initBits is what makes the next build() use the defaults again for every
        // attribute.
        initBits = 0;
        additionalOptions = null;
        includeBaseOptions = false;
        heapMemory = 0;
        offHeapMemory = 0;
        return this;
    }

    /**
     * Builds a new {@link BuildCacheAppJvmOptionsImmutable BuildCacheAppJvmOptionsImmutable}.
     *
     * @return An immutable instance of BuildCacheAppJvmOptions
     *
     * @throws java.lang.IllegalStateException
     *     if attribute initializers form a cycle
     */
    public BuildCacheAppJvmOptionsImmutable build()
    {
        // validate returns the shared default instance instead of the new one when all attributes
        // equal the defaults. Two builds may therefore return the same object.
        return BuildCacheAppJvmOptionsImmutable.validate( new BuildCacheAppJvmOptionsImmutable( this ) );
    }

    private boolean isIncludeBaseOptionsSet()
    {
        return ( initBits & INCLUDE_BASE_OPTIONS_BIT ) != 0;
    }

    private boolean isHeapMemorySet()
    {
        return ( initBits & HEAP_MEMORY_BIT ) != 0;
    }

    private boolean isOffHeapMemorySet()
    {
        return ( initBits & OFF_HEAP_MEMORY_BIT ) != 0;
    }

    public Object buildObject()
    {
        return build();
    }

    /**
     * These overrides satisfy the inherited builder type and delegate to the set methods, so both
     * paths set the same bits.
     */
    @com.fasterxml.jackson.annotation.JsonProperty( "includeBaseOptions" )
    public BuildCacheAppJvmOptionsBuilder withIncludeBaseOptions( boolean includeBaseOptions )
    {
        return setIncludeBaseOptions( includeBaseOptions );
    }

    @com.fasterxml.jackson.annotation.JsonProperty( "additionalOptions" )
    public BuildCacheAppJvmOptionsBuilder withAdditionalOptions( Optional additionalOptions )
    {
        return setAdditionalOptions( additionalOptions );
    }

    public BuildCacheAppJvmOptionsBuilder withAdditionalOptions( String additionalOptions )
    {
        return setAdditionalOptions( additionalOptions );
    }

    @com.fasterxml.jackson.annotation.JsonProperty( "offHeapMemory" )
    public BuildCacheAppJvmOptionsBuilder withOffHeapMemory( int offHeapMemory )
    {
        return setOffHeapMemory( offHeapMemory );
    }

    @com.fasterxml.jackson.annotation.JsonProperty( "heapMemory" )
    public BuildCacheAppJvmOptionsBuilder withHeapMemory( int heapMemory )
    {
        return setHeapMemory( heapMemory );
    }

    /**
     * Immutable value. During construction, attributes the builder did not give are taken from the
     * interface's default getters through initShim. Once construction ends, initShim is null and
     * the getters return the final fields.
     */
    @ImmutableStyle
    public static final class BuildCacheAppJvmOptionsImmutable
        implements BuildCacheAppJvmOptions
    {
        private final String additionalOptions;
        private final boolean includeBaseOptions;
        private final int heapMemory;
        private final int offHeapMemory;

        /**
         * Created by the field initializer, before any constructor body runs, so it is ready when
         * a constructor consults it. The getters check it first. A default getter that reads
         * another attribute during construction therefore gets that attribute's resolved value.
         */
        private transient volatile InitShim initShim = new InitShim();

        /**
         * Calls the interface's own default, bypassing the override in this class.
         */
        private boolean getIncludeBaseOptionsInitialize()
        {
            return BuildCacheAppJvmOptions.super.getIncludeBaseOptions();
        }

        private int getHeapMemoryInitialize()
        {
            return BuildCacheAppJvmOptions.super.getHeapMemory();
        }

        private int getOffHeapMemoryInitialize()
        {
            return BuildCacheAppJvmOptions.super.getOffHeapMemory();
        }

        /**
         * Per-attribute progress of lazy initialization. An attribute found INITIALIZING when read
         * again means its default getter depends, directly or through others, on itself.
         */
        private static final byte STAGE_INITIALIZING = -1;
        private static final byte STAGE_UNINITIALIZED = 0;
        private static final byte STAGE_INITIALIZED = 1;

        /**
         * Resolves each defaulted attribute at most once and detects cycles between default
         * getters. For example, say the default of heapMemory read getOffHeapMemory(), and that
         * default read getHeapMemory(). The second read of heapMemory would find it INITIALIZING
         * and throw.
         */
        private final class InitShim
        {
            private byte includeBaseOptionsState = STAGE_UNINITIALIZED;
            private boolean includeBaseOptionsValue;

            boolean getIncludeBaseOptions2()
            {
                if ( includeBaseOptionsState == STAGE_INITIALIZING )
                {
                    throw new IllegalStateException( formatInitCycleMessage() );
                }
                if ( includeBaseOptionsState == STAGE_UNINITIALIZED )
                {
                    // The state is marked before the initializer runs, so a re-entrant read is
                    // reported instead of recursing until the stack overflows.
                    includeBaseOptionsState = STAGE_INITIALIZING;
                    includeBaseOptionsValue = getIncludeBaseOptionsInitialize();
                    includeBaseOptionsState = STAGE_INITIALIZED;
                }
                return includeBaseOptionsValue;
            }

            /**
             * An explicit value skips the default initializer entirely.
             */
            void setIncludeBaseOptions( boolean includeBaseOptions )
            {
                includeBaseOptionsValue = includeBaseOptions;
                includeBaseOptionsState = STAGE_INITIALIZED;
            }

            private byte heapMemoryState = STAGE_UNINITIALIZED;
            private int heapMemoryValue;

            int getHeapMemory2()
            {
                if ( heapMemoryState == STAGE_INITIALIZING )
                {
                    throw new IllegalStateException( formatInitCycleMessage() );
                }
                if ( heapMemoryState == STAGE_UNINITIALIZED )
                {
                    heapMemoryState = STAGE_INITIALIZING;
                    heapMemoryValue = getHeapMemoryInitialize();
                    heapMemoryState = STAGE_INITIALIZED;
                }
                return heapMemoryValue;
            }

            void setHeapMemory( int heapMemory )
            {
                heapMemoryValue = heapMemory;
                heapMemoryState = STAGE_INITIALIZED;
            }

            private byte offHeapMemoryState = STAGE_UNINITIALIZED;
            private int offHeapMemoryValue;

            int getOffHeapMemory2()
            {
                if ( offHeapMemoryState == STAGE_INITIALIZING )
                {
                    throw new IllegalStateException( formatInitCycleMessage() );
                }
                if ( offHeapMemoryState == STAGE_UNINITIALIZED )
                {
                    offHeapMemoryState = STAGE_INITIALIZING;
                    offHeapMemoryValue = getOffHeapMemoryInitialize();
                    offHeapMemoryState = STAGE_INITIALIZED;
                }
                return offHeapMemoryValue;
            }

            void setOffHeapMemory( int offHeapMemory )
            {
                offHeapMemoryValue = offHeapMemory;
                offHeapMemoryState = STAGE_INITIALIZED;
            }

            /**
             * Lists every attribute whose initializer was still running when the cycle was found,
             * for example "[heapMemory, offHeapMemory]".
             */
            private String formatInitCycleMessage()
            {
                List<String> attributes = new ArrayList<>();
                if ( includeBaseOptionsState == STAGE_INITIALIZING )
                {
                    attributes.add( "includeBaseOptions" );
                }
                if ( heapMemoryState == STAGE_INITIALIZING )
                {
                    attributes.add( "heapMemory" );
                }
                if ( offHeapMemoryState == STAGE_INITIALIZING )
                {
                    attributes.add( "offHeapMemory" );
                }
                return "Cannot build BuildCacheAppJvmOptions, attribute initializers form cycle " + attributes;
            }
        }

        /**
         * Builds the all-defaults value used for INSTANCE, with additionalOptions absent.
         */
        private BuildCacheAppJvmOptionsImmutable()
        {
            this.additionalOptions = null;
            this.includeBaseOptions = this.initShim.getIncludeBaseOptions2();
            this.heapMemory = this.initShim.getHeapMemory2();
            this.offHeapMemory = this.initShim.getOffHeapMemory2();
            // Dropping the shim switches the getters over to the final fields.
            this.initShim = null;
        }

        /**
         * Explicit values go into the shim before any default is resolved. A default getter that
         * reads another attribute thus sees the builder's value for it, not that attribute's own
         * default.
         */
        private BuildCacheAppJvmOptionsImmutable( BuildCacheAppJvmOptionsBuilder builder )
        {
            this.additionalOptions = builder.additionalOptions;
            if ( builder.isIncludeBaseOptionsSet() )
            {
                initShim.setIncludeBaseOptions( builder.includeBaseOptions );
            }
            if ( builder.isHeapMemorySet() )
            {
                initShim.setHeapMemory( builder.heapMemory );
            }
            if ( builder.isOffHeapMemorySet() )
            {
                initShim.setOffHeapMemory( builder.offHeapMemory );
            }
            // Any attribute already reached through another attribute's initializer is returned
            // from the shim as resolved, not computed again.
            this.includeBaseOptions = this.initShim.getIncludeBaseOptions2();
            this.heapMemory = this.initShim.getHeapMemory2();
            this.offHeapMemory = this.initShim.getOffHeapMemory2();
            this.initShim = null;
        }

        /**
         * Takes already resolved values, so no initializers run. The copy-with methods use it.
         */
        private BuildCacheAppJvmOptionsImmutable(
            String additionalOptions,
            boolean includeBaseOptions,
            int heapMemory,
            int offHeapMemory )
        {
            this.additionalOptions = additionalOptions;
            this.includeBaseOptions = includeBaseOptions;
            this.heapMemory = heapMemory;
            this.offHeapMemory = offHeapMemory;
            this.initShim = null;
        }

        @com.fasterxml.jackson.annotation.JsonProperty( "additionalOptions" )
        @Override
        public Optional<String> getAdditionalOptions()
        {
            // Absent is stored as null and exposed as an empty Optional.
            return Optional.ofNullable( additionalOptions );
        }

        @com.fasterxml.jackson.annotation.JsonProperty( "includeBaseOptions" )
        @Override
        public boolean getIncludeBaseOptions()
        {
            // The volatile field is read once into a local, so the null check and the call use the
            // same reference.
            InitShim shim = this.initShim;
            return shim != null
                ? shim.getIncludeBaseOptions2()
                : this.includeBaseOptions;
        }

        @com.fasterxml.jackson.annotation.JsonProperty( "heapMemory" )
        @Override
        public int getHeapMemory()
        {
            InitShim shim = this.initShim;
            return shim != null
                ? shim.getHeapMemory2()
                : this.heapMemory;
        }

        @com.fasterxml.jackson.annotation.JsonProperty( "offHeapMemory" )
        @Override
        public int getOffHeapMemory()
        {
            InitShim shim = this.initShim;
            return shim != null
                ? shim.getOffHeapMemory2()
                : this.offHeapMemory;
        }

        /**
         * Copy the current immutable object by setting a value for the {@link BuildCacheAppJvmOptions#getAdditionalOptions()
         * additionalOptions} attribute. A value strict equality check (using {@link Object#equals(Object) equals(Object)}
         * ) is used to compare the existing value to the new value. <p>Returns {@code this} if the provided value is
         * equal to the value set on {@code this}; otherwise, a new instance is returned.
         *
         * @param value
         *     A new value for additionalOptions
         *
         * @return A modified copy of {@code this} object
         */
        public final BuildCacheAppJvmOptionsImmutable additionalOptions( String value )
        {
            // Null is rejected. Use the Optional overload to clear the attribute.
            String newValue = Objects.requireNonNull( value, "additionalOptions" );
            // Returns this when the value is unchanged, so a no-op update allocates nothing.
            if ( Objects.equals( this.additionalOptions, newValue ) )
            {
                return this;
            }

            // validate may return the shared default instance when the result equals it.
            return validate(
                new BuildCacheAppJvmOptionsImmutable(
                    newValue,
                    this.includeBaseOptions,
                    this.heapMemory,
                    this.offHeapMemory ) );
        }

        /**
         * Copy the current immutable object by setting a value for the {@link BuildCacheAppJvmOptions#getAdditionalOptions()
         * additionalOptions} attribute. A value strict equality check (using {@link Object#equals(Object) equals(Object)}
         * ) is used to compare the existing value to the new value. <p><em>The {@code Optional} variant of this method
         * will consider an existing value to be equal to the new value only if both are {@link Optional#isPresent()
         * not present} or if both are present and the existing value is {@link Object#equals(Object) equal} to the new
         * value.</em>
         *
         * @param optional
         *     The value for additionalOptions
         *
         * @return A modified copy of the {@code this} object
         */
        public final BuildCacheAppJvmOptionsImmutable additionalOptions( Optional<String> optional )
        {
            // An empty Optional clears the attribute. If it was already absent, this is returned.
            String value = optional.orElse( null );
            if ( Objects.equals( this.additionalOptions, value ) )
            {
                return this;
            }

            return validate(
                new BuildCacheAppJvmOptionsImmutable(
                    value,
                    this.includeBaseOptions,
                    this.heapMemory,
                    this.offHeapMemory ) );
        }

        /**
         * Copy the current immutable object by setting a value for the {@link BuildCacheAppJvmOptions#getIncludeBaseOptions()
         * includeBaseOptions} attribute. A value equality check is used to compare the existing value to the new
         * value.
         *
         * @param value
         *     A new value for includeBaseOptions
         *
         * @return A modified copy of the {@code this} object
         */
        public final BuildCacheAppJvmOptionsImmutable includeBaseOptions( boolean value )
        {
            if ( this.includeBaseOptions == value )
            {
                return this;
            }

            return validate(
                new BuildCacheAppJvmOptionsImmutable( this.additionalOptions, value, this.heapMemory, this.offHeapMemory ) );
        }

        /**
         * Copy the current immutable object by setting a value for the {@link BuildCacheAppJvmOptions#getHeapMemory()
         * heapMemory} attribute. A value equality check is used to compare the existing value to the new value.
         *
         * @param value
         *     A new value for heapMemory
         *
         * @return A modified copy of the {@code this} object
         */
        public final BuildCacheAppJvmOptionsImmutable heapMemory( int value )
        {
            if ( this.heapMemory == value )
            {
                return this;
            }

            return validate(
                new BuildCacheAppJvmOptionsImmutable(
                    this.additionalOptions,
                    this.includeBaseOptions,
                    value,
                    this.offHeapMemory ) );
        }

        /**
         * Copy the current immutable object by setting a value for the {@link BuildCacheAppJvmOptions#getOffHeapMemory()
         * offHeapMemory} attribute. A value equality check is used to compare the existing value to the new value.
         *
         * @param value
         *     A new value for offHeapMemory
         *
         * @return A modified copy of the {@code this} object
         */
        public final BuildCacheAppJvmOptionsImmutable offHeapMemory( int value )
        {
            if ( this.offHeapMemory == value )
            {
                return this;
            }

            return validate(
                new BuildCacheAppJvmOptionsImmutable(
                    this.additionalOptions,
                    this.includeBaseOptions,
                    this.heapMemory,
                    value ) );
        }

        /**
         * This instance is equal to all instances of {@code BuildCacheAppJvmOptionsImmutable} that have equal
         * attribute values.
         *
         * @return {@code true} if {@code this} is equal to {@code another} instance
         */
        @Override
        public boolean equals( Object another )
        {
            if ( this == another )
            {
                return true;
            }
            return another instanceof BuildCacheAppJvmOptionsImmutable
                && equalTo( ( BuildCacheAppJvmOptionsImmutable )another );
        }

        private boolean equalTo( BuildCacheAppJvmOptionsImmutable another )
        {
            // additionalOptions is compared null-safely, so two absent values are equal.
            return Objects.equals( additionalOptions, another.additionalOptions )
                && includeBaseOptions == another.includeBaseOptions
                && heapMemory == another.heapMemory
                && offHeapMemory == another.offHeapMemory;
        }

        /**
         * Computes a hash code from attributes: {@code additionalOptions}, {@code includeBaseOptions}, {@code
         * heapMemory}, {@code offHeapMemory}.
         *
         * @return hashCode value
         */
        @Override
        public int hashCode()
        {
            // Each step computes h = 33 * h + x, with int overflow wrapping silently. Starting
            // from 5381 with an absent additionalOptions (hash 0), the first step gives 5381 * 33
            // = 177573.
            int h = 5381;
            h += ( h << 5 ) + Objects.hashCode( additionalOptions );
            h += ( h << 5 ) + Booleans.hashCode( includeBaseOptions );
            h += ( h << 5 ) + heapMemory;
            h += ( h << 5 ) + offHeapMemory;
            return h;
        }

        /**
         * Prints the immutable value {@code BuildCacheAppJvmOptions} with attribute values.
         *
         * @return A string representation of the value
         */
        @Override
        public String toString()
        {
            // omitNullValues drops additionalOptions from the output when it is absent. The
            // primitive attributes are always printed.
            return MoreObjects.toStringHelper( "BuildCacheAppJvmOptions" )
                .omitNullValues()
                .add( "additionalOptions", additionalOptions )
                .add( "includeBaseOptions", includeBaseOptions )
                .add( "heapMemory", heapMemory )
                .add( "offHeapMemory", offHeapMemory )
                .toString();
        }

        /**
         * Holder for attribute values read from JSON.
         */
        @Deprecated
        @com.fasterxml.jackson.databind.annotation.JsonDeserialize
        @com.fasterxml.jackson.annotation.JsonAutoDetect(
            fieldVisibility = com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility.NONE )
        static final class JsonValues
            implements BuildCacheAppJvmOptions
        {
            /**
             * Jackson fills this holder only through the annotated setters, since field detection
             * is off. The *Set flags tell a missing property apart from an explicit false or 0, so
             * only present properties override the defaults.
             */
            Optional<String> additionalOptions = Optional.empty();
            boolean includeBaseOptions;
            boolean includeBaseOptionsSet;
            int heapMemory;
            boolean heapMemorySet;
            int offHeapMemory;
            boolean offHeapMemorySet;

            @com.fasterxml.jackson.annotation.JsonProperty( "additionalOptions" )
            public void setAdditionalOptions( Optional<String> additionalOptions )
            {
                this.additionalOptions = additionalOptions;
            }

            @com.fasterxml.jackson.annotation.JsonProperty( "includeBaseOptions" )
            public void setIncludeBaseOptions( boolean includeBaseOptions )
            {
                this.includeBaseOptions = includeBaseOptions;
                this.includeBaseOptionsSet = true;
            }

            @com.fasterxml.jackson.annotation.JsonProperty( "heapMemory" )
            public void setHeapMemory( int heapMemory )
            {
                this.heapMemory = heapMemory;
                this.heapMemorySet = true;
            }

            @com.fasterxml.jackson.annotation.JsonProperty( "offHeapMemory" )
            public void setOffHeapMemory( int offHeapMemory )
            {
                this.offHeapMemory = offHeapMemory;
                this.offHeapMemorySet = true;
            }

            /**
             * The holder is read field by field in fromJson, never through these getters.
             */
            @Override
            public Optional<String> getAdditionalOptions()
            {
                throw new UnsupportedOperationException();
            }

            @Override
            public boolean getIncludeBaseOptions()
            {
                throw new UnsupportedOperationException();
            }

            @Override
            public int getHeapMemory()
            {
                throw new UnsupportedOperationException();
            }

            @Override
            public int getOffHeapMemory()
            {
                throw new UnsupportedOperationException();
            }
        }

        /**
         * Construct a new immutable {@code BuildCacheAppJvmOptionsImmutable} instance.
         *
         * @param json
         *     A {@code JsonValues} instance with the values read from JSON
         *
         * @return An immutable BuildCacheAppJvmOptions instance
         */
        @Deprecated
        @com.fasterxml.jackson.annotation.JsonCreator( mode = com.fasterxml.jackson.annotation.JsonCreator.Mode.DELEGATING )
        static BuildCacheAppJvmOptionsImmutable fromJson( JsonValues json )
        {
            // Goes through the builder, so properties missing from the JSON get the interface
            // defaults and the result is canonicalized like any other build.
            BuildCacheAppJvmOptionsBuilder builder = new BuildCacheAppJvmOptionsBuilder();
            // Covers the setter having stored null instead of an Optional. The new builder then
            // keeps additionalOptions absent.
            if ( json.additionalOptions != null )
            {
                builder.setAdditionalOptions( json.additionalOptions );
            }
            if ( json.includeBaseOptionsSet )
            {
                builder.setIncludeBaseOptions( json.includeBaseOptions );
            }
            if ( json.heapMemorySet )
            {
                builder.setHeapMemory( json.heapMemory );
            }
            if ( json.offHeapMemorySet )
            {
                builder.setOffHeapMemory( json.offHeapMemory );
            }
            return builder.build();
        }

        /**
         * validate sees INSTANCE still null during this initializer, so it returns the new object,
         * which becomes the shared default. Creating it runs the interface default getters when
         * the class is initialized.
         */
        private static final BuildCacheAppJvmOptionsImmutable INSTANCE = validate( new BuildCacheAppJvmOptionsImmutable() );

        /**
         * Returns the default immutable instance of {@link BuildCacheAppJvmOptions}.
         *
         * @return An immutable BuildCacheAppJvmOptions instance
         */
        public static BuildCacheAppJvmOptionsImmutable of()
        {
            return INSTANCE;
        }

        /**
         * Replaces any value equal to the defaults with the single shared instance. The null check
         * matters only while INSTANCE itself is being created.
         */
        private static BuildCacheAppJvmOptionsImmutable validate( BuildCacheAppJvmOptionsImmutable instance )
        {
            return INSTANCE != null && INSTANCE.equalTo( instance )
                ? INSTANCE
                : instance;
        }

        /**
         * Creates an immutable copy of a {@link BuildCacheAppJvmOptions} value. Uses accessors to get values to
         * initialize the new immutable instance. If an instance is already immutable, it is returned as is.
         *
         * @param instance
         *     The instance to copy
         *
         * @return A copied immutable BuildCacheAppJvmOptions instance
         */
        public static BuildCacheAppJvmOptionsImmutable copyOf( BuildCacheAppJvmOptions instance )
        {
            // Values that are already immutable are returned without copying.
            if ( instance instanceof BuildCacheAppJvmOptionsImmutable )
            {
                return ( BuildCacheAppJvmOptionsImmutable )instance;
            }
            // Otherwise every attribute is read through the source's getters and set explicitly,
            // so the defaults the source reports are kept.
            return new BuildCacheAppJvmOptionsBuilder().from( instance )
                .build();
        }
    }
}
