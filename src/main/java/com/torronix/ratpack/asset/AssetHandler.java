/*
 * Routes requests under the "ui" path prefix to static files in the "ui" directory, resolved
 * against the server base dir.
 */
package com.torronix.ratpack.asset;

import javax.inject.Singleton;

import ratpack.func.Action;
import ratpack.handling.Chain;

/**
 * Serves the UI's static files (such as {@code ui/main.bundle.js}, see AssetPaths) from the
 * {@code ui} folder of the base dir.
 */
@Singleton
public final class AssetHandler implements Action<Chain> {

    public static final String ASSET_PATH = "ui";

    @Override
    public void execute(Chain chain) throws Exception {
        // One constant names both the URL prefix and the folder, so a request for
        // ui/main.bundle.js reads ui/main.bundle.js under the base dir.
        chain.prefix(ASSET_PATH, assets -> assets.files(files -> files.dir(ASSET_PATH)));
    }
}
