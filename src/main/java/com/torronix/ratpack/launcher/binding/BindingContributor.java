package com.torronix.ratpack.launcher.binding;

/**
 * Something that adds bindings to the app's registry; the launcher declares the (possibly empty)
 * set of them.
 */
public interface BindingContributor {
}
