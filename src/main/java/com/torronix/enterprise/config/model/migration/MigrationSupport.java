/*
 * A reflective copier shared by every migrator. carryOver goes through the target model's
 * attributes and looks up a getter with the same name on the source's definition type. It calls
 * that getter and keeps the value only if fits accepts it for the target getter's return type. It
 * then fills a new builder with the kept values, applies the caller's changes and builds.
 * Attributes with no match or a mismatched type are skipped without error, so they stay unset
 * unless the changes set them.
 */
package com.torronix.enterprise.config.model.migration;

import com.torronix.enterprise.util.BuilderType;
import com.torronix.enterprise.util.ConfigDefinition;
import com.torronix.enterprise.util.Models;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.stream.Collectors;

/**
 * Carries the attributes a model version shares with the next one over to it, so that a migrator
 * only states what changed.
 */
final class MigrationSupport {

    private MigrationSupport() {
    }

    /**
     * Builds {@code type} from every attribute of {@code source} that {@code type} has under the
     * same name and whose value fits it, then applies {@code changes}.
     */
    static <T extends ConfigDefinition<T, ?, B>, B extends BuilderType<T, B>> T carryOver(Object source, Class<T> type, Consumer<? super B> changes) {
        B builder = ConfigDefinition.newBuilder(type);
        // A LinkedHashMap keeps the values in the target's attribute order when they are handed to
        // fill.
        Map<String, Object> values = new LinkedHashMap<>();
        // Attributes are looked up on the definition type of the source's runtime class, not on
        // the runtime class itself.
        Map<String, Method> sourceAttributes = Models.attributes(Models.definitionType(source.getClass()));
        Models.attributes(type).forEach((name, getter) -> {
            Method sourceGetter = sourceAttributes.get(name);
            if (sourceGetter != null) {
                Object value = read(sourceGetter, source);
                if (fits(getter, value)) {
                    values.put(name, value);
                }
            }
        });
        Models.fill(builder, values);
        // The changes run after fill, so anything they set replaces a carried-over value of the
        // same name.
        changes.accept(builder);
        return builder.build();
    }

    private static Object read(Method getter, Object source) {
        try {
            return getter.invoke(source);
        } catch (ReflectiveOperationException e) {
            // Any reflective failure, including an exception thrown by the getter, surfaces as an
            // unchecked IllegalStateException.
            throw new IllegalStateException(e);
        }
    }

    private static boolean fits(Method getter, Object value) {
        Class<?> type = getter.getReturnType();
        // Optionals and collections get an element check, because the raw class alone would
        // accept, for example, a list of old addresses for a getter that returns a list of new
        // ones.
        if (value instanceof Optional || value instanceof Collection) {
            // An Optional must match the getter's raw type. A collection fits any getter that
            // returns a collection, for example an ArrayList value for a Set getter.
            if (!type.isInstance(value) && !(value instanceof Collection && Collection.class.isAssignableFrom(type))) {
                return false;
            }
            Type generic = getter.getGenericReturnType();
            if (!(generic instanceof ParameterizedType)) {
                // A raw return type gives nothing to check elements against, so the value fits.
                return true;
            }
            Type element = ((ParameterizedType) generic).getActualTypeArguments()[0];
            // A parameterized element such as List<String> is checked by its raw class. Wildcards
            // and type variables fall back to Object, which accepts every element.
            Class<?> elementType = element instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) element).getRawType()
                : element instanceof Class ? (Class<?>) element : Object.class;
            // An empty Optional becomes an empty list, so it always fits once its outer type
            // matches.
            Collection<?> elements = value instanceof Optional ? ((Optional<?>) value).stream().collect(Collectors.toList()) : (Collection<?>) value;
            for (Object e : elements) {
                if (!elementType.isInstance(e)) {
                    return false;
                }
            }
            return true;
        }
        // Plain values fit by runtime type, so null never fits a reference getter. For a primitive
        // getter, isInstance never matches, so any non-null value is accepted, for example an
        // Integer for an int.
        return type.isInstance(value) || (type.isPrimitive() && value != null);
    }
}
