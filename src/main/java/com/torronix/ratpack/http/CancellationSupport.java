/*
 * Gives code a cancellation token tied to the network channel of the current request. It falls
 * back to CancellationToken.none() when there is no current execution or no Context in it.
 */
package com.torronix.ratpack.http;

import com.torronix.enterprise.java.cancellation.CancellationToken;
import com.torronix.enterprise.java.cancellation.OperationCancelledException;

import io.netty.channel.Channel;

import ratpack.exec.Execution;
import ratpack.handling.Context;

public final class CancellationSupport {
    private CancellationSupport() {
    }

    public static CancellationToken current() {
        // Each call builds a fresh token over the channel; the token holds no state of its own and
        // checks the channel on every query.
        return Execution.currentOpt()
            .flatMap(execution -> execution.maybeGet(Context.class))
            .<CancellationToken>map(context -> new ChannelCancellation(context.getDirectChannelAccess().getChannel()))
            .orElseGet(CancellationToken::none);
    }

    // Treats the request as cancelled once its channel has been closed.
    private static final class ChannelCancellation implements CancellationToken {
        private final Channel channel;

        private ChannelCancellation(Channel channel) {
            this.channel = channel;
        }

        @Override
        public boolean isCancelled() {
            return !channel.isOpen();
        }

        @Override
        public void throwIfCancelled() {
            // Throws this class's CancelledException, a subtype of OperationCancelledException, so
            // handlers of the general type catch it too.
            if (isCancelled()) {
                throw new CancelledException();
            }
        }
    }

    public static class CancelledException extends OperationCancelledException {
    }
}
