/*
 * A HandlerSet subtype that adds no members, so it can be bound as its own handler set type.
 */
package com.torronix.ratpack.handlers;

public interface BaseHandlerSet extends HandlerSet {

}
