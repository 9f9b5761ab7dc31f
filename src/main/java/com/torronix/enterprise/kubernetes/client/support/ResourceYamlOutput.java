/*
 * Prints each resource from the supplier as its own YAML text, joined by newlines; an empty list
 * prints nothing.
 */
package com.torronix.enterprise.kubernetes.client.support;

import io.fabric8.kubernetes.api.model.KubernetesResource;
import io.fabric8.kubernetes.client.utils.Serialization;

import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Collectors;

public final class ResourceYamlOutput<T extends KubernetesResource> extends PrintOutput {

  public ResourceYamlOutput(String path, Supplier<List<T>> resource) {
    // The supplier is called on each write.
    super(path, output -> output.print(resource.get().stream()
      .map(Serialization::asYaml)
      .collect(Collectors.joining("\n"))));
  }

}
