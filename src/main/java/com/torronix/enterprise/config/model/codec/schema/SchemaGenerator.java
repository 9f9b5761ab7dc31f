/*
 * Turns a config model class into a draft 2019-09 JSON schema with the victools generator, with
 * all subschemas inlined. A chain of custom definition providers decides each type's schema. The
 * version and shared providers come first, then value types mapped to strings with a format or
 * regex. Last come the fallbacks: Optional is unwrapped, enums are listed as lowerCamel names, and
 * model interfaces become closed objects with required attributes. The per-version schema feeds
 * ConfigSchemaValidator; the multi-version form puts every version under anyOf.
 */
package com.torronix.enterprise.config.model.codec.schema;

import com.fasterxml.classmate.ResolvedType;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.github.victools.jsonschema.generator.CustomDefinition;
import com.github.victools.jsonschema.generator.Option;
import com.github.victools.jsonschema.generator.OptionPreset;
import com.github.victools.jsonschema.generator.SchemaGenerationContext;
import com.github.victools.jsonschema.generator.SchemaGeneratorConfigBuilder;
import com.github.victools.jsonschema.generator.SchemaKeyword;
import com.github.victools.jsonschema.generator.SchemaVersion;
import com.google.common.base.CaseFormat;
import com.torronix.enterprise.annotations.Labels;
import com.torronix.enterprise.api.common.json.schema.ClassBoundDefinitionProvider;
import com.torronix.enterprise.api.common.regex.RegexPattern;
import com.torronix.enterprise.api.common.json.schema.MapDefinitionProvider;
import com.torronix.enterprise.api.common.json.schema.PolymorphicTypeSchemaProvider;
import com.torronix.enterprise.config.model.codec.schema.formats.EmailAddressFormat;
import com.torronix.enterprise.config.model.codec.schema.formats.ExcludedHostsFormat;
import com.torronix.enterprise.config.model.codec.schema.formats.HostFormat;
import com.torronix.enterprise.config.model.codec.schema.formats.LdapFilterFormat;
import com.torronix.enterprise.config.model.codec.schema.formats.X509CertsPemFormat;
import com.torronix.enterprise.config.model.model.BinaryData;
import com.torronix.enterprise.config.model.model.ConfigParamKey;
import com.torronix.enterprise.config.model.model.ConfigVersion;
import com.torronix.enterprise.config.model.model.CronExpression;
import com.torronix.enterprise.config.model.model.EmailAddress;
import com.torronix.enterprise.config.model.model.EmailAddress_1;
import com.torronix.enterprise.config.model.model.EncryptedSecret;
import com.torronix.enterprise.config.model.model.HashedSecret;
import com.torronix.enterprise.config.model.model.Host;
import com.torronix.enterprise.config.model.model.HostAndPort;
import com.torronix.enterprise.config.model.model.HostOrDomain;
import com.torronix.enterprise.config.model.model.LdapFilter;
import com.torronix.enterprise.config.model.model.TimeOfDay;
import com.torronix.enterprise.config.model.model.X509CertificateSet;
import com.torronix.enterprise.util.ConfigDefinition;
import com.torronix.enterprise.util.Models;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;
import java.util.Optional;

import javax.validation.constraints.Max;
import javax.validation.constraints.Min;

/**
 * Generates the JSON schema of config file versions with victools: model interfaces become
 * objects of their attributes (the names {@code Models} binds them by; unknown properties are
 * not allowed), value types become strings (with their format where one applies), enums their
 * lowerCamel names, {@link Labels} the descriptions and {@link Min}/{@link Max} the bounds.
 */
public final class SchemaGenerator {

    /**
     * Written as $schema on the root and on each version schema.
     */
    private static final String SCHEMA = "https://json-schema.org/draft/2019-09/schema";

    /**
     * The schema of every version: one subschema per version under {@code anyOf}, each requiring
     * its own {@code version}.
     */
    public JsonNode generate(Map<Integer, Class<? extends ConfigVersion>> versions, int latestVersion) {
        // The description assumes versions run from 1 to latestVersion; for 4 it reads "Config
        // file, versions 1 to 4 (4 is current)".
        ObjectNode root = JsonNodeFactory.instance.objectNode()
            .put("$schema", SCHEMA)
            .put("description", "Config file, versions 1 to " + latestVersion + " (" + latestVersion + " is current)");
        ArrayNode anyOf = root.putArray("anyOf");
        // Each version gets a full, separately generated schema in the map's iteration order, and
        // content valid for any one of them passes anyOf.
        versions.forEach((version, type) -> anyOf.add(generate(type, version)));
        return root;
    }

    /**
     * The schema of one version of the config file.
     */
    public ObjectNode generate(Class<? extends ConfigVersion> type, int version) {
        // INLINE_ALL_SCHEMAS writes every subschema in place rather than as a reference to a
        // shared definition.
        SchemaGeneratorConfigBuilder config = new SchemaGeneratorConfigBuilder(SchemaVersion.DRAFT_2019_09, OptionPreset.PLAIN_JSON)
            .with(Option.INLINE_ALL_SCHEMAS);
        // Victools asks these providers in order and uses the first that returns a definition, so
        // earlier ones take precedence. Host, HostOrDomain, EmailAddress, LdapFilter and
        // X509CertificateSet get a named format. The next seven types get their own regex constant
        // instead, and ConfigParamKey gets a bare string.
        config.forTypesInGeneral()
            .withCustomDefinitionProvider(VersionSchemaDefinition.of(type, version))
            .withCustomDefinitionProvider(new RoleMappingsSchemaDefinition())
            .withCustomDefinitionProvider(new PolymorphicTypeSchemaProvider())
            .withCustomDefinitionProvider(new MapDefinitionProvider())
            .withCustomDefinitionProvider(string(Host.class, HostFormat.NAME, null))
            .withCustomDefinitionProvider(string(HostOrDomain.class, ExcludedHostsFormat.NAME, null))
            .withCustomDefinitionProvider(string(EmailAddress.class, EmailAddressFormat.NAME, null))
            .withCustomDefinitionProvider(string(LdapFilter.class, LdapFilterFormat.NAME, null))
            .withCustomDefinitionProvider(string(X509CertificateSet.class, X509CertsPemFormat.NAME, null))
            .withCustomDefinitionProvider(string(EmailAddress_1.class, null, EmailAddress_1.PATTERN))
            .withCustomDefinitionProvider(string(HostAndPort.class, null, HostAndPort.PATTERN))
            .withCustomDefinitionProvider(string(TimeOfDay.class, null, TimeOfDay.PATTERN))
            .withCustomDefinitionProvider(string(CronExpression.class, null, CronExpression.PATTERN))
            .withCustomDefinitionProvider(string(EncryptedSecret.class, null, EncryptedSecret.FORMAT))
            .withCustomDefinitionProvider(string(HashedSecret.class, null, HashedSecret.PATTERN))
            .withCustomDefinitionProvider(string(BinaryData.class, null, BinaryData.codec))
            .withCustomDefinitionProvider(string(ConfigParamKey.class, null, null))
            .withCustomDefinitionProvider(SchemaGenerator::optional)
            .withCustomDefinitionProvider(SchemaGenerator::enumeration)
            .withCustomDefinitionProvider(SchemaGenerator::model);
        // The victools generator is named in full because this class has the same simple name.
        ObjectNode schema = new com.github.victools.jsonschema.generator.SchemaGenerator(config.build()).generateSchema(type);
        // Put after generation, replacing any value already there, so each version schema declares
        // its draft.
        schema.put("$schema", SCHEMA);
        return schema;
    }

    private static ClassBoundDefinitionProvider string(Class<?> type, String format, RegexPattern pattern) {
        // For Host this yields {"type": "string", "format": HostFormat.NAME}; a null format or
        // pattern leaves that keyword out.
        return ClassBoundDefinitionProvider.of(type, (javaType, context) -> {
            ObjectNode node = context.getGeneratorConfig().createObjectNode().put(context.getKeyword(SchemaKeyword.TAG_TYPE), "string");
            if (format != null) {
                node.put(context.getKeyword(SchemaKeyword.TAG_FORMAT), format);
            }
            if (pattern != null) {
                // The regex is the RegexPattern's own source text, so the schema checks the same
                // expression the value class uses.
                node.put(context.getKeyword(SchemaKeyword.TAG_PATTERN), pattern.getPattern());
            }
            // The class's Labels become the description; in model, a property's own Labels later
            // replace it.
            describe(node, context, type.getAnnotation(Labels.class));
            return new CustomDefinition(node, false);
        });
    }

    /**
     * Optional<X> gets exactly the schema of X, so Optional<Host> becomes the Host string schema.
     * Whether the value may be absent is decided in model, which leaves Optional getters out of
     * required.
     */
    private static CustomDefinition optional(ResolvedType javaType, SchemaGenerationContext context) {
        if (javaType.getErasedType() != Optional.class) {
            // Returning null lets the next provider in the chain handle the type.
            return null;
        }
        return new CustomDefinition(context.createDefinition(javaType.getTypeParameters().get(0)), false);
    }

    private static CustomDefinition enumeration(ResolvedType javaType, SchemaGenerationContext context) {
        Class<?> type = javaType.getErasedType();
        if (!type.isEnum()) {
            return null;
        }
        ObjectNode node = context.getGeneratorConfig().createObjectNode().put(context.getKeyword(SchemaKeyword.TAG_TYPE), "string");
        ArrayNode values = node.putArray(context.getKeyword(SchemaKeyword.TAG_ENUM));
        // Each constant name turns from UPPER_UNDERSCORE to lowerCamel, so READ_ONLY becomes
        // "readOnly", and files must use that spelling.
        Arrays.stream(type.getEnumConstants()).forEach(c -> values.add(CaseFormat.UPPER_UNDERSCORE.to(CaseFormat.LOWER_CAMEL, ((Enum<?>) c).name())));
        return new CustomDefinition(node, false);
    }

    /**
     * A model interface: an object of its attributes, those without a default required.
     */
    private static CustomDefinition model(ResolvedType javaType, SchemaGenerationContext context) {
        Class<?> type = javaType.getErasedType();
        // Classes, and interfaces outside ConfigDefinition, fall through to the generator's own
        // handling.
        if (!type.isInterface() || !ConfigDefinition.class.isAssignableFrom(type)) {
            return null;
        }
        ObjectNode node = context.getGeneratorConfig().createObjectNode().put(context.getKeyword(SchemaKeyword.TAG_TYPE), "object");
        describe(node, context, type.getAnnotation(Labels.class));
        ObjectNode properties = node.putObject(context.getKeyword(SchemaKeyword.TAG_PROPERTIES));
        ArrayNode required = context.getGeneratorConfig().createArrayNode();
        // Models.attributes supplies each attribute name with its getter.
        Models.attributes(type).forEach((name, getter) -> {
            // The generic return type is resolved, so that List<Host> yields an array whose items
            // use the Host schema.
            ResolvedType attributeType = context.getTypeContext().resolve(getter.getGenericReturnType());
            ObjectNode property = context.createDefinition(attributeType);
            // The getter's Labels are applied after the type's, so a getter description replaces
            // the one from the value class.
            describe(property, context, getter.getAnnotation(Labels.class));
            // Min and Max on the getter become minimum and maximum.
            bounds(property, context, getter);
            // The key is the JSON name from Models.jsonName, the spelling used in the file.
            properties.set(Models.jsonName(name, getter), property);
            // Required means an abstract getter that returns no Optional, Collection or Map. So
            // int port() is required, while default int timeout(), Optional<Host> proxy() and
            // List<Host> hosts() may be left out.
            if (!getter.isDefault() && getter.getReturnType() != Optional.class && !Collection.class.isAssignableFrom(getter.getReturnType())
                && !Map.class.isAssignableFrom(getter.getReturnType())) {
                required.add(Models.jsonName(name, getter));
            }
        });
        // The required keyword is left out rather than written as an empty array.
        if (!required.isEmpty()) {
            node.set(context.getKeyword(SchemaKeyword.TAG_REQUIRED), required);
        }
        // Closing the object makes unknown or misspelt keys fail validation.
        node.put(context.getKeyword(SchemaKeyword.TAG_ADDITIONAL_PROPERTIES), false);
        return new CustomDefinition(node, false);
    }

    private static void describe(ObjectNode node, SchemaGenerationContext context, Labels labels) {
        if (labels != null) {
            // value() and values() are each joined with spaces, then the two are concatenated with
            // no separator, so {"Host", "name"} and {"used"} give "Host nameused".
            String text = String.join(" ", labels.value()) + String.join(" ", labels.values());
            // An empty text adds no description.
            if (!text.isEmpty()) {
                node.put(context.getKeyword(SchemaKeyword.TAG_DESCRIPTION), text);
            }
        }
    }

    private static void bounds(ObjectNode node, SchemaGenerationContext context, Method getter) {
        Min min = getter.getAnnotation(Min.class);
        Max max = getter.getAnnotation(Max.class);
        if (min != null) {
            // The annotation values are longs, written as JSON numbers.
            node.put(context.getKeyword(SchemaKeyword.TAG_MINIMUM), min.value());
        }
        if (max != null) {
            node.put(context.getKeyword(SchemaKeyword.TAG_MAXIMUM), max.value());
        }
    }

}
