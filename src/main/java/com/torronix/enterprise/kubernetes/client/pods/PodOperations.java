/*
 * Pod operations for one app component: list all or ready pods, send a request to every ready pod,
 * and annotate its Deployment.
 */
package com.torronix.enterprise.kubernetes.client.pods;

import io.fabric8.kubernetes.api.model.Pod;

import java.net.URI;
import java.util.List;

import ratpack.exec.Promise;
import ratpack.func.Function;

public interface PodOperations {

    List<Pod> listPods();

    List<Pod> listReadyPods();

    <T> Promise<List<Promise<T>>> requestAllPods(Function<URI, Promise<T>> request);

    void addAnnotation(String name, String value);

}
