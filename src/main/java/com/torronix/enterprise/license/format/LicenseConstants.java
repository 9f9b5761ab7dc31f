/*
 * Shared text constants for the full license file layout; all conversions between license text and
 * bytes use UTF-8.
 */
package com.torronix.enterprise.license.format;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class LicenseConstants {

    public static final Charset LICENSE_CHARSET = StandardCharsets.UTF_8;

    /**
     * Line width of the MIME Base64 block in full license files; NEWLINE_BYTES separates those
     * lines.
     */
    static final int MIME_LINE_LENGTH = 76;

    public static final String BEGIN_MARKER = "====================== GRADLE ENTERPRISE LICENSE V1.0 ======================";
    public static final String SEPARATOR_LINE = "============================================================================";
    public static final String END_MARKER = "====================== END GRADLE ENTERPRISE LICENSE =======================";
    public static final String NEWLINE = "\n";
    static final byte[] NEWLINE_BYTES = NEWLINE.getBytes(LICENSE_CHARSET);
}
