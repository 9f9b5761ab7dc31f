/*
 * Registers the internal info routes that need no authentication. version renders the
 * buildStamp.json file. headers echoes the request headers as JSON and exists only when
 * InfoHeadersFeature is enabled. InternalInfoAction mounts it on its prefix chain through execute.
 */
package com.torronix.ratpack.internalinfo;

import com.google.common.collect.Maps;

import io.netty.handler.codec.http.HttpHeaderNames;

import javax.inject.Inject;
import javax.inject.Singleton;

import ratpack.handling.Chain;
import ratpack.handling.Context;
import ratpack.jackson.Jackson;
import ratpack.util.MultiValueMap;

@Singleton
final class BuildInfoEndpoint implements InfoEndpoint {

    private final InfoHeadersFeature feature;

    @Inject
    BuildInfoEndpoint(InfoHeadersFeature infoHeadersFeature) {
        this.feature = infoHeadersFeature;
    }

    public void register(Chain chain) {
        chain
            .get("version", this::renderBuildStamp);

        // Evaluated once while the chain is built, not per request.
        if (feature.isEnabled()) {
            chain.get("headers", this::renderHeaders);
        }
    }

    private void renderBuildStamp(Context ctx) {
        ctx.render(ctx.file("buildStamp.json"));
    }

    @SuppressWarnings("unchecked")
    private void renderHeaders(Context ctx) {
        MultiValueMap<String, String> headers = ctx.getRequest().getHeaders().asMultiValueMap();
        String cookieName = HttpHeaderNames.COOKIE.toString();
        // Drops the Cookie header, matched case-insensitively, so cookie values are not echoed in
        // the response.
        ctx.render(Jackson.json(
            Maps.filterKeys(headers, s -> !s.equalsIgnoreCase(cookieName)))
        );

    }

    @Override
    public void execute(Chain chain) throws Exception {
        register(chain);
    }

}
