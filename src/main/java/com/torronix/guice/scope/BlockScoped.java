package com.torronix.guice.scope;

import com.google.inject.ScopeAnnotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Similar to a Guice {@link com.google.inject.Singleton @Singleton}, but instances are unique within a single block
 * scope entered through {@link ChildInjector}, rather than the lifetime of the entire application.
 *
 * <p>To use in your project, apply {@link com.torronix.guice.scope.BlockScopeModule BlockScopeModule}.
 */
@Target({ElementType.TYPE, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
@ScopeAnnotation
public @interface BlockScoped {
}
