/*
 * Builds paths under "ui/" for an entry point's script and stylesheet bundles; for example, "main"
 * gives "ui/main.bundle.js" and "ui/main.bundle.css".
 */
package com.torronix.ratpack.assets;

public final class AssetPaths {
    public static final String remoteEntry = "remoteEntry";

    public static String scriptPath(String entryPoint) {
        return "ui/" + entryPoint + ".bundle.js";
    }

    public static String stylePath(String entryPoint) {
        return "ui/" + entryPoint + ".bundle.css";
    }

    private AssetPaths() {}
}
