/*
 * Registers Jackson modifiers that replace the serializer and deserializer Jackson builds for each
 * enum type with ones that convert constant names through Guava's CaseFormat. Both sides use the
 * same conversion, so a written value reads back to its constant.
 */
package com.torronix.ratpack.jackson;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.BeanDescription;
import com.fasterxml.jackson.databind.DeserializationConfig;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializationConfig;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.deser.BeanDeserializerModifier;
import com.fasterxml.jackson.databind.deser.std.StdScalarDeserializer;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.fasterxml.jackson.databind.ser.BeanSerializerModifier;
import com.fasterxml.jackson.databind.ser.std.StdScalarSerializer;
import com.google.common.base.CaseFormat;

import java.io.IOException;

/**
 * Writes and reads enum constants (UPPER_UNDERSCORE in code) in the given case format, for
 * example {@code ADMINISTER_GE} as {@code administerGe} with LOWER_CAMEL.
 */
public final class CaseFormatModule extends SimpleModule {

    public CaseFormatModule(CaseFormat format) {
        super("CaseFormatModule");
        setSerializerModifier(new BeanSerializerModifier() {
            @Override
            public JsonSerializer<?> modifyEnumSerializer(SerializationConfig config, JavaType valueType, BeanDescription beanDesc, JsonSerializer<?> serializer) {
                // Replaces Jackson's enum serializer entirely, so annotations such as @JsonValue
                // or @JsonProperty on constants no longer change the output.
                return new StdScalarSerializer<Enum<?>>(Enum.class, false) {
                    @Override
                    public void serialize(Enum<?> value, JsonGenerator gen, SerializerProvider provider) throws IOException {
                        // With LOWER_HYPHEN the constant ADMINISTER_GE is written as
                        // "administer-ge".
                        gen.writeString(CaseFormat.UPPER_UNDERSCORE.to(format, value.name()));
                    }
                };
            }
        });
        setDeserializerModifier(new BeanDeserializerModifier() {
            @Override
            public JsonDeserializer<?> modifyEnumDeserializer(DeserializationConfig config, JavaType type, BeanDescription beanDesc, JsonDeserializer<?> deserializer) {
                // The raw class is captured so the deserializer can walk that enum's constants;
                // one deserializer is made per enum type.
                Class<?> enumType = type.getRawClass();
                return new StdScalarDeserializer<Object>(enumType) {
                    @Override
                    public Object deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
                        // For arrays or objects this is null, which matches no constant and ends
                        // in the error path.
                        String text = p.getValueAsString();
                        // Matching is exact and case-sensitive after conversion: with LOWER_CAMEL,
                        // "administerGe" finds ADMINISTER_GE, but "AdministerGe" or
                        // "ADMINISTER_GE" does not.
                        for (Object constant : enumType.getEnumConstants()) {
                            if (CaseFormat.UPPER_UNDERSCORE.to(format, ((Enum<?>) constant).name()).equals(text)) {
                                return constant;
                            }
                        }
                        // For an unmatched string, registered problem handlers may supply a value;
                        // otherwise Jackson throws an InvalidFormatException naming the enum.
                        return ctxt.handleWeirdStringValue(enumType, text, "not one of the values accepted for %s", enumType.getSimpleName());
                    }
                };
            }
        });
    }
}
