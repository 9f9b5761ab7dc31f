/*
 * Immutable record of the start inputs, filled through a builder whose setters copy each
 * collection, so later changes to the caller's lists or maps do not reach it.
 */
package com.torronix.ratpack.launcher.invocation;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.torronix.nullability.Nullable;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;

/**
 * How the app was started: its program arguments ("key=value" config overrides), environment and
 * system properties, and optionally a base dir and version that win over the ones found on the
 * classpath.
 */
public final class Invocation {

    public final List<String> args;
    public final Map<String, String> env;
    public final Map<String, String> sysProps;
    @Nullable
    public final Path baseDir;
    @Nullable
    public final String version;

    /**
     * The builder's collections are already immutable copies, so sharing them needs no further
     * copy, and one builder can build several Invocations.
     */
    private Invocation(Builder builder) {
        this.args = builder.args;
        this.env = builder.env;
        this.sysProps = builder.sysProps;
        this.baseDir = builder.baseDir;
        this.version = builder.version;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * Unset collections stay empty rather than null, so consumers can iterate them without
         * checks.
         */
        private List<String> args = ImmutableList.of();
        private Map<String, String> env = ImmutableMap.of();
        private Map<String, String> sysProps = ImmutableMap.of();
        @Nullable
        private Path baseDir;
        @Nullable
        private String version;

        private Builder() {
        }

        public Builder args(List<String> args) {
            // ImmutableList.copyOf throws NullPointerException on a null list or null element; the
            // maps' copyOf likewise rejects null keys and values.
            this.args = ImmutableList.copyOf(args);
            return this;
        }

        public Builder env(Map<String, String> env) {
            this.env = ImmutableMap.copyOf(env);
            return this;
        }

        public Builder sysProps(Map<String, String> sysProps) {
            this.sysProps = ImmutableMap.copyOf(sysProps);
            return this;
        }

        /**
         * Null clears a value set earlier; the last call wins.
         */
        public Builder baseDir(@Nullable Path baseDir) {
            this.baseDir = baseDir;
            return this;
        }

        public Builder version(@Nullable String version) {
            this.version = version;
            return this;
        }

        public Invocation build() {
            return new Invocation(this);
        }
    }
}
