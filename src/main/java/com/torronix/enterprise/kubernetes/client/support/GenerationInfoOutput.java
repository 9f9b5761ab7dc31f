/*
 * Writes a YAML mapping that describes the bundle generation run: namespace, generation method,
 * generator version, start and finish times, elapsed duration and app distribution.
 */
package com.torronix.enterprise.kubernetes.client.support;

import com.torronix.enterprise.kubernetes.client.supportbundle.SupportBundleContext;
import com.torronix.ratpack.appmeta.version.ApplicationIdentity;

import java.time.Duration;
import java.time.Instant;
import java.time.temporal.ChronoUnit;

/**
 * Outputs main generation information.
 */
public final class GenerationInfoOutput extends YamlValuesOutput {

  public GenerationInfoOutput(
    String path,
    SupportBundleContext generationContext,
    ApplicationIdentity generatorIdentity,
    String namespace,
    Instant processStartedAt
  ) {
    super(path, output -> {

      // Both instants are cut to milliseconds so the printed times and the duration agree, e.g.
      // 10:00:00.123456Z to 10:00:01.623999Z gives PT1.5S.
      Instant started = processStartedAt.truncatedTo(ChronoUnit.MILLIS);
      // The finish time is taken when write runs, not at construction.
      Instant finished = Instant.now().truncatedTo(ChronoUnit.MILLIS);
      Duration duration = Duration.between(started, finished);

      writeField(output, "namespace", namespace);
      writeField(output, "generationMethod", generationContext.getGenerationMethod());
      writeField(output, "generatorVersion", generatorIdentity.version);
      writeField(output, "started", started.toString());
      writeField(output, "finished", finished.toString());
      writeField(output, "duration", duration.toString());
      // An absent distribution is written as unknown.
      writeField(output, "appDistribution", generationContext.getAppDistribution().map(Enum::name).orElse("unknown"));
    });
  }
}
