/*
 * Writes one info log line when the server starts, describing the running app. Mode and visibility
 * come from the injected AppInfo's appMeta part and environment from its application part. Ratpack
 * calls onStart at server start for services it finds in the registry; nothing here is changed or
 * shared.
 */
package com.torronix.ratpack.appmeta.runtime;

import com.torronix.ratpack.appmeta.model.AppInfo;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ratpack.service.Service;
import ratpack.service.StartEvent;

/**
 * Logs what the app is (mode, environment, visibility) when it starts.
 */
@Singleton
final class AppMetaService implements Service {

    private static final Logger LOG = LoggerFactory.getLogger(AppMetaService.class);

    private final AppInfo appInfo;

    @Inject
    AppMetaService(AppInfo appInfo) {
        this.appInfo = appInfo;
    }

    @Override
    public void onStart(StartEvent event) {
        // The values are read at start, so the line shows what AppInfo holds at that moment.
        LOG.info("Running in mode {}, environment {}, visibility {}", appInfo.appMeta().mode,
            appInfo.application().environment, appInfo.appMeta().visibility);
    }
}
