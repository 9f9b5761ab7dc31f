/*
 * Jackson converter from one string to a list of trimmed, non-empty parts.
 */
package com.torronix.ratpack.json;

import com.fasterxml.jackson.databind.util.StdConverter;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Reads a list given as one comma-separated string ("a, b,c" gives [a, b, c]; blanks are dropped).
 */
public final class StringListConverter extends StdConverter<String, List<String>> {

    @Override
    public List<String> convert(String value) {
        // Empty pieces from doubled or trailing commas are removed, so ",," or " " gives an empty
        // list.
        return Arrays.stream(value.split(","))
            .map(String::trim)
            .filter(s -> !s.isEmpty())
            .collect(Collectors.toList());
    }
}
