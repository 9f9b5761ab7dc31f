/*
 * Downloads one named part of a support bundle from an application pod: write sends a GET to the
 * support bundle endpoint through requestFromPod, streams a successful body into the entry and
 * turns any other status into an IOException.
 */
package com.torronix.enterprise.kubernetes.client.support;

import com.torronix.enterprise.java.storage.StorageSize;
import com.torronix.enterprise.kubernetes.client.k.PodConnector;
import com.torronix.enterprise.kubernetes.client.pod.ServiceAndPort;
import com.torronix.enterprise.kubernetes.client.supportbundle.HttpExecutor;

import io.fabric8.kubernetes.api.model.Pod;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;
import java.time.Duration;
import java.time.temporal.ChronoUnit;

import ratpack.func.Pair;
import ratpack.http.Status;

public final class SupportBundlePartOutput extends PodHttpOutput {

  public static final String SUPPORT_BUNDLE_PATH = "/support-bundle";

  private final ServiceAndPort service;
  private final Pod pod;
  private final String bundlePartName;

  /**
   *
   * @param outputParentPath - output directory within the bundle
   * @param bundlePartName - job output name on app's side
   */
  public SupportBundlePartOutput(
    PodConnector podRequestOperations,
    HttpExecutor httpClient,
    ServiceAndPort service,
    Pod pod,
    String outputParentPath,
    String bundlePartName
  ) {
    // The two parts are joined with nothing between them, so outputParentPath needs its trailing
    // separator: pods/app-0/ plus logs gives pods/app-0/logs.
    super(outputParentPath + bundlePartName, podRequestOperations, httpClient);
    this.service = service;
    this.pod = pod;
    this.bundlePartName = bundlePartName;
  }


  @Override
  public void write(OutputStream output) throws IOException {
    // The request accepts a body of up to 1 GiB, 1073741824 bytes, which fits an int, and sets a
    // five-minute read timeout.
    Pair<URI, Status> result = requestFromPod(
      service,
      pod,
      SUPPORT_BUNDLE_PATH + "/" + bundlePartName,
      output,
      spec -> spec.get()
        .maxContentLength(StorageSize.ofGibibytes(1).getBytesAsInt())
        .readTimeout(Duration.of(5, ChronoUnit.MINUTES))
    );

    Status responseStatus = result.getRight();
    // On a non-2xx status the entry stays empty, since the body was not copied, and the error
    // names the URL and the status.
    if (!responseStatus.is2xx()) {
      throw new IOException("Unexpected response from support bundle service " + result.getLeft() + ": " + responseStatus);
    }
  }
}
