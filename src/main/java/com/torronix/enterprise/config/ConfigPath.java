/*
 * Names the config node a type is bound from, by JSON pointer.
 */
package com.torronix.enterprise.config;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The JSON pointer (for example "/healthCheck") of the config node a type is bound from. Written
 * either as {@code @ConfigPath("/x")} or as {@code @ConfigPath(path = "/x")}.
 */
@Documented
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface ConfigPath {

    /**
     * An unset element reads as empty, so which form was written is told by which element is
     * non-empty.
     */
    String value() default "";

    String path() default "";

}
