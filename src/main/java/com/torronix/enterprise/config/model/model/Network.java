/*
 * Network settings with two optional parts: extra trusted certificates and an HTTP proxy for
 * outgoing connections. Empty Optionals mean that neither is configured.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.annotations.Labels;
import com.torronix.enterprise.util.BuilderType;
import com.torronix.enterprise.util.ConfigDefinition;
import com.torronix.enterprise.util.ConfigStyle;
import com.torronix.obfuscation.Keep;

import java.util.Optional;

/**
 * Network settings of the installation.
 */
@Keep
@ConfigStyle
public interface Network extends ConfigDefinition<Network, NetworkModel, NetworkModel.Builder> {

    @Labels("Additional trusted certificates (PEM), for example of an internal certificate authority")
    Optional<X509CertificateSet> getAdditionalTrust();

    @Labels("HTTP proxy for outgoing connections")
    Optional<HttpProxyConfig> getHttpProxy();

    interface Builder extends BuilderType<Network, NetworkModel.Builder> {
    }
}
