package com.torronix.guice;

import com.torronix.nullability.Nullable;

/**
 * A multibinding module whose implementations must define equals() and hashCode().
 */
public abstract class AbstractMultibindingModule extends MultibindingModule {
    /**
     * Guice skips a module equal to one already installed, so these decide deduplication.
     */
    @Override
    public abstract int hashCode();

    @Override
    public abstract boolean equals(@Nullable Object obj);
}
