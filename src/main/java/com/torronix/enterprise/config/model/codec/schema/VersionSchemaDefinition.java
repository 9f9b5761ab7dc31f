/*
 * Rebuilds the standard schema definition of a config version type so that its "properties" begin
 * with a "version" entry, whose "const" is fixed to the given number and whose description names
 * it, followed by the type's own properties. "version" is also added to "required". For version 3,
 * the entry becomes const 3 with the description "(must be 3)", and a file with "version: 4" fails
 * that type's schema.
 */
package com.torronix.enterprise.config.model.codec.schema;

import com.fasterxml.classmate.ResolvedType;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.github.victools.jsonschema.generator.CustomDefinition;
import com.github.victools.jsonschema.generator.SchemaGenerationContext;
import com.github.victools.jsonschema.generator.SchemaKeyword;
import com.torronix.enterprise.config.model.model.ConfigVersion;
import com.torronix.enterprise.api.common.json.schema.ClassBoundDefinitionProvider;

final class VersionSchemaDefinition extends ClassBoundDefinitionProvider {

    private final int version;

    static VersionSchemaDefinition of(Class<? extends ConfigVersion> type, int version) {
        return new VersionSchemaDefinition(type, version);
    }

    private VersionSchemaDefinition(Class<? extends ConfigVersion> type, int version) {
        super(type);
        this.version = version;
    }

    @Override
    protected CustomDefinition createDefinition(ResolvedType javaType, SchemaGenerationContext ctx) {
        ObjectNode definition = ctx.createStandardDefinition(javaType, this);

        // The generated properties are detached and re-added after "version", so that "version"
        // comes first in property order.
        ObjectNode properties = (ObjectNode) definition.remove(ctx.getKeyword(SchemaKeyword.TAG_PROPERTIES));
        ObjectNode propertiesNode = definition.withObject("/" + ctx.getKeyword(SchemaKeyword.TAG_PROPERTIES));
        propertiesNode
            .withObject("/version")
            .put(ctx.getKeyword(SchemaKeyword.TAG_CONST), version)
            .put(ctx.getKeyword(SchemaKeyword.TAG_DESCRIPTION), String.format("The version of the config file model (must be %d).", version));

        if (properties != null) {
            // If the type declares its own "version" property, setAll replaces the generated entry
            // with it; when the type has no properties, only "version" remains.
            propertiesNode.setAll(properties);
        }

        // withArray reuses an existing "required" array, so "version" is appended after any names
        // it already holds and appears twice if it was already listed.
        ArrayNode required = definition.withArray(ctx.getKeyword(SchemaKeyword.TAG_REQUIRED));
        required.add("version");

        return new CustomDefinition(definition, false);
    }
}
