/*
 * Defines a value that pairs a Kubernetes Service with one ServicePort. ImmutableServiceAndPort
 * implements it, and its Builder needs both values set before build, which buildDefinition calls.
 */
package com.torronix.enterprise.kubernetes.client.pod;

import com.torronix.enterprise.util.BuilderType;
import com.torronix.enterprise.util.ConfigDefinition;
import com.torronix.enterprise.util.ValueStyle;

import io.fabric8.kubernetes.api.model.Service;
import io.fabric8.kubernetes.api.model.ServicePort;

@ValueStyle
public interface ServiceAndPort
    extends ConfigDefinition<ServiceAndPort, ImmutableServiceAndPort, ImmutableServiceAndPort.Builder> {

    Service getService();

    ServicePort getPort();

    // builder

    interface ServiceAndPortBuilder extends BuilderType<ServiceAndPort, ImmutableServiceAndPort.Builder> {
    }
}
