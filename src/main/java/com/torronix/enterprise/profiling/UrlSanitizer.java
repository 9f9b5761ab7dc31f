package com.torronix.enterprise.profiling;

import java.util.regex.Pattern;

class UrlSanitizer {

    private static final Pattern QUERY_PATTERN = Pattern.compile("([?&])");
    private static final char ZERO_WIDTH_SPACE = '\u200B';
    /**
     * $1 puts the matched character back, so "a?b&c" keeps both separators, each one preceded by
     * the space.
     */
    private static final String REPLACEMENT = ZERO_WIDTH_SPACE + "$1";

    // Inserts a zero-width space before every '?' and '&' of the URI.
    static String sanitize(String uri) {
        return QUERY_PATTERN.matcher(uri).replaceAll(REPLACEMENT);
    }
}
