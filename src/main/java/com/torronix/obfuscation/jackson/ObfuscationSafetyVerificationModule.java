package com.torronix.obfuscation.jackson;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.BeanDescription;
import com.fasterxml.jackson.databind.DeserializationConfig;
import com.fasterxml.jackson.databind.SerializationConfig;
import com.fasterxml.jackson.databind.deser.BeanDeserializerBuilder;
import com.fasterxml.jackson.databind.deser.BeanDeserializerModifier;
import com.fasterxml.jackson.databind.deser.SettableBeanProperty;
import com.fasterxml.jackson.databind.deser.ValueInstantiator;
import com.fasterxml.jackson.databind.introspect.AnnotatedMember;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.fasterxml.jackson.databind.ser.BeanPropertyWriter;
import com.fasterxml.jackson.databind.ser.BeanSerializerModifier;
import com.torronix.obfuscation.ObfuscationControl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

public final class ObfuscationSafetyVerificationModule extends SimpleModule {

    public ObfuscationSafetyVerificationModule() {
        // rejects serialization of types whose property names are not retained under obfuscation
        setSerializerModifier(new BeanSerializerModifier() {
            @Override
            public List<BeanPropertyWriter> changeProperties(SerializationConfig config, BeanDescription beanDesc, List<BeanPropertyWriter> beanProperties) {
                Class<?> beanClass = beanDesc.getBeanClass();
                // The check runs when Jackson builds the serializer for a bean class, not for each
                // value written. A class that passes retainsPropertyNames skips the scan entirely.
                if (!ObfuscationControl.retainsPropertyNames(beanClass)) {
                    List<String> reflectivelyNamedMembers = beanProperties.stream()
                        .filter(prop -> isReflectivelyNamed(prop.getMember()))
                        .map(BeanPropertyWriter::toString)
                        .collect(Collectors.toList());
                    // Properties that have an explicit @JsonProperty("x") name are filtered out. A
                    // bean whose properties are all named this way still serializes, while a
                    // single unnamed property is enough to fail.
                    if (!reflectivelyNamedMembers.isEmpty()) {
                        throw new JacksonObfuscationVerificationException(beanClass.getName() + " is not safe to serialize (members: " + reflectivelyNamedMembers + ")");
                    }
                }
                return super.changeProperties(config, beanDesc, beanProperties);
            }
        });

        // rejects deserialization into types whose property names are not retained under obfuscation
        setDeserializerModifier(new BeanDeserializerModifier() {
            @Override
            public BeanDeserializerBuilder updateBuilder(DeserializationConfig config, BeanDescription beanDesc, final BeanDeserializerBuilder builder) {
                Class<?> beanClass = beanDesc.getBeanClass();
                // Beans whose builder is created through a delegating or property-based creator,
                // or that lack a usable default creator, skip the scan even when their class does
                // not retain property names.
                if (!ObfuscationControl.retainsPropertyNames(beanClass) && mightUsePropertyNameReflection(builder)) {
                    Iterator<SettableBeanProperty> properties = builder.getProperties();
                    List<String> reflectivelyNamedMembers = new ArrayList<>();
                    properties.forEachRemaining(prop -> {
                        if (isReflectivelyNamed(prop.getMember())) {
                            // The message lists the underlying field or setter, taken from
                            // prop.getMember(), whereas the serializer branch prints the property
                            // writer itself.
                            reflectivelyNamedMembers.add(prop.getMember().toString());
                        }
                    });
                    if (!reflectivelyNamedMembers.isEmpty()) {
                        throw new JacksonObfuscationVerificationException(beanClass.getName() + " is not safe to deserialize (members: " + reflectivelyNamedMembers + ")");
                    }
                }
                return super.updateBuilder(config, beanDesc, builder);
            }
        });
    }

    private static boolean mightUsePropertyNameReflection(BeanDeserializerBuilder builder) {
        // if the bean uses a delegate or property-based creator, return false
        ValueInstantiator valueInstantiator = builder.getValueInstantiator();
        // All four conditions must hold. A bean with only a no-argument constructor and setters
        // yields true. Adding a @JsonCreator constructor that takes properties makes
        // canCreateFromObjectWith true and the result false.
        return valueInstantiator.canInstantiate() &&
            valueInstantiator.canCreateUsingDefault() &&
            !valueInstantiator.canCreateUsingDelegate() &&
            !valueInstantiator.canCreateFromObjectWith();
    }

    private static boolean isReflectivelyNamed(AnnotatedMember member) {
        // A @JsonProperty left at its default empty value, used only to include a member, still
        // counts as reflectively named.
        JsonProperty jsonProperty = member.getAnnotation(JsonProperty.class);
        // without an explicit @JsonProperty name, the property name comes from the (obfuscated) member name
        return jsonProperty == null
            || jsonProperty.value().equals("");
    }

}
