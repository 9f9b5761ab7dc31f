/*
 * Validates every property name of a JSON object against a subschema built from the propertyNames
 * keyword value. validate turns each field name into a text node and runs the subschema on it.
 * Each resulting message is re-wrapped as a propertyNames message at the field's path, with the
 * subschema's message kept in the details. preloadJsonSchema initialises the subschema's
 * validators ahead of use. A node with no fields, such as a string or array, yields an empty set.
 */
package com.torronix.enterprise.config.model.codec.schema;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.TextNode;
import com.networknt.schema.BaseJsonValidator;
import com.networknt.schema.JsonSchema;
import com.networknt.schema.JsonSchemaException;
import com.networknt.schema.JsonValidator;
import com.networknt.schema.ValidationContext;
import com.networknt.schema.ValidationMessage;
import com.networknt.schema.ValidatorTypeCode;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

final class PropertyNamesValidator extends BaseJsonValidator implements JsonValidator {

    private static final Logger logger = LoggerFactory.getLogger(PropertyNamesValidator.class);
    /**
     * Matches a leading colon plus any whitespace, e.g. turning ': does not match' into 'does not
     * match'.
     */
    private static final Pattern COLON_PREFIX = Pattern.compile("^:\\s*");

    private final JsonSchema propertyNameSchema;

    PropertyNamesValidator(String schemaPath, JsonNode schemaNode, JsonSchema parentSchema, ValidationContext validationContext) {
        super(schemaPath, schemaNode, parentSchema, ValidatorTypeCode.PROPERTYNAMES, validationContext);
        // Built once from the keyword value with the parent's URI and parent schema, so every
        // field name is checked by the same subschema.
        this.propertyNameSchema = new JsonSchema(validationContext, schemaPath, parentSchema.getCurrentUri(), schemaNode, parentSchema);
    }

    @Override
    public Set<ValidationMessage> validate(JsonNode node, JsonNode rootNode, String at) {
        debug(logger, node, rootNode, at);

        Set<ValidationMessage> messages = new LinkedHashSet<>();
        node.fieldNames().forEachRemaining(fieldName -> {
            TextNode fieldNode = TextNode.valueOf(fieldName);
            // Each name is validated as a standalone string with the object as root and the path
            // extended by the name, e.g. '$.props' and field 'Foo' give '$.props.Foo'.
            for (ValidationMessage fieldMessage : propertyNameSchema.validate(fieldNode, node, at + '.' + fieldName)) {
                String path = fieldMessage.getPath();
                String fieldMessageText = fieldMessage.getMessage();

                // strip the leading path and a following colon from the message text
                if (fieldMessageText.startsWith(path)) {
                    // Example: path '$.props.Foo' and text '$.props.Foo: does not match ...'
                    // reduce to 'does not match ...'; text that does not start with the path is
                    // kept whole.
                    fieldMessageText = COLON_PREFIX.matcher(fieldMessageText.substring(path.length())).replaceFirst("");
                }

                // wrap each field message, keeping the original one in the details under "inner"
                messages.add(createMessage(fieldMessage.getPath(), Map.of("inner", fieldMessage), fieldMessageText));
            }
        });

        // The LinkedHashSet keeps messages in field order, and the returned view cannot be
        // modified by callers.
        return Collections.unmodifiableSet(messages);
    }

    /**
     * The given arguments fill this keyword's own message format, so the stripped inner text
     * appears inside the propertyNames wording.
     */
    private ValidationMessage createMessage(String at, Map<String, Object> details, String... arguments) {
        ValidationMessage message = new ValidationMessage.Builder()
            .code(getValidatorType().getErrorCode())
            .path(at)
            .schemaPath(schemaPath)
            .arguments(arguments)
            .format(getValidatorType().getMessageFormat())
            .type(getValidatorType().getValue())
            .details(details)
            .customMessage(getValidatorType().getCustomMessage())
            .build();
        // In fail-fast mode the first message is thrown instead of returned, which ends validate
        // at the first failing field, unless isPartOfOneOfMultipleType reports true.
        if (failFast && !isPartOfOneOfMultipleType()) {
            throw new JsonSchemaException(message);
        }
        return message;
    }

    @Override
    public void preloadJsonSchema() {
        propertyNameSchema.initializeValidators();
    }
}
