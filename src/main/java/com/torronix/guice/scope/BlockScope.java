/*
 * Implements a thread-local scope where each getInstanceWith call pushes a frame holding an
 * injector, resolves the key inside it and pops the frame. Scoped providers search the frame stack
 * from innermost to outermost for a cached instance, and otherwise create one and cache it in the
 * innermost frame, so nested calls reuse outer instances while their own instances vanish when
 * their call returns.
 */
package com.torronix.guice.scope;

import com.google.inject.Injector;
import com.google.inject.Key;
import com.google.inject.Module;
import com.google.inject.OutOfScopeException;
import com.google.inject.Provider;
import com.google.inject.Scope;
import com.google.inject.Scopes;
import com.google.inject.util.Modules;
import com.torronix.nullability.Nullable;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

final class BlockScope implements Scope, ChildInjector {
    private final Provider<Injector> injectorProvider;
    private final ThreadLocal<Deque<BlockFrame>> frames = ThreadLocal.withInitial(ArrayDeque::new);

    BlockScope(Provider<Injector> injectorProvider) {
        this.injectorProvider = injectorProvider;
    }

    @Override
    public <T> T getInstanceWith(Key<T> key, Module module) {
        Deque<BlockFrame> frames = this.frames.get();
        BlockFrame parentFrame = frames.peek();
        // A nested call starts from the enclosing frame's injector, so a child module extends the
        // parent's bindings.
        Injector injector = parentFrame == null ? injectorProvider.get() : parentFrame.injector;
        // For the empty module the key is resolved in the current injector and no child injector
        // is created.
        if (!module.equals(Modules.EMPTY_MODULE)) {
            injector = injector.createChildInjector(module);
        }
        frames.push(new BlockFrame(injector, parentFrame));
        try {
            return injector.getInstance(key);
        } finally {
            // Popping in finally keeps the stack balanced when getInstance throws.
            frames.pop();
        }
    }

    @Override
    public <T> Provider<T> scope(final Key<T> key, final Provider<T> unscoped) {
        return () -> {
            BlockFrame frame = frames.get().peek();
            if (frame == null) {
                throw new OutOfScopeException("Cannot access " + key + " outside of block scope");
            }
            BlockFrame current = frame;
            while (current != null) {
                // Uses containsKey rather than a null check, so a null created earlier is reused
                // too.
                if (current.bindings.containsKey(key)) {
                    @SuppressWarnings("unchecked") T value = (T) current.bindings.get(key);
                    return value;
                }
                current = current.parent;
            }
            Object created = unscoped.get();
            // A proxy Guice hands out to break a dependency cycle is returned but not cached, so
            // later lookups get the real instance.
            if (!Scopes.isCircularProxy(created)) {
                frame.bindings.put(key, created);
            }
            @SuppressWarnings("unchecked") T value = (T) created;
            return value;
        };
    }

    private static final class BlockFrame {
        private final Map<Key<?>, Object> bindings = new HashMap<>();
        private final Injector injector;
        @Nullable
        private final BlockFrame parent;

        BlockFrame(Injector injector, @Nullable BlockFrame parent) {
            this.injector = injector;
            this.parent = parent;
        }
    }
}
