/*
 * Annotation kept at runtime on methods and types, holding two string arrays, value and values,
 * both empty by default.
 */
package com.torronix.enterprise.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD, ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface Labels {
    String[] value() default {};

    String[] values() default {};
}
