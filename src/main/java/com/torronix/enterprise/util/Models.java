/*
 * Every path to a value ends in create. A builder proxy collects raw values in its BuilderHandler,
 * while copyOf and the from methods read values out of another instance through valuesOf. create
 * then normalizes the values against the attribute map, rejects missing required ones, fills the
 * rest through InstanceHandler.resolve and runs the checks. Attribute maps are found once per
 * interface by reflection and cached in ATTRIBUTES, which every handler and the JSON module read.
 * An instance's value map stops growing once create has resolved every attribute, while a
 * builder's map changes with each setter until build.
 */
package com.torronix.enterprise.util;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.ImmutableSortedMap;
import com.google.common.collect.ImmutableSortedSet;

import java.beans.Introspector;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.UnaryOperator;
import java.util.stream.Collectors;

/**
 * The one implementation behind the companion classes of the config and value types (the classes a
 * {@link ConfigDefinition} names as its implementation and builder).
 * <p>
 * An instance is a proxy of its definition interface over the values of its attributes, built the
 * way an immutable value is built: every attribute not given takes the interface's default (or is
 * empty when optional or a collection), a required one missing fails the build, collections are
 * copied to immutable ones, and the interface's {@code check*} methods run on the result.
 * Attributes are the interface's no-argument accessors, except defaults marked {@link JsonIgnore}
 * (derived values).
 * <p>
 * A builder is a proxy of the companion's builder interface. It answers {@code build()},
 * {@code from}/{@code mergeFrom}/{@code copyFrom}, and per attribute {@code x(v)}, {@code setX(v)},
 * {@code withX(v)}, {@code isX(v)}, {@code putX(k, v)}, {@code putAllX(map)}, {@code addX(e...)}
 * and {@code addAllX(elements)}.
 */
public final class Models {

    /**
     * Keyed by definition interface; each map is computed once by findAttributes and handed out as
     * is, so callers only read it.
     */
    private static final Map<Class<?>, Map<String, Method>> ATTRIBUTES = new ConcurrentHashMap<>();

    private Models() {
    }

    /**
     * Builds an instance of the definition interface from the given attribute values.
     */
    public static <T> T create(Class<T> type, Map<String, ?> values) {
        Map<String, Method> attributes = attributes(type);
        InstanceHandler handler = new InstanceHandler(type);
        // Proxy.newProxyInstance needs type to be an interface; the handler is made first so the
        // loops below can fill its map before the instance is returned.
        T instance = type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler));
        List<String> missing = new ArrayList<>();
        // Only attributes are walked, so keys in values that name no attribute are ignored.
        attributes.forEach((name, getter) -> {
            // A key mapped to null counts as not given and falls back to the default or empty
            // value; for example {name=null} for an abstract String name() puts name on the
            // missing list.
            if (values.containsKey(name) && values.get(name) != null) {
                handler.values.put(name, normalize(getter, values.get(name)));
            } else if (!getter.isDefault() && emptyValue(getter) == null) {
                missing.add(name);
            }
        });
        // All missing names are gathered before failing, so one exception reports every unset
        // required attribute.
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Cannot build " + type.getSimpleName() + ", some of required attributes are not set " + missing);
        }
        // Resolving every attribute here runs each default once, in name order, and stores the
        // result; a default that reads another getter resolves that one first through the proxy.
        attributes.forEach((name, getter) -> handler.resolve(instance, name, getter));
        // withX is answered only from this point on, so a default that calls withX while resolving
        // gets UnsupportedOperationException.
        handler.built = true;
        // Only public default void no-argument methods named check... run, in the unspecified
        // order getMethods returns them; a check fails by throwing, and that exception leaves
        // create.
        for (Method method : type.getMethods()) {
            if (method.isDefault() && method.getParameterCount() == 0 && method.getReturnType() == void.class && method.getName().startsWith("check")) {
                invokeDefault(instance, method);
            }
        }
        return instance;
    }

    /**
     * A builder of the definition interface {@code type}, seen through the builder interface.
     */
    public static <B> B builder(Class<B> builderType, Class<?> type) {
        // With the identity finish, build returns the instance made by create itself.
        return builder(builderType, type, UnaryOperator.identity());
    }

    /**
     * A builder whose instances are finally made by {@code implementation}, from the instance
     * built here (its defaults filled and its checks passed).
     */
    public static <B, T> B builder(Class<B> builderType, Class<T> type, UnaryOperator<T> implementation) {
        // A companion class is accepted too: definitionType maps it to the interface the built
        // proxies must implement.
        Class<?> definition = definitionType(type);
        @SuppressWarnings("unchecked")
        UnaryOperator<Object> finish = (UnaryOperator<Object>) implementation;
        // Each call makes a fresh BuilderHandler, so builders never share values.
        return builderType.cast(Proxy.newProxyInstance(builderType.getClassLoader(), new Class<?>[]{builderType}, new BuilderHandler(definition, finish)));
    }

    /**
     * The instance itself when it is an instance built here, else an instance with its values.
     */
    public static <T> T copyOf(Class<T> type, T instance) {
        Class<?> definition = definitionType(type);
        // Reused only when built here for exactly this definition; an instance of a sub-interface
        // or a plain implementation is rebuilt with just the attributes this definition has.
        if (instance != null && Proxy.isProxyClass(instance.getClass()) && Proxy.getInvocationHandler(instance) instanceof InstanceHandler
            && ((InstanceHandler) Proxy.getInvocationHandler(instance)).type == definition) {
            return instance;
        }
        // A null instance gives no values, so the result holds only defaults and empty values, or
        // the build fails when a required attribute exists.
        return type.cast(create(definition, valuesOf(definition, instance)));
    }

    /**
     * The definition interface of an instance built here, else null.
     */
    public static Class<?> definitionOf(Object instance) {
        if (instance != null && Proxy.isProxyClass(instance.getClass()) && Proxy.getInvocationHandler(instance) instanceof InstanceHandler) {
            return ((InstanceHandler) Proxy.getInvocationHandler(instance)).type;
        }
        return null;
    }

    /**
     * Fills a builder made by {@link #builder} with attribute values, as its setters would.
     */
    public static void fill(Object builder, Map<String, ?> values) {
        // The builder must be a proxy made by builder(...); any other object makes this lookup or
        // cast throw.
        BuilderHandler handler = (BuilderHandler) Proxy.getInvocationHandler(builder);
        // Goes through set, so a null value clears an attribute set earlier instead of storing
        // null; names that are not attributes are kept and ignored at build.
        values.forEach((name, value) -> handler.set(name, value));
    }

    /**
     * The definition interface a type stands for: the type itself when it is an interface, else
     * the config interface a companion class implements.
     */
    public static Class<?> definitionType(Class<?> type) {
        if (type.isInterface()) {
            return type;
        }
        // A class the registry does not map is returned unchanged.
        Class<?> definition = ConfigDefinition.Definitions.definitionOf(type);
        return definition != null ? definition : type;
    }

    /**
     * The attributes of a definition interface by property name, in the order of their names.
     */
    public static Map<String, Method> attributes(Class<?> type) {
        return ATTRIBUTES.computeIfAbsent(type, Models::findAttributes);
    }

    /**
     * The name an attribute has in JSON: its {@link JsonProperty} value, else its property name.
     */
    public static String jsonName(String name, Method getter) {
        JsonProperty property = getter.getAnnotation(JsonProperty.class);
        // An empty JsonProperty value, as in @JsonProperty with no argument, keeps the property
        // name.
        return property != null && !property.value().isEmpty() ? property.value() : name;
    }

    private static Map<String, Method> findAttributes(Class<?> type) {
        // TreeMap gives the alphabetical property order that create and resolution walk in.
        Map<String, Method> attributes = new TreeMap<>();
        for (Method method : type.getMethods()) {
            // Static methods, methods with parameters, void methods, and toBuilder, hashCode and
            // toString are never attributes, even when redeclared.
            if (Modifier.isStatic(method.getModifiers()) || method.getParameterCount() != 0 || method.getReturnType() == void.class
                || method.getName().equals("toBuilder") || method.getName().equals("hashCode") || method.getName().equals("toString")
                || (method.isDefault() && method.isAnnotationPresent(JsonIgnore.class))) {
                continue;
            }
            // getFoo(), isFoo() and foo() all map to foo, so only one of them stands for the
            // attribute.
            String name = propertyName(method.getName());
            Method known = attributes.get(name);
            // On a clash the method of the more specific interface wins: with Base.name() abstract
            // and Sub.name() default, Sub's version is kept whichever one getMethods lists first.
            if (known == null || known.getDeclaringClass().isAssignableFrom(method.getDeclaringClass())) {
                attributes.put(name, method);
            }
        }
        // a default overriding an abstract accessor of a super-interface is not seen twice, but
        // a derived value marked @JsonIgnore in a sub-interface removes the attribute
        attributes.values().removeIf(m -> {
            try {
                Method own = type.getMethod(m.getName());
                return own.isDefault() && own.isAnnotationPresent(JsonIgnore.class);
            } catch (NoSuchMethodException e) {
                return false;
            }
        });
        return attributes;
    }

    /**
     * Strips get or is only when an uppercase letter follows: getName gives name and isEnabled
     * gives enabled, while issue and get stay as they are; decapitalize keeps getURL as URL.
     */
    static String propertyName(String methodName) {
        for (String prefix : new String[]{"get", "is"}) {
            if (methodName.length() > prefix.length() && methodName.startsWith(prefix) && Character.isUpperCase(methodName.charAt(prefix.length()))) {
                return Introspector.decapitalize(methodName.substring(prefix.length()));
            }
        }
        return methodName;
    }

    /**
     * Values read out of any source for the given definition, used by copyOf and by the builder's
     * from methods.
     */
    private static Map<String, Object> valuesOf(Class<?> type, Object instance) {
        Map<String, Object> values = new LinkedHashMap<>();
        // No source contributes nothing, so from(null) leaves a builder as it was.
        if (instance == null) {
            return values;
        }
        Class<?> definition = definitionOf(instance);
        // An instance built here gives its stored map, resolved defaults included, filtered to
        // this definition's attributes, so values from a sibling or sub-interface instance carry
        // over by name.
        if (definition != null) {
            InstanceHandler handler = (InstanceHandler) Proxy.getInvocationHandler(instance);
            handler.values.forEach((name, value) -> {
                if (attributes(type).containsKey(name)) {
                    values.put(name, value);
                }
            });
            return values;
        }
        attributes(type).forEach((name, getter) -> {
            // Other objects are read through their getters, but only those declared by an
            // interface the object implements; an instance of a super-interface thus supplies just
            // the inherited attributes.
            if (getter.getDeclaringClass().isInstance(instance)) {
                try {
                    values.put(name, getter.invoke(instance));
                } catch (ReflectiveOperationException e) {
                    // A getter's own exception arrives wrapped in InvocationTargetException and is
                    // wrapped again with the attribute's name.
                    throw new IllegalStateException("Cannot read " + name + " of " + instance, e);
                }
            }
        });
        return values;
    }

    /**
     * The value an unset non-default attribute takes; the later tests ask whether an immutable
     * type fits the declared one, so Collection or Iterable get an empty list and Set an empty
     * set, and null marks a type with no empty value, making the attribute required.
     */
    private static Object emptyValue(Method getter) {
        Class<?> type = getter.getReturnType();
        if (type == Optional.class) {
            return Optional.empty();
        } else if (SortedSet.class.isAssignableFrom(type)) {
            return ImmutableSortedSet.of();
        } else if (SortedMap.class.isAssignableFrom(type)) {
            return ImmutableSortedMap.of();
        } else if (type.isAssignableFrom(ImmutableList.class)) {
            return ImmutableList.of();
        } else if (type.isAssignableFrom(ImmutableSet.class)) {
            return ImmutableSet.of();
        } else if (type.isAssignableFrom(ImmutableMap.class)) {
            return ImmutableMap.of();
        }
        return null;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static Object normalize(Method getter, Object value) {
        // A raw value for an Optional attribute is wrapped, so "a" becomes Optional.of("a"), and
        // an Optional given for a plain attribute is unwrapped, Optional.empty() giving null.
        Class<?> type = getter.getReturnType();
        if (type == Optional.class) {
            return value instanceof Optional ? value : Optional.ofNullable(value);
        } else if (value instanceof Optional && !type.isInstance(value)) {
            return ((Optional<?>) value).orElse(null);
        } else if (SortedSet.class.isAssignableFrom(type) && value instanceof Collection) {
            // Natural ordering is used, so the elements of a sorted attribute must be Comparable.
            return ImmutableSortedSet.copyOf((Collection) value);
        } else if (SortedMap.class.isAssignableFrom(type) && value instanceof Map) {
            return ImmutableSortedMap.copyOf((Map) value);
        } else if (type.isAssignableFrom(ImmutableList.class) && value instanceof Iterable) {
            // Guava's copies reject null elements, keys and values with NullPointerException; any
            // List, including a builder's ArrayList, ends as an ImmutableList, and a value of
            // another shape passes through unchanged.
            return ImmutableList.copyOf((Iterable) value);
        } else if (type.isAssignableFrom(ImmutableSet.class) && value instanceof Iterable) {
            return ImmutableSet.copyOf((Iterable) value);
        } else if (type.isAssignableFrom(ImmutableMap.class) && value instanceof Map) {
            return ImmutableMap.copyOf((Map) value);
        }
        return value;
    }

    private static Object invokeDefault(Object proxy, Method method, Object... args) {
        try {
            // Runs the interface's own default body on the proxy, so the calls it makes on the
            // proxy come back through the handler.
            return InvocationHandler.invokeDefault(proxy, method, args);
        } catch (RuntimeException | Error e) {
            // Unchecked exceptions, a failing check included, pass through unchanged; only checked
            // ones are wrapped.
            throw e;
        } catch (Throwable e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The state of a built instance.
     */
    private static final class InstanceHandler implements InvocationHandler {
        /**
         * The definition interface, compared by identity in equals and copyOf.
         */
        private final Class<?> type;
        /**
         * Attribute name to normalized value, filled by create and resolve and read by equals,
         * hashCode, toString, withX and valuesOf.
         */
        private final Map<String, Object> values = new LinkedHashMap<>();
        /**
         * Names whose default is being computed, used to catch a default that reaches itself
         * through other getters.
         */
        private final Set<String> resolving = ConcurrentHashMap.newKeySet();
        private boolean built;

        InstanceHandler(Class<?> type) {
            this.type = type;
        }

        Object resolve(Object proxy, String name, Method getter) {
            Object value = values.get(name);
            // containsKey separates a stored null from an attribute not resolved yet, so a stored
            // null is returned as null and the default is not run.
            if (value == null && !values.containsKey(name)) {
                if (getter.isDefault()) {
                    // If the default of a calls b() and the default of b calls a(), the second
                    // entry for a fails here instead of recursing until the stack overflows.
                    if (!resolving.add(name)) {
                        throw new IllegalStateException("The default of " + type.getSimpleName() + "." + name + " depends on itself");
                    }
                    // The default's result is normalized like a given value, so a default
                    // returning a HashSet for a Set attribute is stored as an ImmutableSet.
                    value = normalize(getter, invokeDefault(proxy, getter));
                    resolving.remove(name);
                } else {
                    value = emptyValue(getter);
                }
                values.put(name, value);
            }
            return value;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            int count = args == null ? 0 : args.length;
            String name = method.getName();
            if (name.equals("equals") && count == 1 && method.getParameterTypes()[0] == Object.class) {
                Object other = args[0];
                // Equal only to another instance built here for the same interface with equal
                // value maps; null or a plain implementation compares unequal.
                return other == proxy || (definitionOf(other) == type && values.equals(((InstanceHandler) Proxy.getInvocationHandler(other)).values));
            } else if (name.equals("hashCode") && count == 0) {
                // Hashes the same full map, resolved defaults included, that equals compares.
                return Objects.hash(type, values);
            } else if (name.equals("toString") && count == 0) {
                // Entries appear in map order: given values first, in name order, then the rest as
                // resolution added them.
                return type.getSimpleName() + values.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue()).collect(Collectors.joining(", ", "{", "}"));
            }
            if (count == 0) {
                Method getter = attributes(type).get(propertyName(name));
                // The name check keeps foo() from answering for getFoo() or the other way round;
                // only the accessor recorded in the attribute map reads the value.
                if (getter != null && getter.getName().equals(name)) {
                    return resolve(proxy, propertyName(name), getter);
                }
            }
            // Other defaults, such as derived values marked JsonIgnore, run their body on every
            // call and are not cached.
            if (method.isDefault()) {
                return invokeDefault(proxy, method, args);
            }
            // withName builds a new instance from a copy of all values, resolved defaults
            // included, so a default derived from other attributes keeps its old value;
            // withName(null) drops the attribute, which then takes its default or fails the build
            // if required.
            if (count == 1 && name.startsWith("with") && built) {
                Map<String, Object> copy = new LinkedHashMap<>(values);
                copy.put(Introspector.decapitalize(name.substring(4)), args[0]);
                return create(type, copy);
            }
            throw new UnsupportedOperationException(type.getSimpleName() + " has no value for " + name);
        }
    }

    /**
     * The state of a builder: the attribute values set so far.
     */
    private static final class BuilderHandler implements InvocationHandler {
        private final Class<?> type;
        private final UnaryOperator<Object> implementation;
        /**
         * Raw values as set; normalization, defaults and checks happen only in create, so a
         * builder can be built repeatedly and each build sees the values of that moment.
         */
        private final Map<String, Object> values = new LinkedHashMap<>();

        BuilderHandler(Class<?> type, UnaryOperator<Object> implementation) {
            this.type = type;
            this.implementation = implementation;
        }

        /**
         * Null removes the entry, so the attribute counts as unset at build.
         */
        void set(String name, Object value) {
            if (value == null) {
                values.remove(name);
            } else {
                values.put(name, value);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object invoke(Object proxy, Method method, Object[] args) {
            int count = args == null ? 0 : args.length;
            String name = method.getName();
            if (name.equals("equals") && count == 1 && method.getParameterTypes()[0] == Object.class) {
                // Builders compare by identity, unlike built instances.
                return proxy == args[0];
            } else if (name.equals("hashCode") && count == 0) {
                return System.identityHashCode(proxy);
            } else if (name.equals("toString") && count == 0) {
                return type.getSimpleName() + ".Builder" + values;
            } else if (name.equals("build") && count == 0) {
                // Each build makes a new instance, and implementation receives it already checked.
                return implementation.apply(create(type, values));
            } else if ((name.equals("from") || name.equals("mergeFrom") || name.equals("copyFrom")) && count == 1) {
                // All three names lay the source's values over those already set; attributes the
                // source lacks keep their current value, and a null from the source clears one.
                valuesOf(type, args[0]).forEach(this::set);
                return proxy;
            } else if (method.isDefault()) {
                // Builder defaults run before the attribute methods below, so a default on the
                // builder interface is never taken as a setter.
                return invokeDefault(proxy, method, args);
            }
            Map<String, Method> attributes = attributes(type);
            boolean done = false;
            // Collection methods are tried first and fall through to the setters when their suffix
            // names no attribute: address(x) starts with add, but neither ress nor resss is an
            // attribute, so it ends as the setter of address.
            if (count == 2 && name.startsWith("put")) {
                String attribute = attributeName(attributes, name.substring(3));
                if (attribute != null) {
                    // Copied each time, since the stored map may be an immutable one taken over by
                    // from.
                    Map<Object, Object> map = new LinkedHashMap<>((Map<Object, Object>) values.getOrDefault(attribute, Map.of()));
                    map.put(args[0], args[1]);
                    values.put(attribute, map);
                    done = true;
                }
            } else if (count == 1 && name.startsWith("putAll")) {
                String attribute = attributeName(attributes, name.substring(6));
                if (attribute != null) {
                    Map<Object, Object> map = new LinkedHashMap<>((Map<Object, Object>) values.getOrDefault(attribute, Map.of()));
                    map.putAll((Map<Object, Object>) args[0]);
                    values.put(attribute, map);
                    done = true;
                }
            } else if (count == 1 && name.startsWith("add")) {
                boolean all = name.startsWith("addAll");
                String attribute = attributeName(attributes, name.substring(all ? 6 : 3));
                if (attribute != null) {
                    List<Object> list = new ArrayList<>((Collection<Object>) values.getOrDefault(attribute, List.of()));
                    // A varargs addX(E...) receives its elements as one array argument:
                    // addTags("a", "b") arrives as String[]{"a", "b"} and adds both.
                    if (args[0] instanceof Object[]) {
                        list.addAll(List.of((Object[]) args[0]));
                    } else if (all) {
                        ((Iterable<Object>) args[0]).forEach(list::add);
                    } else {
                        list.add(args[0]);
                    }
                    values.put(attribute, list);
                    done = true;
                }
            }
            // An exact attribute name wins over prefixes; otherwise set, with and is are tried in
            // turn, so setName, withName and name all set name.
            if (!done && count == 1) {
                String attribute = attributes.containsKey(name) ? name : null;
                for (String prefix : new String[]{"set", "with", "is"}) {
                    if (attribute == null && name.startsWith(prefix)) {
                        attribute = attributeName(attributes, name.substring(prefix.length()));
                    }
                }
                if (attribute != null) {
                    set(attribute, args[0]);
                    done = true;
                }
            }
            if (!done) {
                throw new UnsupportedOperationException("The builder of " + type.getSimpleName() + " has no method " + name);
            }
            // Fluent setters get the builder back; a void setter gets null, which the proxy
            // discards.
            return method.getReturnType().isInstance(proxy) ? proxy : null;
        }

        private static String attributeName(Map<String, Method> attributes, String suffix) {
            if (suffix.isEmpty()) {
                return null;
            }
            String name = Introspector.decapitalize(suffix);
            if (attributes.containsKey(name)) {
                return name;
            }
            // Falls back to the plural, so addTag and putTag reach an attribute named tags.
            return attributes.containsKey(name + "s") ? name + "s" : null;
        }
    }
}
