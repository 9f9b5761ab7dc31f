/*
 * Builds JSON schema definitions for Jackson polymorphic types that use a named discriminator
 * property. A base type with JsonTypeInfo and JsonSubTypes becomes an object schema. Its
 * discriminator must be one of the subtype names, and its allOf holds one if/then branch per
 * subtype that points at that subtype's definition. A class with JsonTypeName gets its standard
 * definition plus a const discriminator, whose property name comes from a JsonTypeInfo on the
 * class or a supertype. JsonTypeInfo settings other than use NAME and include PROPERTY throw.
 */
package com.torronix.enterprise.api.common.json.schema;

import com.fasterxml.classmate.ResolvedType;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.databind.node.TextNode;
import com.github.victools.jsonschema.generator.CustomDefinition;
import com.github.victools.jsonschema.generator.CustomDefinitionProviderV2;
import com.github.victools.jsonschema.generator.SchemaGenerationContext;
import com.github.victools.jsonschema.generator.SchemaKeyword;
import com.google.common.collect.Iterables;
import com.google.common.graph.Traverser;
import com.torronix.enterprise.util.collect.MapBuilders;
import com.torronix.nullability.Nullable;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

public final class PolymorphicTypeSchemaProvider implements CustomDefinitionProviderV2 {

    @Override
    public
    @Nullable
    CustomDefinition provideCustomSchemaDefinition(ResolvedType javaType, SchemaGenerationContext context) {
        // JsonTypeName is checked first, so a class that carries it is treated as a subtype even
        // if it also has JsonSubTypes or JsonTypeInfo.
        JsonTypeName jsonTypeNameAnnotation = javaType.getErasedType().getAnnotation(JsonTypeName.class);
        if (jsonTypeNameAnnotation != null) {
            return createTypeNameDefinition(javaType, context, jsonTypeNameAnnotation.value());
        }
        JsonSubTypes jsonSubTypesAnnotation = javaType.getErasedType().getAnnotation(JsonSubTypes.class);
        JsonTypeInfo jsonTypeInfoAnnotation = javaType.getErasedType().getAnnotation(JsonTypeInfo.class);
        // Null leaves the type to other providers; once either annotation is present, both are
        // required, and a lone one throws in createSubtypesDefinition.
        if (jsonTypeInfoAnnotation == null && jsonSubTypesAnnotation == null) {
            return null;
        }
        return createSubtypesDefinition(context, jsonSubTypesAnnotation, jsonTypeInfoAnnotation);
    }

    private CustomDefinition createTypeNameDefinition(ResolvedType javaType, SchemaGenerationContext context, String
        typeName) {

        // The type info may sit on the class itself or on any supertype, because superTypesOf
        // starts at the class.
        @Nullable JsonTypeInfo typeInfoAnnotation = findTypeInfo(javaType);
        if (typeInfoAnnotation == null) {
            throw new UnsupportedOperationException("missing JsonTypeInfo on " + javaType);
        }
        validateTypeInfo(typeInfoAnnotation);

        String property = typeInfoAnnotation.property();

        // Passing this makes the generator skip this provider while building the standard
        // definition, which would otherwise lead straight back here.
        ObjectNode node = context.createStandardDefinition(javaType, this);

        // The old properties are taken out and re-added after the discriminator, so the
        // discriminator comes ahead of them; existingProperties is null when the standard
        // definition had no properties.
        ObjectNode existingProperties = (ObjectNode) node.remove(context.getKeyword(SchemaKeyword.TAG_PROPERTIES));
        ObjectNode properties = node.withObject("/" + context.getKeyword(SchemaKeyword.TAG_PROPERTIES));
        ObjectNode typePropertyDef = properties.withObject("/" + property);

        typePropertyDef.put(context.getKeyword(SchemaKeyword.TAG_CONST), typeName);

        if (existingProperties != null) {
            properties.setAll(existingProperties);
        }

        return new CustomDefinition(node, CustomDefinition.DefinitionType.STANDARD, CustomDefinition.AttributeInclusion
            .YES);
    }

    @Nullable
    private static JsonTypeInfo findTypeInfo(ResolvedType javaType) {
        Class<?> erasedTargetType = javaType.getErasedType();

        // Keyed by the annotation itself, whose equals compares member values, so an identical
        // JsonTypeInfo on several supertypes counts once; two differing ones throw and name their
        // classes.
        Map<JsonTypeInfo, Class<?>> typeInfos = new HashMap<>(1);
        superTypesOf(erasedTargetType)
            .forEach(c -> {
                JsonTypeInfo annotation = c.getAnnotation(JsonTypeInfo.class);
                if (annotation != null) {
                    typeInfos.put(annotation, c);
                }
            });
        if (typeInfos.isEmpty()) {
            return null;
        }
        if (typeInfos.size() == 1) {
            return Iterables.getFirst(typeInfos.entrySet(), null).getKey();
        }
        throw new IllegalStateException("Overlapping JsonTypeInfo: " + typeInfos.values());
    }

    private static CustomDefinition createSubtypesDefinition(
        SchemaGenerationContext context,
        @Nullable JsonSubTypes subtypesAnnotation,
        @Nullable JsonTypeInfo typeInfoAnnotation
    ) {
        if (typeInfoAnnotation == null) {
            throw new IllegalStateException("Missing JsonTypeInfo");
        }
        if (subtypesAnnotation == null) {
            throw new IllegalStateException("Missing JsonSubTypes");
        }

        validateTypeInfo(typeInfoAnnotation);
        String property = typeInfoAnnotation.property();
        if (property.isBlank()) {
            throw new UnsupportedOperationException("default property name is not supported");
        }

        // Each listed subtype must carry a non-empty JsonTypeName, read by typeNameOf, because the
        // name element of JsonSubTypes.Type is not consulted. The values are schema references to
        // each subtype's own definition.
        Map<String, ObjectNode> mappings = MapBuilders.buildMap(typeMap -> {
            for (JsonSubTypes.Type type : subtypesAnnotation.value()) {
                Class<?> erasedTargetType = type.value();
                ResolvedType target = context.getTypeContext().resolve(erasedTargetType);
                typeMap.put(
                    typeNameOf(erasedTargetType),
                    context.createDefinitionReference(target)
                );
            }
        });

        ObjectNode node = context.getGeneratorConfig().createObjectNode();
        node.put(
            context.getKeyword(SchemaKeyword.TAG_TYPE),
            context.getKeyword(SchemaKeyword.TAG_TYPE_OBJECT)
        );

        ObjectNode propertiesNode = node.withObject(
            "/" + context.getKeyword(SchemaKeyword.TAG_PROPERTIES));
        // With property kind and subtypes named cat and dog, this gives properties.kind.enum [cat,
        // dog] in the key-set order of mappings, and later one allOf entry {if: {properties:
        // {kind: {const: cat}}}, then: cat's reference}, and likewise for dog.
        propertiesNode
            .withObject("/" + property)
            .withArray(context.getKeyword(SchemaKeyword.TAG_ENUM))
            .addAll(MapBuilders.transform(
                mappings.keySet(),
                TextNode::new
            ));

        // Requiring the discriminator at top level matters because an if clause on an absent
        // property would hold for every branch.
        node
            .withArray(context.getKeyword(SchemaKeyword.TAG_REQUIRED))
            .add(property);

        ArrayNode allOf = node.withArray(context.getKeyword(SchemaKeyword.TAG_ALLOF));
        mappings.forEach((typeName, subtypeRef) -> {
            ObjectNode if_ = allOf.addObject();

            ObjectNode propertiesConstraint = if_
                .withObject("/" + context.getKeyword(SchemaKeyword.TAG_IF))
                .withObject("/" + context.getKeyword(SchemaKeyword.TAG_PROPERTIES))
                .withObject("/" + property);
            propertiesConstraint.put(context.getKeyword(SchemaKeyword.TAG_CONST), typeName);

            if_.set(context.getKeyword(SchemaKeyword.TAG_THEN), subtypeRef);
        });

        return new CustomDefinition(node, CustomDefinition.DefinitionType.STANDARD, CustomDefinition.AttributeInclusion.NO);
    }

    private static void validateTypeInfo(@Nonnull JsonTypeInfo typeInfoAnnotation) {
        if (typeInfoAnnotation.use() != JsonTypeInfo.Id.NAME) {
            throw new UnsupportedOperationException(JsonTypeInfo.Id.NAME + " is the only supported \u201cuse\u201d " +
                "strategy");
        }
        if (typeInfoAnnotation.include() != JsonTypeInfo.As.PROPERTY) {
            throw new UnsupportedOperationException(JsonTypeInfo.As.PROPERTY + " is the only supported \u201cas\u201d " +
                "strategy");
        }
    }

    /**
     * An empty JsonTypeName value is rejected just like a missing annotation.
     */
    private static String typeNameOf(Class<?> erasedTargetType) {
        JsonTypeName jsonTypeName = erasedTargetType.getAnnotation(JsonTypeName.class);
        if (jsonTypeName != null && !jsonTypeName.value().isEmpty()) {
            return jsonTypeName.value();
        }
        throw new IllegalArgumentException("no JsonTypeName for " + erasedTargetType);
    }

    /**
     * Breadth-first from the class itself, with its interfaces before its superclass at each step;
     * a graph traversal visits each type once even if it can be reached by several paths.
     */
    public static Iterable<Class<?>> superTypesOf(Class<?> baseClass) {
        return Traverser
            .<Class<?>>forGraph(c -> {
                Class<?> cls = c.getSuperclass();
                List<Class<?>> interfaces = Arrays.asList(c.getInterfaces());
                return cls == null ? interfaces : Iterables.concat(interfaces, Collections.singleton(cls));
            })
            .breadthFirst(baseClass);
    }
}
