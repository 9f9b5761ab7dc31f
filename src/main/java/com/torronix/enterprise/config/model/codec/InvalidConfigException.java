/*
 * Carries every validation message as a list, with all of them in the exception message.
 */
package com.torronix.enterprise.config.model.codec;

import java.util.Collections;
import java.util.List;

/**
 * A config file whose content is invalid; {@link #errors} lists every problem found, one message
 * each.
 */
public class InvalidConfigException extends ConfigMigrationException {

    public final List<String> errors;

    public InvalidConfigException(String message) {
        this(Collections.singletonList(message));
    }

    public InvalidConfigException(List<String> errors) {
        // The message is the errors joined by newlines, so ["a", "b"] gives "a\nb".
        super(String.join("\n", errors));
        // A read-only view over the caller's list, so that list should not be changed afterwards.
        this.errors = Collections.unmodifiableList(errors);
    }
}
