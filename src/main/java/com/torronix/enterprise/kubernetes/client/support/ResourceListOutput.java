/*
 * Fetches a Kubernetes resource list when write runs, keeps the items the predicate accepts and
 * prints them as one YAML document.
 */
package com.torronix.enterprise.kubernetes.client.support;

import com.google.common.base.Predicates;

import io.fabric8.kubernetes.api.model.HasMetadata;
import io.fabric8.kubernetes.api.model.KubernetesResource;
import io.fabric8.kubernetes.api.model.KubernetesResourceList;
import io.fabric8.kubernetes.client.utils.Serialization;

import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Collectors;

public final class ResourceListOutput<
  R extends KubernetesResource & HasMetadata,
  T extends KubernetesResourceList<R>
  > extends PrintOutput {

  public ResourceListOutput(String path, Supplier<T> resource) {
    // Without a predicate, every item is kept.
    this(path, resource, Predicates.alwaysTrue());
  }

  public ResourceListOutput(String path, Supplier<T> resource, Predicate<R> predicate) {
    // An empty or fully filtered list still prints the YAML of an empty list.
    super(path,
      output -> output
        .print(Serialization.asYaml(
          resource.get().getItems().stream()
          .filter(predicate)
          .collect(Collectors.toList()))
        )
    );
  }

}
