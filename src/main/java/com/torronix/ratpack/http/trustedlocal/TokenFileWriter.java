/*
 * When the application starts and TrustedLocalRequestFeature is enabled, writes the singleton
 * TokenHolder token as UTF-8 to the configured tokenPath. A client that reads that file can then
 * send its content in the header DefaultTrustedLocalDetector checks. When the feature is disabled,
 * nothing is written.
 */
package com.torronix.ratpack.http.trustedlocal;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ratpack.file.FileIo;
import ratpack.service.Service;
import ratpack.service.StartEvent;

@Singleton
final class TokenFileWriter implements Service {
    private static final Logger logger = LoggerFactory.getLogger(TokenFileWriter.class);

    private final TrustedLocalRequestFeature feature;
    private final TokenHolder tokenHolder;

    @Inject
    TokenFileWriter(TrustedLocalRequestFeature feature, TokenHolder token) {
        this.feature = feature;
        this.tokenHolder = token;
    }

    @Override
    public void onStart(StartEvent event) throws Exception {
        if (feature.isEnabled()) {
            // Throws NullPointerException if the feature is enabled with no tokenPath.
            Path path = Objects.requireNonNull(feature.conf().tokenPath);
            logger.info("Creating token file {}", path);

            ByteBuf buffer = Unpooled.wrappedBuffer(tokenHolder.token.value().getBytes(StandardCharsets.UTF_8));

            // CREATE makes a missing file. TRUNCATE_EXISTING drops any older, longer token, so no
            // stale trailing bytes remain. then() subscribes to the lazy Ratpack promise so the
            // write actually runs.
            FileIo.write(buffer, FileIo.open(path,
                StandardOpenOption.WRITE,
                StandardOpenOption.TRUNCATE_EXISTING,
                StandardOpenOption.CREATE)
            ).then();
        }
    }
}
