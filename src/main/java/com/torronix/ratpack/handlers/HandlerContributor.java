package com.torronix.ratpack.handlers;

/**
 * A set of handlers that a module contributes to the app's chain; the launcher mounts every bound
 * one after the app's own routes, ordered by {@link #sortKey()}.
 */
public interface HandlerContributor extends HandlerSet {
}
