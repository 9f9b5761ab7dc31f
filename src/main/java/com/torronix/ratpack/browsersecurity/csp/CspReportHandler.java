/*
 * Registers a POST route at the configured handler path that accepts CSP violation reports. Each
 * report body is logged at warn level, and the route answers 204. When the feature is off or the
 * content type does not match, the route answers 404 instead.
 */
package com.torronix.ratpack.browsersecurity.csp;

import com.google.inject.Inject;

import io.netty.handler.codec.http.HttpHeaderValues;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ratpack.exec.Operation;
import ratpack.func.Action;
import ratpack.handling.Chain;
import ratpack.http.Request;
import ratpack.http.Status;

public final class CspReportHandler implements Action<Chain> {
    private final static Logger LOG = LoggerFactory.getLogger(CspReportHandler.class);
    private static final String JSON_CONTENT_TYPE = HttpHeaderValues.APPLICATION_JSON.toString();
    private static final String CSP_REPORT_CONTENT_TYPE = "application/csp-report";

    private final ContentSecurityPolicyFeature cspFeature;

    @Inject
    CspReportHandler(ContentSecurityPolicyFeature contentSecurityPolicyFeature) {
        this.cspFeature = contentSecurityPolicyFeature;
    }

    public void registerRoutes(Chain chain) throws Exception {
        // The path comes from the feature's config, the same handlerPath that CspHeaderGenerator
        // puts in report-uri.
        chain.post(cspFeature.conf().handlerPath, context -> {
            Request request = context.getRequest();
            // Replying 404 when disabled or mismatched makes the endpoint behave as though it did
            // not exist.
            if (cspFeature.isEnabled() && isCspReport(request)) {
                // The body is read in full, then logged, and only after that is the 204 sent.
                request.getBody()
                    .nextOp(data -> Operation.of(() -> LOG.warn("CSP Violation detected {}", data.getText())))
                    .then(data -> context.getResponse().status(Status.NO_CONTENT).send());
            } else {
                context.getResponse().status(Status.NOT_FOUND).send();
            }
        });
    }

    private static boolean isCspReport(Request request) {
        // The request's content type string must equal one of the two types exactly.
        return JSON_CONTENT_TYPE.equals(request.getContentType().toString())
            || CSP_REPORT_CONTENT_TYPE.equals(request.getContentType().toString());
    }

    @Override
    public void execute(Chain chain) throws Exception {
        registerRoutes(chain);
    }
}
