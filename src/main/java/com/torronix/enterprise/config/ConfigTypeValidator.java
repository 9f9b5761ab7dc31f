package com.torronix.enterprise.config;

import com.fasterxml.jackson.databind.BeanDescription;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.torronix.obfuscation.ObfuscationControl;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

/**
 * Checks that every class reachable from a bound config type keeps its name and properties.
 */
final class ConfigTypeValidator {
    /**
     * Walks every type reachable from each bound config key and fails on the first one that does
     * not keep its name and properties.
     */
    @Inject
    ConfigTypeValidator(Set<ConfigKeyHolder<?>> holders, ConfigProvider objectMapperProvider) {
        // The visited set is shared across all holders, so each type is checked only once. This
        // also stops recursion on self-referencing types.
        Set<JavaType> visited = new HashSet<>();
        // Holds the current path for error messages, for example "path (type) -> type param 0 ->
        // name". Every addLast is paired with a removeLast, so it always mirrors the recursion
        // depth.
        Deque<String> location = new ArrayDeque<>();
        holders.forEach(holder -> {
            location.addLast(holder.path() + " (" + holder.type() + ")");
            visitType(objectMapperProvider.objectMapper(), visited, location, objectMapperProvider.objectMapper().constructType(holder.type().getType()));
            location.removeLast();
        });
    }

    private static void visitType(ObjectMapper mapper, Set<JavaType> visited, Deque<String> location, JavaType type) {
        if (!visited.add(type)) {
            return;
        }
        Class<?> asClass = type.getRawClass();
        // Enums are skipped before the check, and their members are not walked; so are the JDK's and
        // the libraries' classes (String, Duration, Optional ...), which obfuscation leaves alone.
        if (asClass.isEnum() || !asClass.getName().startsWith("com.torronix.")) {
            return;
        }
        ObfuscationControl.requireClassNameAndProperties(asClass, () -> "is part of config type: " + String.join(" -> ", location));
        JavaType[] typeParameters = type.findTypeParameters(type.getRawClass());
        int i = 0;
        for (JavaType typeParameter : typeParameters) {
            location.addLast("type param " + i++);
            visitType(mapper, visited, location, typeParameter);
            location.removeLast();
        }
        BeanDescription description = mapper.getSerializationConfig().introspect(type);
        description.findProperties().forEach(property -> {
            location.addLast(property.getName());
            visitType(mapper, visited, location, property.getPrimaryType());
            location.removeLast();
        });
    }
}
