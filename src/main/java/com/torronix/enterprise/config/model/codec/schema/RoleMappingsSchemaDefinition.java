/*
 * Customizes the JSON schema generated for ExternalAuthRoleMappings. For each property, the
 * property name is converted from lowerCamel to UPPER_UNDERSCORE, for example "fooBar" becomes
 * "FOO_BAR", and used to look up the ExternalAuthRoleMapping constant and its preset role. The
 * property's schema then gets a "not" with an "enum" that lists the names of every other preset
 * role, so a value that names any other preset role fails validation. A property name that matches
 * no constant makes valueOf throw while the schema is being built.
 */
package com.torronix.enterprise.config.model.codec.schema;

import com.fasterxml.classmate.ResolvedType;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.github.victools.jsonschema.generator.CustomDefinition;
import com.github.victools.jsonschema.generator.SchemaGenerationContext;
import com.github.victools.jsonschema.generator.SchemaKeyword;
import com.google.common.base.CaseFormat;
import com.torronix.enterprise.config.model.legacy.PresetRole;
import com.torronix.enterprise.config.model.model.ExternalAuthRoleMapping;
import com.torronix.enterprise.config.model.model.ExternalAuthRoleMappings;
import com.torronix.enterprise.api.common.json.schema.ClassBoundDefinitionProvider;

import java.util.Arrays;

final class RoleMappingsSchemaDefinition extends ClassBoundDefinitionProvider {

    RoleMappingsSchemaDefinition() {
        super(ExternalAuthRoleMappings.class);
    }

    @Override
    protected CustomDefinition createDefinition(ResolvedType javaType, SchemaGenerationContext ctx) {
        ObjectNode definition = ctx.createStandardDefinition(javaType, this);

        definition
            .withObject("/" + ctx.getKeyword(SchemaKeyword.TAG_PROPERTIES))
            .fields()
            .forEachRemaining(entry -> {
                String key = entry.getKey();
                // The cast assumes that each property definition is an object node.
                ObjectNode value = (ObjectNode) entry.getValue();

                PresetRole role = ExternalAuthRoleMapping.valueOf(CaseFormat.LOWER_CAMEL.to(CaseFormat.UPPER_UNDERSCORE, key)).role;

                // every other role is excluded for this mapping
                ArrayNode enumValues = value
                    .withObject("/" + ctx.getKeyword(SchemaKeyword.TAG_NOT))
                    .withArray(ctx.getKeyword(SchemaKeyword.TAG_ENUM));

                Arrays.stream(PresetRole.values())
                    .filter(r -> r != role)
                    .map(r -> r.roleName)
                    .forEachOrdered(enumValues::add);
            });

        // The customized standard definition is returned and is not marked for inlining.
        return new CustomDefinition(definition, false);
    }
}
