/*
 * Converts between Guice TypeLiteral and Guava TypeToken through the java.lang.reflect.Type both
 * wrap; the unchecked casts only restore the type parameter that TypeLiteral.get and TypeToken.of
 * return as a wildcard.
 */
package com.torronix.guice;

import com.google.common.reflect.TypeToken;
import com.google.inject.TypeLiteral;

public final class TypeLiterals {
    private TypeLiterals() {
    }

    public static <T> TypeLiteral<T> toTypeLiteral(TypeToken<T> token) {
        @SuppressWarnings("unchecked") TypeLiteral<T> typedLiteral = (TypeLiteral<T>) TypeLiteral.get(token.getType());
        return typedLiteral;
    }

    public static <T> TypeToken<T> toTypeToken(TypeLiteral<T> literal) {
        @SuppressWarnings("unchecked") TypeToken<T> typedToken = (TypeToken<T>) TypeToken.of(literal.getType());
        return typedToken;
    }
}
