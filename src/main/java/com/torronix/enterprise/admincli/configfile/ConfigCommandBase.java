/*
 * Shared helpers for the config-file subcommands: key validation, YAML parsing and serialization
 * through the production ConfigCodec, and creation of the secret cipher. Subclasses parse input
 * with parseConfig, transform it, and write it back with serializeConfig.
 */
package com.torronix.enterprise.admincli.configfile;

import static java.lang.String.format;

import com.torronix.enterprise.cli.AbstractCommand;
import com.torronix.enterprise.cli.CommandException;
import com.torronix.enterprise.config.model.codec.ConfigCodec;
import com.torronix.enterprise.config.model.codec.InvalidConfigException;
import com.torronix.enterprise.config.model.crypto.AesGcmSecretCipher;
import com.torronix.enterprise.config.model.crypto.AesKey;
import com.torronix.enterprise.config.model.crypto.SecretCipher;
import com.torronix.enterprise.config.model.model.EnterpriseConfig;

abstract class ConfigCommandBase extends AbstractCommand {
    /**
     * System property that makes the cipher use a constant IV.
     */
    static final String CONSTANT_IV_PROPERTY = "gradle-enterprise-admin.constant-iv";

    /**
     * Checks the encoded form first, so a malformed key ends the command with a fixed error
     * message before AesKey.fromString is called.
     */
    static AesKey prepareOutputFile(String key) {
        if (!AesKey.isEncoded(key)) {
            throw CommandException.error("The provided encryption key is invalid.");
        }
        return AesKey.fromString(key);
    }

    EnterpriseConfig parseConfig(String config) {
        try {
            return configParser().fromYaml(config);
        } catch (InvalidConfigException e) {
            // Each validation error is printed on its own line. The error thrown afterwards
            // carries no message, so these console lines hold the only detail.
            console.error(format("The config file content is invalid:"));
            e.errors.forEach(s -> console.error(format(" - %s", s)));
            throw CommandException.error();
        }
    }

    static String serializeConfig(EnterpriseConfig config) {
        return configParser().toYaml(config);
    }

    private static ConfigCodec configParser() {
        return ConfigCodec.forProduction();
    }

    SecretCipher createEncryptor() {
        // A missing property reads as null, which Boolean.parseBoolean turns into false. The
        // constant IV is therefore used only when the property is set to true, in any letter case.
        boolean useConstantIv = Boolean.parseBoolean(context.properties.getProperty(CONSTANT_IV_PROPERTY));
        return new AesGcmSecretCipher(useConstantIv);
    }
}
