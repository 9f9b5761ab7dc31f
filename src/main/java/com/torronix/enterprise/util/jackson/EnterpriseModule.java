/*
 * Registers a deserializer that turns a JSON object into named attribute values and hands them to
 * the interface's builder, and a serializer that sends proxy objects to the serializer of their
 * interface so Jackson writes them through its getters. Both sides take attribute and JSON names
 * from Models, so the names read and the names written match.
 */
package com.torronix.enterprise.util.jackson;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.BeanDescription;
import com.fasterxml.jackson.databind.DeserializationConfig;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializationConfig;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;
import com.fasterxml.jackson.databind.jsontype.TypeSerializer;
import com.fasterxml.jackson.databind.module.SimpleDeserializers;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.fasterxml.jackson.databind.module.SimpleSerializers;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;
import com.torronix.enterprise.util.ConfigDefinition;
import com.torronix.enterprise.util.Models;

import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

/**
 * Lets Jackson read each {@link ConfigDefinition} interface through its builder (by the attribute
 * names {@link Models} knows, unknown properties handled as the mapper is configured), and write
 * the instances {@link Models} makes as their interface.
 */
public class EnterpriseModule extends SimpleModule {

    public EnterpriseModule() {
        super("EnterpriseModule");
        setDeserializers(new SimpleDeserializers() {
            @Override
            public JsonDeserializer<?> findBeanDeserializer(JavaType type, DeserializationConfig config, BeanDescription beanDesc) throws JsonMappingException {
                Class<?> raw = type.getRawClass();
                // Only a root definition interface, one the registry maps to itself, is read this
                // way; every other type gets Jackson's usual deserializer.
                if (raw.isInterface() && ConfigDefinition.class.isAssignableFrom(raw) && ConfigDefinition.Definitions.definitionOf(raw) == raw) {
                    return new ModelDeserializer(raw);
                }
                return super.findBeanDeserializer(type, config, beanDesc);
            }
        });
        setSerializers(new SimpleSerializers() {
            @Override
            public JsonSerializer<?> findSerializer(SerializationConfig config, JavaType type, BeanDescription beanDesc) {
                Class<?> raw = type.getRawClass();
                // Every JDK proxy class is redirected, not only those built by Models; type()
                // below picks the interface to use.
                if (Proxy.isProxyClass(raw)) {
                    return new ModelSerializer();
                }
                return super.findSerializer(config, type, beanDesc);
            }
        });
    }

    /**
     * Leaves empty optionals out of the output, as a file that sets nothing for them.
     */
    @Override
    public void setupModule(SetupContext context) {
        super.setupModule(context);
        // NON_ABSENT for both the Optional and its content leaves out empty Optionals and nulls,
        // so unset optional attributes produce no field.
        context.configOverride(Optional.class).setInclude(JsonInclude.Value.construct(JsonInclude.Include.NON_ABSENT, JsonInclude.Include.NON_ABSENT));
    }

    private static final class ModelDeserializer extends StdDeserializer<Object> {
        private final Map<String, Map.Entry<String, Method>> byJsonName = new LinkedHashMap<>();

        ModelDeserializer(Class<?> type) {
            super(type);
            // Built once per interface; if two attributes share a JSON name, the one later in name
            // order wins.
            Models.attributes(type).forEach((name, getter) -> byJsonName.put(Models.jsonName(name, getter), Map.entry(name, getter)));
        }

        @Override
        public Object deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
            // Accepts a parser on START_OBJECT or already on the first field name; the loop stops
            // at the first token that is not a field name, normally END_OBJECT.
            JsonToken token = p.currentToken() == JsonToken.START_OBJECT ? p.nextToken() : p.currentToken();
            Map<String, Object> values = new LinkedHashMap<>();
            for (; token == JsonToken.FIELD_NAME; token = p.nextToken()) {
                String field = p.currentName();
                // Moves onto the value, where readValue and the unknown-property handler expect
                // the parser to stand.
                p.nextToken();
                Map.Entry<String, Method> attribute = byJsonName.get(field);
                if (attribute == null) {
                    // Jackson either throws or skips the value here, depending on
                    // FAIL_ON_UNKNOWN_PROPERTIES and any registered problem handlers; the loop's
                    // nextToken then moves past it.
                    ctxt.handleUnknownProperty(p, this, handledType(), field);
                    continue;
                }
                // The generic return type keeps element types, so an Optional<Integer> or List of
                // config values is read as such rather than as raw maps or lists.
                JavaType valueType = ctxt.getTypeFactory().constructType(attribute.getValue().getGenericReturnType());
                // A JSON null is stored as null, which the builder treats as unset, so the
                // attribute takes its default.
                values.put(attribute.getKey(), p.currentToken() == JsonToken.VALUE_NULL ? null : ctxt.readValue(p, valueType));
            }
            Object builder = ConfigDefinition.Definitions.newBuilder(handledType());
            if (Proxy.isProxyClass(builder.getClass())) {
                // A builder proxy from Models takes the values directly; build then normalizes
                // them, fills defaults and runs the checks.
                Models.fill(builder, values);
                return ((com.torronix.enterprise.util.BuilderType<?, ?>) builder).build();
            }
            @SuppressWarnings("unchecked")
            com.torronix.enterprise.util.BuilderType<Object, ?> typed = (com.torronix.enterprise.util.BuilderType<Object, ?>) builder;
            // Any other builder first gets a Models instance, so create applies required
            // attributes, defaults and checks before the builder copies the values through from.
            typed.from(Models.create(handledType(), values));
            return typed.build();
        }
    }

    private static final class ModelSerializer extends StdSerializer<Object> {
        ModelSerializer() {
            super(Object.class);
        }

        @Override
        public void serialize(Object value, JsonGenerator gen, SerializerProvider provider) throws IOException {
            // Uses the serializer of the definition interface, not of the proxy class, so the
            // output follows the interface's getters and annotations.
            provider.findValueSerializer(type(value)).serialize(value, gen, provider);
        }

        @Override
        public void serializeWithType(Object value, JsonGenerator gen, SerializerProvider provider, TypeSerializer typeSer) throws IOException {
            // Type information goes through the interface's serializer too.
            provider.findValueSerializer(type(value)).serializeWithType(value, gen, provider, typeSer);
        }

        private static Class<?> type(Object value) {
            Class<?> type = Models.definitionOf(value);
            // A proxy not built by Models is written as its first interface.
            return type != null ? type : value.getClass().getInterfaces()[0];
        }
    }
}
