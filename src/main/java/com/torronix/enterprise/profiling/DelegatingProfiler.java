/*
 * Implements every RequestProfiler call by forwarding it to the Profiler that the ProfilerSource
 * reports as current at the moment of the call. No profiler is cached, so each call follows
 * whatever current() then yields. startProfiling forwards to start and drops the returned
 * profiler.
 */
package com.torronix.enterprise.profiling;

import io.jdev.miniprofiler.CustomTiming;
import io.jdev.miniprofiler.ProfileLevel;
import io.jdev.miniprofiler.Profiler;
import io.jdev.miniprofiler.Timing;
import io.jdev.miniprofiler.internal.NullProfiler;

import java.util.UUID;
import java.util.concurrent.Callable;

import javax.annotation.Nullable;

import ratpack.exec.Execution;
import ratpack.func.Action;
import ratpack.func.Function;

final class DelegatingProfiler implements RequestProfiler {

    /**
     * Called on every operation rather than read once, because the current profiler can change
     * between calls.
     */
    private final ProfilerSource adapter;

    DelegatingProfiler(ProfilerSource adapter) {
        this.adapter = adapter;
    }

    @Override
    public Timing step(String name) {
        return adapter.current().step(name);
    }

    @Override
    public Timing step(String name, ProfileLevel level) {
        return adapter.current().step(name, level);
    }

    @Override
    public void step(String name, Runnable block) {
        adapter.current().step(name, block);
    }

    @Override
    public void step(String name, ProfileLevel level, Runnable block) {
        adapter.current().step(name, level, block);
    }

    @Override
    public <T> T step(String name, Callable<T> function) throws Exception {
        return adapter.current().step(name, function);
    }

    @Override
    public <T> T step(String name, ProfileLevel level, Callable<T> function) throws Exception {
        return adapter.current().step(name, level, function);
    }

    @Override
    public void addCustomTiming(String category, String executeType, String command, long durationInMicros) {
        adapter.current().addCustomTiming(category, executeType, command, durationInMicros);
    }

    @Override
    public CustomTiming customTiming(String category, String executeType, String command) {
        return adapter.current().customTiming(category, executeType, command);
    }

    @Override
    public void customTiming(String category, String executeType, String command, Runnable runnable) {
        adapter.current().customTiming(category, executeType, command, runnable);
    }

    @Override
    public <T> T customTiming(String category, String executeType, String command, Callable<T> job) throws Exception {
        return adapter.current().customTiming(category, executeType, command, job);
    }

    @Override
    public void stop() {
        adapter.current().stop();
    }

    @Override
    public void stop(boolean discardResults) {
        adapter.current().stop(discardResults);
    }

    @Override
    public void close() {
        adapter.current().close();
    }

    @Override
    public UUID getId() {
        return adapter.current().getId();
    }

    @Override
    public Timing getHead() {
        return adapter.current().getHead();
    }

    @Override
    public Timing getRoot() {
        return adapter.current().getRoot();
    }

    @Override
    public void setUser(String user) {
        adapter.current().setUser(user);
    }

    @Override
    public String getUser() {
        return adapter.current().getUser();
    }

    @Override
    public Profiler addChild(String name) {
        return adapter.current().addChild(name);
    }

    @Override
    public String asUiJson() {
        return adapter.current().asUiJson();
    }

    @Override
    public String asPlainText() {
        return adapter.current().asPlainText();
    }

    @Override
    public Action<Execution> executionAction(Function<? super Execution, String> name) {
        // Read once, when the action is created, not each time it runs. Every execution the action
        // is applied to gets a child of this profiler, named from that execution, in its registry
        // as Profiler.
        Profiler profiler = adapter.current();
        return e -> e.add(Profiler.class, profiler.addChild(name.apply(e)));
    }

    @Override
    public boolean isEnabled() {
        // Enabled means current() is anything other than the NullProfiler singleton, compared by
        // identity.
        return adapter.current() != NullProfiler.INSTANCE;
    }

    @Override
    public void startProfiling(@Nullable UUID id, @Nullable String profileName, @Nullable ProfileLevel profileLevel) {
        // The returned profiler is not kept; later calls see only what current() returns
        // afterwards.
        adapter.start(id, profileName, profileLevel);
    }
}
