/*
 * Describes an outbound HTTP proxy. Only the host is required. The protocol defaults to HTTP, the
 * port to 80, the excluded hosts to none, and authentication is optional. The validation
 * annotations keep the port within 1 to 65535.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.modeling.BuilderType;
import com.torronix.enterprise.modeling.ConfigDefinition;
import com.torronix.enterprise.modeling.ValueStyle;
import com.torronix.enterprise.annotations.Labels;
import com.torronix.obfuscation.Keep;

import java.util.Collections;
import java.util.List;
import java.util.Optional;

import javax.validation.constraints.Max;
import javax.validation.constraints.Min;

@Keep
@ValueStyle
public interface HttpProxyConfig extends ConfigDefinition<HttpProxyConfig, HttpProxyConfigSupport, HttpProxyConfigSupport.HttpProxyConfigBuilder> {

    /**
     * These constants back the protocol and port default methods below. Changing them changes the
     * defaults for every configuration that leaves those values out.
     */
    HttpProxyProtocol DEFAULT_PROXY_PROTOCOL = HttpProxyProtocol.HTTP;
    int DEFAULT_HTTP_PROXY_PORT = 80;

    @Labels("Proxy protocol")
    default HttpProxyProtocol getProtocol() {
        return DEFAULT_PROXY_PROTOCOL;
    }

    @Labels("Proxy host")
    Host getHost();

    /**
     * Bean validation checks this range, so 0 or 65536 is rejected while 80 (the default) and 8080
     * pass.
     */
    @Labels("Proxy port")
    @Min(1)
    @Max(65535)
    default int getPort() {
        return DEFAULT_HTTP_PROXY_PORT;
    }

    /**
     * When nothing is configured this is an empty list, so every host goes through the proxy.
     * Collections.emptyList() cannot be modified.
     */
    @Labels("A list of hosts that should not be proxied")
    default List<HostOrDomain> getExcludedHosts() {
        return Collections.emptyList();
    }

    @Labels("Proxy authentication credentials")
    Optional<HttpProxyAuth> getAuth();

    interface Builder extends BuilderType<HttpProxyConfig, HttpProxyConfigSupport.HttpProxyConfigBuilder> {}

}
