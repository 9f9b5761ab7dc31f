/*
 * Shutdown lifecycle event; execute double-dispatches to the visitor's visit overload and returns
 * the Ratpack Operation it builds.
 */
package com.torronix.enterprise.lifecycle;

import com.torronix.ratpack.event.Event;

import ratpack.exec.Operation;

public final class ShutdownOperation extends Event<ShutdownOperation.Visitor> {

    @Override
    public Operation execute(Visitor visitor) {
        return visitor.visit(this);
    }

    public interface Visitor {
        Operation visit(ShutdownOperation event);
    }

}
