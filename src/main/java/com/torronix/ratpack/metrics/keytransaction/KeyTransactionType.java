/*
 * Names a kind of key transaction whose durations are timed. A type can be marked on the current
 * execution, and whole enums can be bound into the type set.
 */
package com.torronix.ratpack.metrics.keytransaction;

import com.google.inject.Binder;
import com.google.inject.multibindings.Multibinder;
import com.torronix.enterprise.java.Preconditions2;

import ratpack.exec.Execution;

public interface KeyTransactionType {

    String getName();

    default void registerInExecution() {
        Execution execution = Execution.current();
        // Only one type may be set per execution; a second call fails the state check.
        Preconditions2.checkState(execution.maybeGet(KeyTransactionType.class).isEmpty(), () -> "KeyTransactionType already set");
        execution.add(KeyTransactionType.class, this);
    }

    default String getTimerName() {
        // For example, a name of login gives login.time.
        return getName() + ".time";
    }

    static <T extends Enum<?> & KeyTransactionType> void bindKeyTransactionTypes(Binder binder, Class<T> enumType) {
        Multibinder<KeyTransactionType> setBinder = Multibinder.newSetBinder(binder, KeyTransactionType.class);
        // Adds each enum constant to the set, so every constant gets its own histogram.
        for (T instance : enumType.getEnumConstants()) {
            setBinder.addBinding().toInstance(instance);
        }
    }
}
