/*
 * Prints the config JSON schema. It builds the config migration chain, generates the schema from
 * all of its versions and its latest version, and writes the schema pretty-printed to the context
 * output.
 */
package com.torronix.enterprise.admincli.configfile;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.torronix.enterprise.config.model.codec.schema.SchemaGenerator;
import com.torronix.enterprise.config.model.migration.ConfigMigrationChain;
import com.torronix.enterprise.migration.chain.MigrationChain;

import picocli.CommandLine.Command;

@Command(name = "schema",
    description = "Prints the JSON schema for Gradle Enterprise configuration files")
final class SchemaCommand extends ConfigCommandBase {
    @Override
    protected void execute() throws Exception {
        MigrationChain registry = ConfigMigrationChain.createMigrationChain();
        JsonNode node = new SchemaGenerator().generate(registry.versions(), registry.latestVersion());
        // The schema is written straight to context.output, because this command has no
        // output-file option.
        new ObjectMapper().writerWithDefaultPrettyPrinter().writeValue(context.output, node);
    }
}
