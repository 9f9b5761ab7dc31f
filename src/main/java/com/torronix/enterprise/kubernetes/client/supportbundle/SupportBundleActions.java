package com.torronix.enterprise.kubernetes.client.supportbundle;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableList;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.torronix.enterprise.kubernetes.client.support.Output;
import com.torronix.enterprise.util.ConfigDefinition;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.List;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@ParametersAreNonnullByDefault
@CheckReturnValue
@Generated(from = "SupportBundleActions", generator = "Immutables")
@SuppressFBWarnings
@Immutable
public final class SupportBundleActions implements SupportBundle {
    private final ImmutableList<Output> actions;
    private final ImmutableList<Runnable> cleanup;

    private SupportBundleActions(ImmutableList<Output> actions, ImmutableList<Runnable> cleanup) {
        this.actions = actions;
        this.cleanup = cleanup;
    }

    @JsonProperty("actions")
    public ImmutableList<Output> getActions() {
        return actions;
    }

    @JsonProperty("cleanup")
    public ImmutableList<Runnable> getCleanup() {
        return cleanup;
    }

    public final SupportBundleActions withActions(Output... elements) {
        ImmutableList<Output> newValue = ImmutableList.copyOf(elements);
        return new SupportBundleActions(newValue, cleanup);
    }

    public final SupportBundleActions withActions(Iterable<? extends Output> elements) {
        if (actions == elements) {
            return this;
        }
        ImmutableList<Output> newValue = ImmutableList.copyOf(elements);
        return new SupportBundleActions(newValue, cleanup);
    }

    public final SupportBundleActions withCleanup(Runnable... elements) {
        ImmutableList<Runnable> newValue = ImmutableList.copyOf(elements);
        return new SupportBundleActions(actions, newValue);
    }

    public final SupportBundleActions withCleanup(Iterable<? extends Runnable> elements) {
        if (cleanup == elements) {
            return this;
        }
        ImmutableList<Runnable> newValue = ImmutableList.copyOf(elements);
        return new SupportBundleActions(actions, newValue);
    }

    @Override
    public boolean equals(@Nullable Object another) {
        if (this == another) {
            return true;
        }
        return another instanceof SupportBundleActions && equalTo(0, (SupportBundleActions) another);
    }

    private boolean equalTo(int synthetic, SupportBundleActions another) {
        return actions.equals(another.actions) && cleanup.equals(another.cleanup);
    }

    @Override
    public int hashCode() {
        int h = 5381;
        h += (h << 5) + actions.hashCode();
        h += (h << 5) + cleanup.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper("SupportBundleActions").omitNullValues().add("actions", actions).add("cleanup", cleanup)
            .toString();
    }

    @Deprecated
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    static SupportBundleActions fromJson(Json json) {
        SupportBundleActionsBuilder builder = builder();
        if (json.actions != null) {
            builder.addAllActions(json.actions);
        }
        if (json.cleanup != null) {
            builder.addAllCleanup(json.cleanup);
        }
        return builder.build();
    }

    public static SupportBundleActions copyOf(SupportBundle instance) {
        if (instance instanceof SupportBundleActions) {
            return (SupportBundleActions) instance;
        }
        return builder().from(instance).build();
    }

    public static SupportBundleActionsBuilder builder() {
        return new SupportBundleActionsBuilder();
    }

    @Override
    @JsonProperty("cleanup")
    public List<Runnable> listCleanup() {
        return getCleanup();
    }

    @Override
    @JsonProperty("actions")
    public List<Output> listActions() {
        return getActions();
    }

    @Deprecated
    @JsonDeserialize
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
    @Generated(from = "SupportBundleActions", generator = "Immutables")
    static final class Json implements SupportBundle {
        @Nullable
        List<Output> actions = ImmutableList.of();
        @Nullable
        List<Runnable> cleanup = ImmutableList.of();

        @JsonProperty("actions")
        public void setActions(List<Output> actions) {
            this.actions = actions;
        }

        @JsonProperty("cleanup")
        public void setCleanup(List<Runnable> cleanup) {
            this.cleanup = cleanup;
        }

        @Override
        public List<Output> listActions() {
            throw new UnsupportedOperationException();
        }

        @Override
        public List<Runnable> listCleanup() {
            throw new UnsupportedOperationException();
        }
    }

    @Generated(from = "SupportBundleActions", generator = "Immutables")
    @NotThreadSafe
    public static final class SupportBundleActionsBuilder implements SupportBundle.SupportBundleBuilder {
        private ImmutableList.Builder<Output> actions = ImmutableList.builder();
        private ImmutableList.Builder<Runnable> cleanup = ImmutableList.builder();

        private SupportBundleActionsBuilder() {}

        @Override
        @CanIgnoreReturnValue
        public final SupportBundleActionsBuilder from(SupportBundle instance) {
            Objects.requireNonNull(instance, "instance");
            addAllActions(instance.listActions());
            addAllCleanup(instance.listCleanup());
            return this;
        }

        @CanIgnoreReturnValue
        public final SupportBundleActionsBuilder addAction(Output element) {
            actions.add(element);
            return this;
        }

        @CanIgnoreReturnValue
        public final SupportBundleActionsBuilder addActions(Output... elements) {
            actions.add(elements);
            return this;
        }

        @JsonProperty("actions")
        @CanIgnoreReturnValue
        public final SupportBundleActionsBuilder actions(Iterable<? extends Output> elements) {
            actions = ImmutableList.builder();
            return addAllActions(elements);
        }

        @CanIgnoreReturnValue
        public final SupportBundleActionsBuilder addAllActions(Iterable<? extends Output> elements) {
            actions.addAll(elements);
            return this;
        }

        @CanIgnoreReturnValue
        public final SupportBundleActionsBuilder addCleanup(Runnable element) {
            cleanup.add(element);
            return this;
        }

        @CanIgnoreReturnValue
        public final SupportBundleActionsBuilder addCleanups(Runnable... elements) {
            cleanup.add(elements);
            return this;
        }

        @JsonProperty("cleanup")
        @CanIgnoreReturnValue
        public final SupportBundleActionsBuilder cleanup(Iterable<? extends Runnable> elements) {
            cleanup = ImmutableList.builder();
            return addAllCleanup(elements);
        }

        @CanIgnoreReturnValue
        public final SupportBundleActionsBuilder addAllCleanup(Iterable<? extends Runnable> elements) {
            cleanup.addAll(elements);
            return this;
        }

        @CanIgnoreReturnValue
        public SupportBundleActionsBuilder clear() {
            actions = ImmutableList.builder();
            cleanup = ImmutableList.builder();
            return this;
        }

        public SupportBundleActions build() {
            return new SupportBundleActions(actions.build(), cleanup.build());
        }

        @Override
        public ConfigDefinition buildValue() {
            return build();
        }
    }
}
