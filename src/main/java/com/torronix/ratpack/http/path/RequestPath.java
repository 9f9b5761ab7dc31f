/*
 * Type-level annotation retained at runtime, so the path can be read by reflection. The value is
 * required and has no default.
 */
package com.torronix.ratpack.http.path;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The path (a Ratpack path binding, tokens allowed) of a request type; nested under the path of the
 * annotated type it extends.
 */
@Documented
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface RequestPath {

    String value();
}
