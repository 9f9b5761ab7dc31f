/*
 * Converts an EnterpriseConfig to and from YAML text whose top-level mapping carries an integer
 * "version" field. Writing serializes the current model, puts the current version in front, then
 * checks the tree against the current version's schema before returning the text. Reading parses
 * the text into an object tree, looks the version up in the registry, checks the tree against that
 * version's schema, removes "version", binds the tree to that version's model type and, for full
 * loads, converts it to the current model through the registry. Every call builds its own mapper,
 * so an instance holds only the registry and the development flag.
 */
package com.torronix.enterprise.config.model.codec;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.json.JsonMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.dataformat.yaml.YAMLFactory;
import com.fasterxml.jackson.dataformat.yaml.YAMLGenerator;
import com.fasterxml.jackson.dataformat.yaml.snakeyaml.error.Mark;
import com.fasterxml.jackson.dataformat.yaml.snakeyaml.error.MarkedYAMLException;
import com.fasterxml.jackson.datatype.guava.GuavaModule;
import com.fasterxml.jackson.datatype.jdk8.Jdk8Module;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;
import com.fasterxml.jackson.module.paramnames.ParameterNamesModule;
import com.google.common.base.CaseFormat;
import com.google.common.collect.Iterables;
import com.torronix.enterprise.config.model.codec.schema.ConfigSchemaValidator;
import com.torronix.enterprise.config.model.migration.ConfigMigrationChain;
import com.torronix.enterprise.config.model.model.ConfigVersion;
import com.torronix.enterprise.config.model.model.EnterpriseConfig;
import com.torronix.enterprise.java.Checks;
import com.torronix.enterprise.util.jackson.EnterpriseModule;
import com.torronix.enterprise.versioning.registry.VersionDescriptor;
import com.torronix.enterprise.versioning.registry.VersionRegistry;
import com.torronix.obfuscation.jackson.ObfuscationSafetyVerificationModule;
import com.torronix.ratpack.jackson.CaseFormatModule;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Codec/migration for the YAML serialization format of the config model.
 */
public final class ConfigCodec {

    private static final Logger LOG = LoggerFactory.getLogger(ConfigCodec.class);

    /**
     * Changes only logging: when set, an invalid serialization result is logged as a warning, and
     * the exception is thrown in both modes.
     */
    private final boolean development;
    private final VersionRegistry<ConfigVersion, EnterpriseConfig> versions;

    private ConfigCodec(boolean development) {
        this.development = development;
        // Built once per codec; every method reads the current version, the supported versions,
        // version lookup and conversion to the current model from it.
        this.versions = ConfigMigrationChain.createMigrationChain();
    }

    public static ConfigCodec forProduction() {
        return new ConfigCodec(false);
    }

    public static ConfigCodec forDevelopment() {
        return new ConfigCodec(true);
    }

    public String toYaml(EnterpriseConfig configuration) {
        ObjectMapper mapper = createMapper();
        String yaml;
        ObjectNode officialConfig;
        try {
            // "version" is inserted before the converted properties; setAll would replace it if
            // the converted config had its own "version" property.
            officialConfig = mapper.createObjectNode()
                .put("version", versions.currentVersion())
                .setAll(mapper.convertValue(configuration, ObjectNode.class));

            // The text is produced before validation so that a validation failure can include it
            // in the exception message.
            yaml = mapper.writeValueAsString(officialConfig);
        } catch (JsonProcessingException e) {
            throw new IllegalStateException("Failed to serialize config", e);
        }

        try {
            // Checks the tree, not the text, against the current version's schema.
            ConfigSchemaValidator.validate(officialConfig, versions.currentType(), versions.currentVersion());
            return yaml;
        } catch (InvalidConfigException e) {
            if (development) {
                LOG.warn("Invalid config YAML on serialization", e);
            }
            throw new ConfigException("Serialization of config produced invalid YAML:\n" + yaml, e);
        }
    }

    public EnterpriseConfig fromYaml(String yaml) {
        return parseWithMetadata(yaml).config;
    }

    public MigratedConfig parseWithMetadata(String yaml) {
        Checks.notNull(yaml, () -> "text must not be null");
        Checks.argument(!yaml.isEmpty(), () -> "text must not be empty");

        ObjectMapper mapper = createMapper();
        ObjectNode objectNode = parseYamlTree(yaml, mapper);
        VersionDescriptor<ConfigVersion, ?> version = resolveVersion(objectNode);
        // True when the file's version differs from the current one; for example, a file at 3 with
        // current 4 gives true, and the config is still returned as the current model.
        boolean wasMigrated = version.version() != versions.currentVersion();
        return new MigratedConfig(bindConfig(mapper, objectNode, version), version.version(), wasMigrated);
    }

    /**
     * Binds to the model type of the given version and does not convert to the current model; the
     * file's own "version" field is not used to choose the type.
     */
    public <T extends ConfigVersion> T fromYamlVersion(String yaml, VersionDescriptor<ConfigVersion, T> version) {
        Checks.notNull(yaml, () -> "text must not be null");
        Checks.argument(!yaml.isEmpty(), () -> "text must not be empty");

        ObjectMapper mapper = createMapper();
        ObjectNode objectNode= parseYamlTree(yaml, mapper);
        return bindToModel(mapper, objectNode, version);
    }

    private EnterpriseConfig bindConfig(ObjectMapper mapper, ObjectNode objectNode, VersionDescriptor<ConfigVersion, ?> version) {
        // The tree is first bound to the model of the file's version, and the registry then
        // carries that object forward to the current model.
        return versions.toCurrent(bindToModel(mapper, objectNode, version));
    }

    /**
     * Round-trips through text, so the result goes through the same schema checks and binding as a
     * loaded file, and a failure in either direction propagates.
     */
    public EnterpriseConfig migrate(EnterpriseConfig config) {
        return fromYaml(toYaml(config));
    }

    /**
     * A missing field gives a message naming the current version; a value that is present but not
     * an int, or an int the registry does not find, gives the supported-versions message.
     */
    private VersionDescriptor<ConfigVersion, ?> resolveVersion(ObjectNode objectNode) {
        JsonNode version = objectNode.get("version");
        if (version == null) {
            throw invalidFormat("The format version is missing; please add 'version: " + versions.currentVersion() + "' " + "to the top of the file.");
        }

        // isInt rejects a quoted "4", a decimal such as 4.5, and integers outside the int range.
        if (!version.isInt()) {
            throw invalidVersion(version);
        }

        int versionNumber = version.asInt();
        return versions
            .find(versionNumber)
            .orElseThrow(() -> invalidVersion(versionNumber));
    }

    /**
     * Builds text such as "[1, 2, 3]" from the supported versions; the local variable shadows the
     * field, which is why the field is reached through this.
     */
    private InvalidConfigException invalidVersion(Object value) {
        String versions =
                "["
                + String.join(
                    ", ",
                    Iterables.transform(this.versions.supportedVersions(), v -> Integer.toString(v))
                )
                + "]";
        return invalidFormat("The 'version' value " + value + " is invalid; expected one of " + versions + ".");
    }

    private static ObjectNode parseYamlTree(String text, ObjectMapper mapper) {
        try {
            JsonNode node = mapper.readTree(text);
            // Rejects any top-level value that is not a mapping, such as a scalar, a list or an
            // empty document.
            if (!(node instanceof ObjectNode)) {
                throw new InvalidConfigException("The content is not a YAML mapping (i.e. dictionary/hash).");
            } else {
                return (ObjectNode) node;
            }
        } catch (MarkedYAMLException e) {
            Mark mark = e.getProblemMark();
            String locationPart = String.format(" @ line %s, column %s", mark.getLine() + 1, mark.getColumn() + 1);
            throw new InvalidConfigException(String.format("The content is not valid YAML: %s%s.", e.getProblem(), locationPart));
        } catch (IOException e) {
            throw wrapFailure("Failed to parse config file content", e);
        }
    }

    private static <T extends ConfigVersion> T bindToModel(ObjectMapper mapper, ObjectNode objectNode, VersionDescriptor<ConfigVersion, T> version) {
        try {
            // The tree is validated while "version" is still present, and the field is removed
            // before binding so that it is not passed to the model; the removal changes the
            // caller's node.
            ConfigSchemaValidator.validate(objectNode, version.type(), version.version());
            objectNode.remove("version");
            return mapper.convertValue(objectNode, version.type());
        } catch (ConfigMigrationException e) {
            throw e;
        } catch (Exception e) {
            throw wrapFailure("Failed to bind config file content to model", e);
        }
    }

    private static InvalidConfigException invalidFormat(String message) {
        return new InvalidConfigException(message);
    }

    private static ConfigException wrapFailure(String message, Exception e) {
        return new ConfigException(message, e);
    }

    /**
     * Public and static, and returns a new mapper on each call. It omits the "---" document
     * marker, quotes strings only where needed but always quotes number-like strings, and sorts
     * bean properties and map keys so that output order is stable. Binding fails on unknown
     * properties, and beans with no properties serialize without error.
     */
    public static ObjectMapper createMapper() {
        return JsonMapper.builder(
            new YAMLFactory()
                .configure(YAMLGenerator.Feature.WRITE_DOC_START_MARKER, false)
                .configure(YAMLGenerator.Feature.MINIMIZE_QUOTES, true)
                .configure(YAMLGenerator.Feature.ALWAYS_QUOTE_NUMBERS_AS_STRINGS, true)
                .configure(YAMLGenerator.Feature.USE_NATIVE_TYPE_ID, false)
        )
            .enable(MapperFeature.SORT_PROPERTIES_ALPHABETICALLY)
            .enable(SerializationFeature.ORDER_MAP_ENTRIES_BY_KEYS)
            .enable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
            .disable(SerializationFeature.FAIL_ON_EMPTY_BEANS)
            .build()
            .registerModule(new ParameterNamesModule())
            .registerModule(new Jdk8Module())
            .registerModule(new JavaTimeModule())
            .registerModule(new GuavaModule())
            .registerModule(new ObfuscationSafetyVerificationModule())
            .registerModule(new CaseFormatModule(CaseFormat.LOWER_CAMEL))
            .registerModule(new EnterpriseModule())
            ;
    }
}
