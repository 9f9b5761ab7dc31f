/*
 * Tracks open request channels so they can all be closed when the server stops. register adds a
 * channel and removes it again on close, and onStop closes whatever remains.
 */
package com.torronix.ratpack.http;

import com.google.inject.Singleton;

import io.netty.channel.Channel;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.torronix.ratpack.exec.shutdown.ShutdownAware;

import ratpack.handling.Context;
import ratpack.service.StopEvent;

@Singleton
public final class ChannelRegistry implements ShutdownAware {
    private static final Logger LOG = LoggerFactory.getLogger(ChannelRegistry.class);

    private final Set<Channel> openChannels = ConcurrentHashMap.newKeySet();
    private final AtomicBoolean stopping = new AtomicBoolean();

    public void register(Context ctx) {
        Channel channel = ctx.getDirectChannelAccess().getChannel();
        openChannels.add(channel);
        // Removing the channel on close keeps the set limited to open channels without callers
        // having to unregister.
        channel.closeFuture().addListener(future2 -> openChannels.remove(channel));
        // Checked after adding, so a channel registered while or after onStop runs is still
        // closed.
        if (stopping.get()) {
            channel.close();
        }
    }

    @Override
    public void onStop(StopEvent event) {
        stopping.set(true);

        if (LOG.isInfoEnabled()) {
            int size = openChannels.size();
            if (size > 0) {
                LOG.info("Cancelling {} stream subscriptions due to shutdown", size);
            }
        }

        openChannels.forEach(channel -> {
            // Only the call that removes the channel closes it; the close listener's later removal
            // then finds nothing.
            if (openChannels.remove(channel)) {
                channel.close();
            }
        });
    }
}
