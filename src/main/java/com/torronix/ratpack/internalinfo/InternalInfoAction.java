/*
 * Builds the internal info route tree under the configured prefix (default info). When the feature
 * is disabled, the prefix answers 404. Otherwise each request is tagged with Holder, and the
 * InfoEndpoint routes are added without authentication. The ChainAction routes are mounted under
 * secure behind InternalInfoAuthHandler only when that handler is configured. Unmatched paths end
 * in 404.
 */
package com.torronix.ratpack.internalinfo;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.torronix.ratpack.metrics.requesttiming.Holder;

import java.util.Set;

import ratpack.func.Action;
import ratpack.handling.Chain;

@Singleton
public final class InternalInfoAction implements Action<Chain> {

    private final InternalInfoFeature feature;
    private final InternalInfoAuthHandler authHandler;
    private final Set<InfoEndpoint> infoEndpoints;
    private final Set<ChainAction> secureEndpoints;

    @Inject
    InternalInfoAction(InternalInfoFeature internalInfoFeature,
                       InternalInfoAuthHandler sensitiveInfoAuthHandler,
                       Set<InfoEndpoint> nonSensitiveProviders,
                       Set<ChainAction> sensitiveProviders) {
        feature = internalInfoFeature;
        authHandler = sensitiveInfoAuthHandler;
        this.infoEndpoints = nonSensitiveProviders;
        this.secureEndpoints = sensitiveProviders;
    }

    public void register(Chain chain) throws Exception {
        chain.prefix(feature.conf().path, c -> {
            if (!feature.isEnabled()) {
                c.notFound();
                return;
            }

            c.all(ctx -> {
                // Every request under the prefix gets the Holder marker in its registry before routing
                // continues.
                ctx.getRequest().add(Holder.INSTANCE);
                ctx.next();
            });

            for (InfoEndpoint ep : infoEndpoints) ep.execute(c);
            // The condition is fixed when the chain is built. With no credentials and no
            // authorizers, secure is never registered, and those requests reach the final
            // notFound.
            c.when(authHandler.isConfigured(), c1 -> c1
                .prefix("secure", c2 -> {
                        // Registered before the endpoints, so the auth handler sees every secure
                        // request first.
                        c2.all(authHandler);
                        for (ChainAction secEp : secureEndpoints) secEp.execute(c2);
                        // Unmatched secure paths stop here with 404 rather than reaching other
                        // routes.
                        c2.notFound();
                    }
                )
            );
            c.notFound();
        });
    }

    @Override
    public void execute(Chain chain) throws Exception {
        register(chain);
    }

}
