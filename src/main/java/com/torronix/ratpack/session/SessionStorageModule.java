/*
 * Guice module that chooses the session setup from the storage type given at construction.
 */
package com.torronix.ratpack.session;

import com.google.inject.AbstractModule;

import ratpack.session.SessionModule;

/**
 * Ratpack sessions (a session id cookie) with their store of the given type.
 */
public final class SessionStorageModule extends AbstractModule {

    private final SessionStorageType type;

    public SessionStorageModule(SessionStorageType type) {
        this.type = type;
    }

    @Override
    protected void configure() {
        // A null type throws NullPointerException at this switch, and the default branch rejects
        // any type that has no case.
        switch (type) {
            case MEMORY:
                // SessionModule's own store keeps the sessions in memory.
                install(new SessionModule());
                break;
            default:
                throw new IllegalArgumentException("Unsupported session storage: " + type);
        }
    }
}
