/*
 * Reads the server's SSL config, choosing among three forms in order of precedence. First is a
 * certificate and key file pair with an optional key password; second is a self-signed certificate
 * generated for a host name; anything else is handed to Ratpack's own SSL config format.
 */
package com.torronix.ratpack.launcher;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.node.ObjectNode;

import io.netty.handler.ssl.SslContext;
import io.netty.handler.ssl.SslContextBuilder;
import io.netty.handler.ssl.util.SelfSignedCertificate;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.cert.CertificateException;

import ratpack.config.internal.module.NettySslContextDeserializer;
import ratpack.util.Exceptions;

public class SslContextConfigDeserializer extends NettySslContextDeserializer {
    @Override
    public SslContext deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {
        ObjectNode root = jp.readValueAsTree();
        // path returns a missing node for an absent field, and blankToNull maps its text and any
        // whitespace-only value to null, so absent and blank settings behave the same.
        String selfSignedCertHost = blankToNull(root.path("selfSignedCertHost").asText());
        String keyFileStr = blankToNull(root.path("keyFile").asText());
        String keyPassword = blankToNull(root.path("keyPassword").asText());
        String certFileStr = blankToNull(root.path("certFile").asText());
        // The files take precedence: when either is set, selfSignedCertHost is ignored.
        if (keyFileStr != null || certFileStr != null) {
            if (keyFileStr == null || certFileStr == null) {
                throw new IllegalStateException("keyFile and certFile must be specified together");
            }

            // Both streams are closed once the context is built, whether or not building succeeds.
            try (InputStream certInputStream = Files.newInputStream(Path.of(certFileStr))) {
                try (InputStream keyInputStream = Files.newInputStream(Path.of(keyFileStr))) {
                    if (keyPassword == null) {
                        return SslContextBuilder.forServer(certInputStream, keyInputStream).build();
                    } else {
                        return SslContextBuilder.forServer(certInputStream, keyInputStream, keyPassword).build();
                    }
                }
            }
        } else if (selfSignedCertHost != null) {
            try {
                // A new key pair and certificate are generated for the host each time this config
                // is read.
                SelfSignedCertificate ssc = new SelfSignedCertificate(selfSignedCertHost);
                return SslContextBuilder.forServer(ssc.key(), ssc.cert()).build();
            } catch (CertificateException e) {
                throw Exceptions.uncheck(e);
            }
        } else {
            // The tree has already been read from jp, so Ratpack's deserializer reads it again.
            return super.deserialize(root.traverse(jp.getCodec()), ctxt);
        }
    }

    private static String blankToNull(String value) {
        return value == null || value.isBlank() ? null : value;
    }
}
