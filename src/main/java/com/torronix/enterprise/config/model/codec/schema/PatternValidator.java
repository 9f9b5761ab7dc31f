/*
 * Checks string values against a regular expression taken from a schema's pattern keyword. The
 * constructor compiles the keyword's text once into a RegexPattern, and validate reuses it for
 * every node. Nodes that are not strings under the context's config pass unchecked, and a mismatch
 * yields a single message carrying the pattern text.
 */
package com.torronix.enterprise.config.model.codec.schema;

import com.fasterxml.jackson.databind.JsonNode;
import com.torronix.enterprise.api.common.regex.RegexPattern;
import com.torronix.nullability.Nullable;
import com.networknt.schema.BaseJsonValidator;
import com.networknt.schema.JsonSchema;
import com.networknt.schema.JsonType;
import com.networknt.schema.TypeFactory;
import com.networknt.schema.ValidationContext;
import com.networknt.schema.ValidationMessage;
import com.networknt.schema.ValidatorTypeCode;

import java.util.Collections;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Validator for {@code pattern} keywords that matches string values with a {@link RegexPattern}.
 */
final class PatternValidator extends BaseJsonValidator {

    private static final Logger logger = LoggerFactory.getLogger(PatternValidator.class);

    /**
     * Compiled once per keyword and shared by every validate call on this validator.
     */
    private final RegexPattern matcher;
    /**
     * Kept because validate needs the context's config to decide the node's type.
     */
    private final ValidationContext validationContext;

    PatternValidator(String schemaPath, @Nullable JsonNode schemaNode, JsonSchema parentSchema, ValidationContext validationContext) {
        super(schemaPath, schemaNode, parentSchema, ValidatorTypeCode.PATTERN, validationContext);
        this.validationContext = validationContext;
        // Only a textual keyword value can be compiled; null or any other node, e.g. the number 5,
        // fails construction with the schema path in the message.
        if (schemaNode != null && schemaNode.isTextual()) {
            this.matcher = RegexPattern.compile(schemaNode.textValue());
            parseErrorCode(getValidatorType().getErrorCodeKey());
        } else {
            throw new IllegalStateException("non text value for pattern @ " + schemaPath + ": " + schemaNode);
        }
    }

    private boolean matches(String value) {
        return matcher.matches(value);
    }

    @Override
    public Set<ValidationMessage> validate(JsonNode node, JsonNode rootNode, String at) {
        debug(logger, node, rootNode, at);
        // A number, array or object node skips the match and produces no message.
        if (TypeFactory.getValueNodeType(node, validationContext.getConfig()) == JsonType.STRING && !matches(node.asText())) {
            return Collections.singleton(buildValidationMessage(at, matcher.getPattern()));
        }
        return Collections.emptySet();
    }

}
