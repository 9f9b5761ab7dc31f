package com.torronix.enterprise.kubernetes.client.pod;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.torronix.enterprise.util.ConfigDefinition;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import io.fabric8.kubernetes.api.model.Service;
import io.fabric8.kubernetes.api.model.ServicePort;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

/**
 * Immutable implementation of {@link ServiceAndPort}. Use {@link ImmutableServiceAndPort#builder()} to create or
 * {@link ImmutableServiceAndPort#copyOf(ServiceAndPort)} to copy instances.
 */
@ParametersAreNonnullByDefault
@CheckReturnValue
@Immutable
@Generated(from = "ServiceAndPort", generator = "Immutables")
@SuppressFBWarnings
public final class ImmutableServiceAndPort implements ServiceAndPort {

    private final Service service;
    private final ServicePort port;

    private ImmutableServiceAndPort(Service service, ServicePort port) {
        this.service = service;
        this.port = port;
    }

    @Override
    @JsonProperty("service")
    public Service getService() {
        return service;
    }

    @Override
    @JsonProperty("port")
    public ServicePort getPort() {
        return port;
    }

    /**
     * Copy the current immutable object with {@code service} attribute set.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     */
    public final ImmutableServiceAndPort withService(Service value) {
        if (this.service == value) return this;
        Service newValue = Objects.requireNonNull(value, "service");
        return new ImmutableServiceAndPort(newValue, this.port);
    }

    /**
     * Copy the current immutable object with {@code port} attribute set.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     */
    public final ImmutableServiceAndPort withPort(ServicePort value) {
        if (this.port == value) return this;
        ServicePort newValue = Objects.requireNonNull(value, "port");
        return new ImmutableServiceAndPort(this.service, newValue);
    }

    @Override
    public boolean equals(@Nullable Object another) {
        if (this == another) return true;
        return another instanceof ImmutableServiceAndPort
            && equalTo(0, (ImmutableServiceAndPort) another);
    }

    private boolean equalTo(int synthetic, ImmutableServiceAndPort another) {
        return service.equals(another.service)
            && port.equals(another.port);
    }

    @Override
    public int hashCode() {
        int h = 5381;
        h += (h << 5) + service.hashCode();
        h += (h << 5) + port.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper("ServiceAndPort")
            .omitNullValues()
            .add("service", service)
            .add("port", port)
            .toString();
    }

    /**
     * Utility type used to correctly read immutable object from JSON representation.
     */
    @Deprecated
    @JsonDeserialize
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
    @Generated(from = "ServiceAndPort", generator = "Immutables")
    static final class Json implements ServiceAndPort {
        @Nullable Service service;
        @Nullable ServicePort port;
        @JsonProperty("service")
        public void setService(Service service) {
            this.service = service;
        }

        @JsonProperty("port")
        public void setPort(ServicePort port) {
            this.port = port;
        }

        @Override
        public Service getService() {
            throw new UnsupportedOperationException();
        }

        @Override
        public ServicePort getPort() {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * @param json A JSON-bindable data structure
     * @return An immutable value type
     */
    @Deprecated
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    static ImmutableServiceAndPort fromJson(Json json) {
        ImmutableServiceAndPort.Builder builder = ImmutableServiceAndPort.builder();
        if (json.service != null) {
            builder.service(json.service);
        }
        if (json.port != null) {
            builder.port(json.port);
        }
        return builder.build();
    }

    /**
     * Creates an immutable copy of a {@link ServiceAndPort} value.
     * Uses accessors to get values to initialize the new immutable instance.
     * If an instance is already immutable, it is returned as is.
     *
     * @param instance The instance to copy
     * @return A copied immutable ServiceAndPort instance
     */
    public static ImmutableServiceAndPort copyOf(ServiceAndPort instance) {
        if (instance instanceof ImmutableServiceAndPort) {
            return (ImmutableServiceAndPort) instance;
        }
        return ImmutableServiceAndPort.builder()
            .from(instance)
            .build();
    }

    /**
     * Creates a builder for {@link ImmutableServiceAndPort ImmutableServiceAndPort}.
     *
     * @return A new ImmutableServiceAndPort builder
     */
    public static ImmutableServiceAndPort.Builder builder() {
        return new ImmutableServiceAndPort.Builder();
    }

    /**
     * Builds instances of type {@link ImmutableServiceAndPort ImmutableServiceAndPort}. Initialize attributes and then invoke the {@link #build()} method to create an immutable instance.
     *
     * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection, but instead used immediately to create instances.</em>
     */
    @Generated(from = "ServiceAndPort", generator = "Immutables")
    @NotThreadSafe
    public static final class Builder implements ServiceAndPortBuilder {
        private static final long SERVICE_BIT = 0x1L;
        private static final long PORT_BIT = 0x2L;

        private long initBits = 0x3L;

        private @Nullable Service service;
        private @Nullable ServicePort port;

        private Builder() {
        }

        /**
         * Fill a builder with attribute values from the provided {@code ServiceAndPort} instance.
         * Regular attribute values will be replaced with those from the given instance.
         * Absent optional values will not replace present values.
         *
         * @param instance The instance from which to copy values
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        @Override
        public final ImmutableServiceAndPort.Builder from(ServiceAndPort instance) {
            Objects.requireNonNull(instance, "instance");
            service(instance.getService());
            port(instance.getPort());
            return this;
        }

        /**
         * Initializes the value for the {@link ServiceAndPort#getService() service} attribute.
         *
         * @param service The value for service
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("service")
        @CanIgnoreReturnValue
        public final ImmutableServiceAndPort.Builder service(Service service) {
            this.service = Objects.requireNonNull(service, "service");
            initBits &= ~SERVICE_BIT;
            return this;
        }

        /**
         * Initializes the value for the {@link ServiceAndPort#getPort() port} attribute.
         *
         * @param port The value for port
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("port")
        @CanIgnoreReturnValue
        public final ImmutableServiceAndPort.Builder port(ServicePort port) {
            this.port = Objects.requireNonNull(port, "port");
            initBits &= ~PORT_BIT;
            return this;
        }

        @CanIgnoreReturnValue
        public ImmutableServiceAndPort.Builder clear() {
            initBits = 0x3L;
            service = null;
            port = null;
            return this;
        }

        /**
         * Builds a new {@link ImmutableServiceAndPort ImmutableServiceAndPort}.
         *
         * @return An immutable instance of ServiceAndPort
         * @throws IllegalStateException if any required attributes are missing
         */
        public ImmutableServiceAndPort build() {
            if (initBits != 0) {
                throw new IllegalStateException(formatRequiredAttributesMessage());
            }
            return new ImmutableServiceAndPort(service, port);
        }

        private String formatRequiredAttributesMessage() {
            List<String> attributes = new ArrayList<>();
            if ((initBits & SERVICE_BIT) != 0) attributes.add("service");
            if ((initBits & PORT_BIT) != 0) attributes.add("port");
            return "Cannot build ServiceAndPort, some of required attributes are not set " + attributes;
        }

        @Override
        public ConfigDefinition buildDefinition() {
            return build();
        }
    }
}
