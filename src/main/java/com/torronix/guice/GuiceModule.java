package com.torronix.guice;

import com.google.inject.AbstractModule;

/**
 * Base of the project's Guice modules.
 */
public abstract class GuiceModule extends AbstractModule {
}
