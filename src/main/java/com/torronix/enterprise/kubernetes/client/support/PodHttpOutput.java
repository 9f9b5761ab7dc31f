/*
 * Base for entries fetched over HTTP from a service in a pod: requestFromPod connects through the
 * pod connector, sends one request with the HTTP executor and copies a successful body into the
 * entry's stream.
 */
package com.torronix.enterprise.kubernetes.client.support;

import com.torronix.enterprise.kubernetes.client.k.PodConnector;
import com.torronix.enterprise.kubernetes.client.pod.ServiceAndPort;
import com.torronix.enterprise.kubernetes.client.supportbundle.HttpExecutor;

import io.fabric8.kubernetes.api.model.Pod;

import java.io.OutputStream;
import java.net.URI;

import ratpack.func.Action;
import ratpack.func.Pair;
import ratpack.http.Status;
import ratpack.http.client.RequestSpec;

abstract class PodHttpOutput extends BaseOutput {

  protected final PodConnector podRequestOperations;
  protected final HttpExecutor httpClient;

  protected PodHttpOutput(
    String path,
    PodConnector podRequestOperations,
    HttpExecutor httpClient
  ) {
    super(path);
    this.podRequestOperations = podRequestOperations;
    this.httpClient = httpClient;
  }


  /**
   * Returns the URL and status so the caller decides how to treat a failure; the body is copied
   * only for 2xx responses.
   */
  protected Pair<URI, Status> requestFromPod(
    ServiceAndPort service,
    Pod pod,
    String path,
    OutputStream output,
    Action<RequestSpec> requestSpecAction
  ) {
    return podRequestOperations.connectToService(service, pod, podServiceUri -> {
      return httpClient.execute((httpClient) -> {
        URI url = URI.create(podServiceUri + path);
        return httpClient.request(url, requestSpecAction).map(response -> {

          Status responseStatus = response.getStatus();
          if (responseStatus.is2xx()) {
            response.getBody().getInputStream().transferTo(output);
          }

          return Pair.of(url, responseStatus);
        });
      });
    });
  }
}
