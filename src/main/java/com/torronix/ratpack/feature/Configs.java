package com.torronix.ratpack.feature;

/**
 * Looks config objects up by type, for {@link FeatureSpec#enabledByDefaultWhen}.
 */
@FunctionalInterface
public interface Configs {

    <T> T get(Class<T> type);
}
