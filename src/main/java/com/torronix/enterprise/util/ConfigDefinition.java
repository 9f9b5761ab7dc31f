/*
 * Lets code obtain a builder for a definition type from the type arguments it declares, using
 * reflection. The static methods all funnel into Definitions.newBuilder, which finds the interface
 * carrying the three ConfigDefinition arguments. It then calls the implementation's builder() or
 * constructs the builder class directly. toBuilder does the same from an instance's runtime class
 * and copies the instance in. Reflection errors become IllegalStateException, while unchecked
 * exceptions thrown inside builder() or the constructor pass through.
 */
package com.torronix.enterprise.util;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.function.Consumer;

/**
 * Super-interface of the value and config types. The second type argument names the immutable
 * implementation of {@code T}, the third its builder. The static methods find the builder of a
 * type from these arguments: the implementation's static {@code builder()}, else the builder's
 * no-argument constructor.
 */
public interface ConfigDefinition<T extends ConfigDefinition<T, I, B>, I, B extends BuilderType<T, B>> {

    /**
     * A builder holding the values of this instance.
     */
    @SuppressWarnings("unchecked")
    default B toBuilder() {
        // Starts from the runtime class, usually the immutable implementation; definitionOf climbs
        // from it to the interface that holds the type arguments.
        Class<?> definition = Definitions.definitionOf(getClass());
        return ((B) Definitions.newBuilder(definition)).from((T) this);
    }

    static <T extends ConfigDefinition<T, ?, B>, B extends BuilderType<T, B>> T build(Class<T> type, Consumer<? super B> spec) {
        // The spec sees a fresh builder, and build runs only after it returns, so a spec that
        // leaves a required attribute unset makes build throw.
        B builder = newBuilder(type);
        spec.accept(builder);
        return builder.build();
    }

    static <T extends ConfigDefinition<T, ?, B>, B extends BuilderType<T, B>> T define(Class<T> type, Consumer<? super B> spec) {
        return build(type, spec);
    }

    static <T extends ConfigDefinition<T, ?, B>, B extends BuilderType<T, B>> T create(Class<T> type, Consumer<? super B> spec) {
        return build(type, spec);
    }

    /**
     * The instance a new builder gives, with every attribute at its default.
     */
    static <T extends ConfigDefinition<T, ?, B>, B extends BuilderType<T, B>> T create(Class<T> type) {
        // Nothing is set before build, so a type whose builder demands attributes throws here.
        return ConfigDefinition.<T, B>newBuilder(type).build();
    }

    static <T extends ConfigDefinition<T, ?, B>, B extends BuilderType<T, B>> T createDefault(Class<T> type) {
        return create(type);
    }

    static <T extends ConfigDefinition<T, ?, B>, B extends BuilderType<T, B>> T defaultInstance(Class<T> type) {
        return create(type);
    }

    @SuppressWarnings("unchecked")
    static <T extends ConfigDefinition<T, ?, B>, B extends BuilderType<T, B>> B newBuilder(Class<T> type) {
        return (B) Definitions.newBuilder(type);
    }

    static <T extends ConfigDefinition<T, ?, B>, B extends BuilderType<T, B>> B builder(Class<T> type) {
        return newBuilder(type);
    }

    static <T extends ConfigDefinition<T, ?, B>, B extends BuilderType<T, B>> B builderFor(Class<T> type) {
        return newBuilder(type);
    }

    /**
     * Reads the type arguments of ConfigDefinition from a definition interface or implementation.
     */
    final class Definitions {

        private Definitions() {
        }

        /**
         * For interface Foo extends ConfigDefinition<Foo, ImmutableFoo, ImmutableFoo.Builder>,
         * both newBuilder(Foo.class) and newBuilder(ImmutableFoo.class) read ImmutableFoo as the
         * implementation and ImmutableFoo.Builder as the builder.
         */
        public static Object newBuilder(Class<?> definition) {
            Type[] arguments = typeArguments(definition);
            if (arguments == null) {
                throw new IllegalArgumentException(definition.getName() + " is not a ConfigDefinition");
            }
            Class<?> implementation = raw(arguments[1]);
            Class<?> builder = raw(arguments[2]);
            try {
                for (Method method : implementation.getDeclaredMethods()) {
                    // The first static no-argument builder whose return type is the builder class
                    // or a subtype wins. getDeclaredMethods sees only methods declared on the
                    // implementation itself, not inherited ones.
                    if (method.getName().equals("builder") && method.getParameterCount() == 0
                        && Modifier.isStatic(method.getModifiers()) && builder.isAssignableFrom(method.getReturnType())) {
                        method.setAccessible(true);
                        return method.invoke(null);
                    }
                }
                // Without a matching builder(), the builder class must have a no-argument
                // constructor, which may be private. Otherwise NoSuchMethodException becomes the
                // IllegalStateException below.
                Constructor<?> constructor = builder.getDeclaredConstructor();
                constructor.setAccessible(true);
                return constructor.newInstance();
            } catch (InvocationTargetException e) {
                // Unwraps the target's own exception, so callers see, for example, a builder's
                // IllegalStateException rather than a reflection wrapper. Checked causes and
                // errors are wrapped in IllegalStateException.
                throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new IllegalStateException(e.getCause());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("No builder for " + definition.getName(), e);
            }
        }

        /**
         * The interface, among the type and its supertypes, that declares the ConfigDefinition
         * type arguments.
         */
        public static Class<?> definitionOf(Class<?> type) {
            // Walks the class and its superclasses; for an interface getSuperclass is null, so
            // only the interface itself is scanned.
            for (Class<?> c = type; c != null; c = c.getSuperclass()) {
                for (Type candidate : c.getGenericInterfaces()) {
                    // Returns the class whose own declaration gives the arguments. The raw-type
                    // test accepts ConfigDefinition and also any three-parameter subinterface of
                    // it.
                    if (candidate instanceof ParameterizedType && isDefinitionType(raw(candidate))) {
                        return c;
                    }
                    Class<?> found = raw(candidate);
                    if (ConfigDefinition.class.isAssignableFrom(found) && found != ConfigDefinition.class) {
                        // An interface that extends a definition interface without giving
                        // arguments is searched recursively. For example, ImmutableFoo implements
                        // Foo, which is not parameterized, so definitionOf(Foo) runs and returns
                        // Foo, whose declaration carries the arguments.
                        Class<?> inner = definitionOf(found);
                        if (inner != null) {
                            return inner;
                        }
                    }
                }
            }
            // Null means the type never reaches ConfigDefinition with arguments; newBuilder
            // reports that as not a ConfigDefinition.
            return null;
        }

        private static Type[] typeArguments(Class<?> type) {
            Class<?> definition = definitionOf(type);
            if (definition == null) {
                return null;
            }
            for (Type candidate : definition.getGenericInterfaces()) {
                if (candidate instanceof ParameterizedType && isDefinitionType(raw(candidate))) {
                    Type[] arguments = ((ParameterizedType) candidate).getActualTypeArguments();
                    if (arguments.length == 3) {
                        return arguments;
                    }
                }
            }
            return null;
        }

        private static boolean isDefinitionType(Class<?> type) {
            // Counting type parameters tells the generic definition interfaces apart from user
            // types that extend them with the arguments filled in.
            return ConfigDefinition.class.isAssignableFrom(type) && type.getTypeParameters().length == 3;
        }

        private static Class<?> raw(Type type) {
            if (type instanceof ParameterizedType) {
                return (Class<?>) ((ParameterizedType) type).getRawType();
            }
            return (Class<?>) type;
        }
    }

}
