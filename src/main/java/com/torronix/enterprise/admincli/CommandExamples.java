/*
 * Adds examples and notes to a command's usage footer as a picocli model transformer. Subclasses
 * override the three array methods, and transform appends their lines after any footer already
 * declared.
 */
package com.torronix.enterprise.admincli;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import picocli.CommandLine;
import picocli.CommandLine.Model.CommandSpec;

/**
 * Appends a command's examples and notes to its usage footer. Subclasses override the parts they
 * have.
 */
public class CommandExamples implements CommandLine.IModelTransformer {

    public String[] getExamples() {
        return new String[0];
    }

    public String[] examples() {
        return new String[0];
    }

    public String[] notes() {
        return new String[0];
    }

    @Override
    public CommandSpec transform(CommandSpec commandSpec) {
        // Existing footer lines come first; when all three methods return empty arrays the footer
        // stays as it was.
        List<String> footer = new ArrayList<>(Arrays.asList(commandSpec.usageMessage().footer()));
        // Lines appear in the footer in this order: getExamples, then examples, then notes.
        footer.addAll(Arrays.asList(getExamples()));
        footer.addAll(Arrays.asList(examples()));
        footer.addAll(Arrays.asList(notes()));
        commandSpec.usageMessage().footer(footer.toArray(new String[0]));
        return commandSpec;
    }

}
