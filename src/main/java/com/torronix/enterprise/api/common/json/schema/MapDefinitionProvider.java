package com.torronix.enterprise.api.common.json.schema;

import com.fasterxml.classmate.ResolvedType;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.github.victools.jsonschema.generator.CustomDefinition;
import com.github.victools.jsonschema.generator.SchemaGenerationContext;
import com.github.victools.jsonschema.generator.SchemaKeyword;

import java.util.Map;

/**
 * Describes a Map as a JSON object whose keys are checked against the key type's schema (unless
 * the keys are numbers: JSON property names are strings) and whose values are checked against the
 * value type's schema.
 */
public final class MapDefinitionProvider extends ClassBoundDefinitionProvider {

    public MapDefinitionProvider() {
        super(Map.class);
    }

    @Override
    protected CustomDefinition createDefinition(ResolvedType type, SchemaGenerationContext context) {
        // Type parameter 0 is the key and 1 is the value, following Map<K, V>.
        ResolvedType keyType = type.getTypeParameters().get(0);
        ResolvedType valueType = type.getTypeParameters().get(1);

        ObjectNode node = context.createStandardDefinition(type, this);

        // Member-based keywords are removed so that the object is constrained only by
        // additionalProperties and propertyNames.
        node.remove(context.getKeyword(SchemaKeyword.TAG_PROPERTIES));
        node.remove(context.getKeyword(SchemaKeyword.TAG_REQUIRED));
        node.remove(context.getKeyword(SchemaKeyword.TAG_PROPERTIES_MIN));
        node.set(context.getKeyword(SchemaKeyword.TAG_ADDITIONAL_PROPERTIES), context.createDefinitionReference(valueType));
        if (!keyType.isInstanceOf(Number.class)) {
            node.set("propertyNames", context.createDefinitionReference(keyType));
        }

        return new CustomDefinition(node, false);
    }
}
