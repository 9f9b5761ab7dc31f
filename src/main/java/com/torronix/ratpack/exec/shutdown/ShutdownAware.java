package com.torronix.ratpack.exec.shutdown;

import ratpack.service.Service;

/**
 * Marker interface for services that depend on the {@link ExecutionDrainer}.
 */
public interface ShutdownAware extends Service {
}
