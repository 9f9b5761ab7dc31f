/*
 * Compiles regular expressions with joni in ECMAScript syntax over UTF-8 bytes and keeps the
 * source text for messages and encoding. fullMatch and of wrap the pattern in ^ and $. matches
 * searches anywhere in the input, so only those anchors force a whole-string match.
 */
package com.torronix.enterprise.api.common.regex;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.jcodings.specific.UTF8Encoding;
import org.joni.Regex;
import org.joni.Syntax;

public final class RegexPattern {
    private final String pattern;
    private final Regex regex;

    private RegexPattern(String pattern, Regex regex) {
        this.pattern = pattern;
        this.regex = regex;
    }

    public static RegexPattern fullMatch(String pattern) {
        return compile("^" + pattern + "$");
    }

    public static RegexPattern of(String pattern) {
        return fullMatch(pattern);
    }

    public static RegexPattern compile(String pattern) {
        byte[] utf8Bytes = toUtf8Bytes(pattern);
        return new RegexPattern(pattern, new Regex(utf8Bytes, 0, utf8Bytes.length, 8, UTF8Encoding.INSTANCE, Syntax.ECMAScript));
    }

    public boolean matches(String string) {
        byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
        // search yields the match start, or a negative value when nothing matches.
        return regex.matcher(bytes).search(0, bytes.length, 8) >= 0;
    }

    public void assertMatches(String string) {
        if (!matches(string)) {
            throw new IllegalArgumentException("expected " + string + " to match " + pattern);
        }
    }

    public String getPattern() {
        return pattern;
    }

    /**
     * Drops one leading ^ and a trailing $ unless that $ is escaped. For example, fullMatch("^x")
     * holds ^^x$, which becomes ^x.
     */
    public RegexPattern unanchored() {
        String newRegex = pattern;
        if (pattern.startsWith("^")) {
            newRegex = pattern.substring(1);
        }
        if (pattern.endsWith("$")) {
            int escapeLevel = 0;
            // Counts the backslashes just before the final $: for the text a\$ the count is 1, so
            // the $ stays, and for a\\$ it is 2, so the $ is removed.
            for (int i = newRegex.length() - 2; i >= 0; i--) { // skipping over last char of newRegex which was the terminal $ anchor
                if (newRegex.charAt(i) == '\\') {
                    escapeLevel++;
                } else {
                    break;
                }
            }
            if (escapeLevel % 2 == 0) { // odd number escape characters means that terminal anchor was quoted
                newRegex = newRegex.substring(0, newRegex.length() - 1);
            }
        }
        return compile(newRegex);
    }

    /**
     * Encodes the stored source, including any anchors that fullMatch added.
     */
    public String toBase64() {
        return Base64.getEncoder().encodeToString(toUtf8Bytes(pattern));
    }

    @Override
    public String toString() {
        return getPattern();
    }
    
    private static byte[] toUtf8Bytes(String pattern) {
        return pattern.getBytes(StandardCharsets.UTF_8);
    }
}
