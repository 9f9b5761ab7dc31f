package com.torronix.enterprise.jvmargs;

import com.google.common.collect.ImmutableList;
import com.google.common.escape.Escaper;
import com.google.common.escape.Escapers;
import com.torronix.enterprise.java.util.ExceptionFactory;
import com.torronix.enterprise.java.storage.StorageSize;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.StringTokenizer;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * This class can be used to parse, serialize and deserialize JVM arguments.
 *
 * First, it allows to parse JVM arguments from a command-line-like string.
 * The simplest form of a command line string is a list of arguments separated by spaces.
 * This method also understands basic quotes (' and ").
 * Arguments containing spaces can be enclosed in quotes.
 * A second parser accepts a simple backslash escape syntax instead.
 *
 * Second, it can serialize a set of JVM arguments into a command line string.
 * Spaces, tabs, quotes and backslashes in the arguments are escaped with a backslash.
 *
 * Third, it can serialize and deserialize JVM arguments into an @argfile format supported by JVM.
 * In this file the JVM arguments are enclosed in quotes and separated by the new line char.
 * Quotes, backslash and newline chars are escaped by a backslash.
 */
public final class JvmOptions {

    /**
     * This utility class cannot be instantiated
     */
    private JvmOptions() {
    }

    /**
     * Serializes a list of JVM options into a single command line string
     * These options can be passed to a java executable
     */
    public static String toCommandLine(List<String> jvmOptions) {
        // Escapes spaces, tabs, both quote kinds and backslashes with a backslash, the syntax
        // parseBackslashCommandLine reads back, so "-a b" becomes "-a\ b" and parses back to one
        // argument.
        Escaper escaper = Escapers.builder()
            .addEscape(' ', "\\ ")
            .addEscape('\t', "\\\t")
            .addEscape('\"', "\\\"")
            .addEscape('\'', "\\\'")
            .addEscape('\\', "\\\\")
            .build();
        ImmutableList.Builder<String> line = ImmutableList.builder();
        jvmOptions.forEach(opt -> {
            // Newlines are not escaped, and parseBackslashCommandLine treats a bare newline as a
            // separator, so such an option could not be read back as one argument.
            if (opt.contains("\n")) throw new IllegalStateException("Cannot use an opt with a newline char");
            line.add(escaper.escape(opt));
        });
        return String.join(" ", line.build());
    }

    /**
     * Retrieves only options that set system properties (-D)
     */
    public static List<String> systemPropertyOptions(List<String> jvmOpts) {
        // Matches on the prefix only, so a bare "-D" is kept too; input order is preserved.
        return jvmOpts.stream()
            .filter(s -> s.startsWith("-D"))
            .collect(Collectors.toList());
    }

    /**
     * Retrieves system properties from a JVM args list.
     * We do not validate if such properties are valid, it can create non set properties.
     * The resulting order follows the argument list; a later option overrides an earlier one with the same key.
     */
    public static Map<String, String> systemProperties(List<String> jvmOpts) {
        Map<String, String> properties = new LinkedHashMap<>();
        systemPropertyOptions(jvmOpts)
            .forEach(opt -> {
                // Splitting with limit 2 keeps later '=' in the value: "-Da=b=c" gives key "a" and
                // value "b=c"; "-Dflag" gives value "".
                String[] keyValue = opt.substring(2).split("=", 2);
                properties.put(keyValue[0], keyValue.length == 1 ? "" : keyValue[1]);
            });
        return Collections.unmodifiableMap(properties);
    }

    /**
     * The last -Xmx in the list is used; a present but unparseable value throws
     * IllegalStateException rather than returning empty.
     */
    public static Optional<StorageSize> maxHeapSize(List<String> jvmOptions) {
        return memorySizeOption("-Xmx", jvmOptions);
    }

    public static Optional<StorageSize> maxDirectMemorySize(List<String> jvmOptions) {
        return memorySizeOption("-XX:MaxDirectMemorySize=", jvmOptions);
    }

    /**
     * Only spaces separate arguments, not tabs. Quotes group text and join with adjacent text, so
     * a"b c" gives "ab c". A quote of the other kind inside quotes is literal, and there is no
     * backslash escaping. '' yields an empty argument; unbalanced quotes throw.
     */
    public static List<String> parseCommandLine(String commandLine) {
        String line = commandLine.trim();
        if (line.isEmpty()) {
            return Collections.emptyList();
        }

        final int normal = 0;
        final int inSingleQuote = 1;
        final int inDoubleQuote = 2;
        // this is to keep empty "" or '' args
        boolean cleared = false;

        int inQuote = normal;
        // Delimiters are returned as tokens, one per char, so quotes and spaces can be told apart
        // from text.
        StringTokenizer tokenizer = new StringTokenizer(line, "\"' ", true);
        List<String> result = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        while (tokenizer.hasMoreTokens()) {
            String nextToken = tokenizer.nextToken();
            switch (inQuote) {
                case inSingleQuote:
                    if ("'".equals(nextToken)) {
                        inQuote = normal;
                        // Records that a quote just closed, so '' still emits an empty argument at
                        // the next space or at the end.
                        cleared = true;
                    } else {
                        current.append(nextToken);
                    }
                    break;
                case inDoubleQuote:
                    if ("\"".equals(nextToken)) {
                        inQuote = normal;
                        cleared = true;
                    } else {
                        current.append(nextToken);
                    }
                    break;
                default:
                    if ("'".equals(nextToken)) {
                        inQuote = inSingleQuote;
                    } else if ("\"".equals(nextToken)) {
                        inQuote = inDoubleQuote;
                    } else if (" ".equals(nextToken)) {
                        if (cleared || current.length() > 0) {
                            result.add(current.toString());
                            current.setLength(0);
                        }
                    } else {
                        current.append(nextToken);
                    }
                    // Any token outside quotes resets the flag: after '' a space emits "", while
                    // after ''a the 'a' resets it and the argument is "a".
                    cleared = false;
                    break;
            }
        }

        // Covers input ending right after a closing quote: "''" gives [""].
        if (cleared || current.length() > 0) {
            result.add(current.toString());
        }

        // Checked after the loop, so an open quote throws even though its text was already
        // collected.
        if (inQuote == inSingleQuote || inQuote == inDoubleQuote) {
            throw new IllegalStateException("unbalanced quotes in " + line);
        }

        return Collections.unmodifiableList(result);
    }

    /**
     * Parses a command line in a simple backslash format, where arguments are separated by whitespace
     * and a backslash escapes the next char:
     * -a\ b gives the single argument "-a b"
     * -a\\ b gives the arguments "-a\" and "b"
     */
    public static List<String> parseBackslashCommandLine(String commandLine) {
        String line = commandLine.trim();
        if (line.isEmpty()) {
            return Collections.emptyList();
        }

        boolean escaped = false;
        List<String> result = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        // Runs of spaces, tabs and newlines collapse, so empty arguments are never produced. A
        // trailing lone backslash is dropped.
        for (char c : line.toCharArray()) {
            if (escaped) {
                current.append(c);
                escaped = false;
            } else if (c == ' ' || c == '\t' || c == '\n') {
                if (current.length() > 0) {
                    result.add(current.toString());
                    current.setLength(0);
                }
            } else if (c == '\\') {
                escaped = true;
            } else {
                current.append(c);
            }
        }
        if (current.length() > 0) {
            result.add(current.toString());
        }
        return Collections.unmodifiableList(result);
    }

    /**
     * Keeps list order, so for repeated options the last one wins.
     */
    private static Optional<String> lastMatching(List<String> jvmOpts, Predicate<String> matcher) {
        List<String> filtered = jvmOpts.stream()
            .filter(matcher)
            .collect(Collectors.toList());
        return filtered.isEmpty()
            ? Optional.empty()
            : Optional.of(filtered.get(filtered.size() - 1));
    }

    private static Optional<StorageSize> memorySizeOption(String argPrefix, List<String> jvmOptions) {
        Optional<String> lastMatching = lastMatching(jvmOptions, opt -> opt.startsWith(argPrefix));
        return lastMatching.map(opt -> parseMemorySize(opt.substring(argPrefix.length()))
            .orElseThrow(() -> new IllegalStateException("Failed to parse memory setting: " + opt))
        );
    }

    /**
     * find() matches the first run of digits anywhere and the non-digits after it: "512m" gives
     * 512 and "m".
     */
    private static final Pattern MEMORY_PATTERN = Pattern.compile("(\\d+)(\\D*)");

    private static Optional<StorageSize> parseMemorySize(String notation) {
        Matcher matcher = MEMORY_PATTERN.matcher(notation);
        if (!matcher.find()) {
            return Optional.empty();
        }
        // Parsed as a long, so byte counts above Integer.MAX_VALUE such as "4294967296" are accepted.
        long size = Long.parseLong(matcher.group(1));
        // Units are case-insensitive and binary; "512M" and "512m" are both 512 MiB, while "512MB"
        // yields unit "MB" and throws.
        String unit = matcher.group(2).toUpperCase(Locale.ROOT);
        switch (unit) {
            case "":
                return Optional.of(StorageSize.ofBytes(size));
            case "K":
                return Optional.of(StorageSize.ofKibibytes(size));
            case "M":
                return Optional.of(StorageSize.ofMebibytes(size));
            case "G":
                return Optional.of(StorageSize.ofGibibytes(size));
            default:
                throw ExceptionFactory.unknownUnit(unit);
        }
    }

    /**
     * Generates argument file contents
     */
    public static String toArgFile(List<String> opts) {
        // Each option goes on its own line inside double quotes. Only backslash, double quote and
        // newline are escaped: a"b becomes "a\"b". Spaces and tabs stay literal.
        Escaper escaper = Escapers.builder()
            .addEscape('\\', "\\\\")
            .addEscape('\"', "\\\"")
            .addEscape('\n', "\\n")
            .build();
        ImmutableList.Builder<String> lines = ImmutableList.builder();
        opts.forEach(opt -> lines.add("\"" + escaper.escape(opt) + "\""));
        // No trailing newline; an empty list gives "", which fromArgFile turns back into an empty
        // list.
        return String.join("\n", lines.build());
    }

    /**
     * Parses argument file contents
     */
    public static List<String> fromArgFile(String argFileContent) {
        // Every line must be quoted and at least two chars long; a blank line makes substring
        // throw. lines() also splits on \r, so a raw \r inside an option would split it.
        return argFileContent.lines()
            .map(line -> {
                String content = line.substring(1, line.length() - 1);  // Removes surrounding quotes
                boolean escaped = false;
                StringBuilder currentOption = new StringBuilder();
                for (char c : content.toCharArray()) {
                    if (escaped) {
                        // Only \n has a special meaning; any other escaped char is taken
                        // literally, so \\ gives \ and \" gives ".
                        if (c == 'n') {
                            currentOption.append("\n");
                        } else {
                            currentOption.append(c);
                        }
                        escaped = false;
                    } else {
                        if (c == '\\') {
                            escaped = true;
                        } else {
                            currentOption.append(c);
                        }
                    }
                }
                return currentOption.toString();
            })
            .collect(Collectors.toList());
    }

}
