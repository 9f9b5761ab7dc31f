/*
 * Rewrites URLs that point at the local machine so they reach the container host instead, trying
 * two fixed host aliases before a caller-supplied gateway.
 */
package com.torronix.enterprise.kubernetes.client.network;

import java.net.InetAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.UnknownHostException;
import java.util.Optional;

public final class DockerHostResolver {

    public static Optional<String> rewriteLocalhostUrl(String url, String dockerDefaultRouteGateway) {
        try {
            URI uri = new URI(url);
            InetAddress address = InetAddress.getByName(uri.getHost());
            if (address.isAnyLocalAddress() || address.isLoopbackAddress()) {
                String hostUrl = uri.getScheme() + "://" + uri.getHost();
                String dockerHostUrl = uri.getScheme() + "://" + resolveDockerHost(dockerDefaultRouteGateway);
                return Optional.of(dockerHostUrl + url.substring(hostUrl.length()));
            }
        } catch (UnknownHostException | URISyntaxException ignore) {
        }
        return Optional.empty();
    }

    /**
     * Each check performs a name lookup, so this call can block.
     */
    public static String resolveDockerHost(String dockerDefaultRouteGateway) {
        if (isResolvable("host.docker.internal")) {
            return "host.docker.internal";
        } else if (isResolvable("gateway.docker.internal")) {
            return "gateway.docker.internal";
        } else {
            return dockerDefaultRouteGateway;
        }
    }

    private static boolean isResolvable(String host) {
        try {
            InetAddress.getByName(host);
            return true;
        } catch (UnknownHostException e) {
            return false;
        }
    }

    private DockerHostResolver() {
    }

}
