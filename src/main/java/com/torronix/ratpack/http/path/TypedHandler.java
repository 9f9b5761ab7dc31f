/*
 * A handler that receives the request path already decoded into type T, along with the Ratpack
 * context. paramType recovers T from a handler class by reflection, so handlers can be registered
 * without naming their path type.
 */
package com.torronix.ratpack.http.path;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import ratpack.handling.Context;

public interface TypedHandler<T> {

    void handle(T path, Context context) throws Exception;

    @SuppressWarnings("unchecked")
    static <T> Class<T> paramType(Class<? extends TypedHandler<T>> handler) {
        // Only interfaces declared directly on the class are searched. Example: class H implements
        // TypedHandler<UserPath> yields UserPath; a parameterized or type-variable argument throws
        // instead.
        for (Type generic : handler.getGenericInterfaces()) {
            if (generic instanceof ParameterizedType) {
                ParameterizedType parameterizedType = (ParameterizedType) generic;
                if (parameterizedType.getRawType() == TypedHandler.class) {
                    Type param = parameterizedType.getActualTypeArguments()[0];
                    if (param instanceof Class<?>) {
                        return (Class<T>) param;
                    } else {
                        throw new IllegalStateException("param is not class");
                    }
                }
            }
        }
        throw new IllegalStateException("Did not find " + TypedHandler.class.getSimpleName() + " interface");
    }

}
