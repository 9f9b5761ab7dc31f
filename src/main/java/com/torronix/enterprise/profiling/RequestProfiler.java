/*
 * Extends Profiler with Ratpack helpers for profiling promises, named child executions, result
 * storage and CompletionStage timing. DISABLED and fromProvider both build a DelegatingProfiler.
 * startFromRequest and the result-storage methods act on Execution.current(), so they must run
 * inside a Ratpack execution.
 */
package com.torronix.enterprise.profiling;

import io.jdev.miniprofiler.ProfileLevel;
import io.jdev.miniprofiler.Profiler;
import io.jdev.miniprofiler.ProfilerProvider;
import io.jdev.miniprofiler.Timing;
import io.jdev.miniprofiler.internal.NullProfiler;
import io.jdev.miniprofiler.ratpack.MiniProfilerRatpackUtil;
import io.jdev.miniprofiler.ratpack.ProfilerStoreOption;
import io.jdev.miniprofiler.ratpack.internal.MiniProfilerRatpackUtilInternal;

import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import ratpack.exec.ExecSpec;
import ratpack.exec.Execution;
import ratpack.exec.Promise;
import ratpack.func.Action;
import ratpack.func.Function;
import ratpack.handling.Context;

public interface RequestProfiler extends Profiler {

    /**
     * Both methods return NullProfiler, so isEnabled is false and every call goes to the no-op
     * profiler.
     */
    RequestProfiler DISABLED = new DelegatingProfiler(new ProfilerSource() {
        @Override
        public Profiler start(UUID id, String rootStepName, ProfileLevel level) {
            return NullProfiler.INSTANCE;
        }

        @Override
        public Profiler current() {
            return NullProfiler.INSTANCE;
        }
    });

    boolean isEnabled();

    static RequestProfiler fromProvider(ProfilerProvider provider) {
        return new DelegatingProfiler(new ProfilerSource() {
            @Override
            public Profiler start(UUID id, String rootStepName, ProfileLevel level) {
                // Fills nulls with "root" as the step name and Info as the level before calling
                // the provider.
                return provider.start(
                    id,
                    Optional.ofNullable(rootStepName).orElse("root"),
                    Optional.ofNullable(level).orElse(ProfileLevel.Info)
                );
            }

            @Override
            public Profiler current() {
                return provider.current();
            }
        });
    }

    default <T> Promise<T> profile(String stepName, Promise<T> promise) {
        return MiniProfilerRatpackUtil.profile(this, stepName, promise);
    }

    default <T> Function<Promise<T>, Promise<T>> profilePromise(String stepName) {
        return promise -> profile(stepName, promise);
    }

    Action<Execution> executionAction(Function<? super Execution, String> name);

    default Action<Execution> numberedAction(String prefix) {
        // One counter, starting at 0, is shared by every execution this action is applied to; with
        // prefix fetch the names run "fetch - 0", "fetch - 1", and so on.
        AtomicInteger integer = new AtomicInteger();
        return executionAction(e -> prefix + " - " + integer.getAndIncrement());
    }

    default <T extends ExecSpec> T forkChild(T execSpec, String forkedExecutionName) {
        return MiniProfilerRatpackUtil.forkChildProfiler(execSpec, forkedExecutionName);
    }

    default void discardResults() {
        Execution.current().add(ProfilerStoreOption.class, ProfilerStoreOption.DISCARD_RESULTS);
    }

    default void storeResults() {
        Execution.current().add(ProfilerStoreOption.class, ProfilerStoreOption.STORE_RESULTS);
    }

    void startProfiling(@Nullable UUID id, @Nullable String name, @Nullable ProfileLevel level);

    default void reset() {
        startProfiling(null, null, null);
    }

    /**
     * Inside a request, the profile takes the request's UUID and the URI with a zero-width space
     * before each ? and &; with no Context, reset starts one with all defaults.
     */
    default void startFromRequest() {
        Execution.current().maybeGet(Context.class).ifPresentOrElse(
            context -> startProfiling(
                MiniProfilerRatpackUtilInternal.getUUIDRequestId(context),
                UrlSanitizer.sanitize(context.getRequest().getUri()),
                null
            ), this::reset);
    }

    default <T> CompletionStage<T> timeStage(Supplier<String> timingName, Supplier<CompletionStage<T>> newStages) {
        // The step starts before newStages runs, so the timing also covers creating the stages,
        // and it stops on success or failure. When profiling is disabled, timingName is never
        // evaluated.
        if (isEnabled()) {
            Timing timing = step(timingName.get());
            return newStages.get().whenComplete((o, throwable) -> timing.stop());
        } else {
            return newStages.get();
        }
    }

}
