/*
 * Validates parsed config content against a JSON schema generated for one model class and version.
 * The first call for a pair generates the schema with SchemaGenerator. It then compiles it with a
 * factory that installs custom pattern and propertyNames validators and the config formats, and
 * caches the result; later calls reuse it. Each validation collects all messages, sorts them and
 * throws them together.
 */
package com.torronix.enterprise.config.model.codec.schema;

import com.fasterxml.jackson.databind.JsonNode;
import com.networknt.schema.AbstractKeyword;
import com.networknt.schema.JsonMetaSchema;
import com.networknt.schema.JsonSchema;
import com.networknt.schema.JsonSchemaFactory;
import com.networknt.schema.JsonValidator;
import com.networknt.schema.SpecVersion;
import com.networknt.schema.ValidationContext;
import com.networknt.schema.ValidationMessage;
import com.torronix.enterprise.config.model.codec.InvalidConfigException;
import com.torronix.enterprise.config.model.codec.schema.formats.EmailAddressFormat;
import com.torronix.enterprise.config.model.codec.schema.formats.ExcludedHostsFormat;
import com.torronix.enterprise.config.model.codec.schema.formats.HostFormat;
import com.torronix.enterprise.config.model.codec.schema.formats.LdapFilterFormat;
import com.torronix.enterprise.config.model.codec.schema.formats.X509CertsPemFormat;
import com.torronix.enterprise.config.model.model.ConfigVersion;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

/**
 * Validates a config file's content against the schema of its version, with the regular
 * expressions of the schema run by {@link PatternValidator}, property names checked by
 * {@link PropertyNamesValidator}, and the config's own formats.
 */
public final class ConfigSchemaValidator {

    /**
     * Keyed by class name and version, for example "com.example.ConfigV2@2"; entries are only
     * added, never removed.
     */
    private static final Map<String, JsonSchema> SCHEMAS = new ConcurrentHashMap<>();

    private ConfigSchemaValidator() {
    }

    /**
     * Throws {@link InvalidConfigException} with every problem found, one message each.
     */
    @SuppressWarnings("unchecked")
    public static void validate(JsonNode node, Class<?> type, int version) {
        // computeIfAbsent builds a schema once even when first calls for the same key run at the
        // same time, and each miss makes a new factory. The cast is unchecked, so type must be a
        // ConfigVersion subclass.
        JsonSchema schema = SCHEMAS.computeIfAbsent(type.getName() + "@" + version,
            k -> factory().getSchema(new SchemaGenerator().generate((Class<? extends ConfigVersion>) type, version)));
        // Sorting gives a fixed message order, whatever order the validator reports in.
        List<String> errors = schema.validate(node).stream()
            .map(ValidationMessage::getMessage)
            .sorted()
            .collect(Collectors.toList());
        // An empty list means the content passes and the method returns normally.
        if (!errors.isEmpty()) {
            throw new InvalidConfigException(errors);
        }
    }

    private static JsonSchemaFactory factory() {
        // Starts from the draft 2019-09 meta-schema, the same draft SchemaGenerator writes as
        // $schema.
        JsonMetaSchema base = JsonMetaSchema.getV201909();
        // The new meta-schema keeps the base's URI and adds the config formats, so schemas naming
        // that URI are read with these keywords and formats.
        JsonMetaSchema meta = JsonMetaSchema.builder(base.getUri(), base)
            .addKeyword(new AbstractKeyword("pattern") {
                @Override
                public JsonValidator newValidator(String schemaPath, JsonNode schemaNode, JsonSchema parentSchema, ValidationContext context) {
                    // Schema "pattern" keywords are checked by PatternValidator.
                    return new PatternValidator(schemaPath, schemaNode, parentSchema, context);
                }
            })
            .addKeyword(new AbstractKeyword("propertyNames") {
                @Override
                public JsonValidator newValidator(String schemaPath, JsonNode schemaNode, JsonSchema parentSchema, ValidationContext context) {
                    // "propertyNames" keywords are checked by PropertyNamesValidator.
                    return new PropertyNamesValidator(schemaPath, schemaNode, parentSchema, context);
                }
            })
            .addFormat(new EmailAddressFormat())
            .addFormat(new ExcludedHostsFormat())
            .addFormat(new HostFormat())
            .addFormat(new LdapFilterFormat())
            .addFormat(new X509CertsPemFormat())
            .build();
        // Registers the custom meta-schema and makes it the default, so a schema without $schema
        // is also read with it.
        return JsonSchemaFactory.builder(JsonSchemaFactory.getInstance(SpecVersion.VersionFlag.V201909))
            .addMetaSchema(meta)
            .defaultMetaSchemaURI(meta.getUri())
            .build();
    }
}
