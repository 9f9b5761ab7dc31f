/*
 * Registers SyntheticErrorFeature as a conditional feature whose enabledIf check holds only when
 * the app metadata's mode is DEV.
 */
package com.torronix.ratpack.syntherror;

import com.torronix.guice.GuiceModule;
import com.torronix.ratpack.appmeta.model.Mode;
import com.torronix.ratpack.feature.WithBuilder;

public final class SyntheticErrorModule extends GuiceModule {

    @Override
    protected void configure() {
        WithBuilder.of(SyntheticErrorFeature.class, binder(), builder -> builder
            .conditional()
            .enabledIf(info -> info.appMeta().mode == Mode.DEV));
    }
}
