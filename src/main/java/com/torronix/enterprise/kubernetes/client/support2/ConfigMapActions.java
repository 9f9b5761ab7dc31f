/*
 * Turns the support-info config map into bundle files: each data entry becomes one YAML file whose
 * path comes from its key. If that config map is missing, a single error output is produced
 * instead.
 */
package com.torronix.enterprise.kubernetes.client.support2;

import com.torronix.enterprise.kubernetes.client.support.ExceptionOutput;
import com.torronix.enterprise.kubernetes.client.support.Output;
import com.torronix.enterprise.kubernetes.client.support.PrintOutput;

import io.fabric8.kubernetes.api.model.ConfigMapList;

import java.util.Map;
import java.util.regex.Pattern;
import java.util.stream.Stream;

public class ConfigMapActions extends ActionGroup {

    private final ConfigMapList configMaps;
    private final String namespace;

    public ConfigMapActions(ConfigMapList configMaps, String namespace) {
        // Gives ActionGroup support-info-error.txt as this group's error file name.
        super("support-info-error.txt");
        this.configMaps = configMaps;
        this.namespace = namespace;
    }

    /**
     * Only the first config map with the expected name is used; failures while reading its data
     * entries go through withErrorHandling under support-info-data-error.txt.
     */
    @Override
    Stream<Output> actions() {
        String supportInfoName = "gradle-support-info";
        return configMaps
            .getItems()
            .stream()
            .filter(cm ->
                cm.getMetadata().getName().equals(supportInfoName)
            )
            .findFirst()
            .map(configMap ->
                ActionGroup.withErrorHandling("support-info-data-error.txt", () ->
                    configMap
                        .getData()
                        .entrySet()
                        .stream()
                        .map(SupportInfoEntry::new)
                )
            )
            .orElseGet(() -> Stream.of(
                new ExceptionOutput("support-info-not-found.txt",
                                    new IllegalStateException("Could not find support info ConfigMap '" + supportInfoName + "' in namespace '" + namespace + "'."))
            ));
    }

    private static class SupportInfoEntry extends PrintOutput {
        /**
         * Matches a literal dot, so key a.b.c becomes file a/b/c.yaml; the entry value is printed
         * unchanged.
         */
        private static final Pattern DOT_PATTERN = Pattern.compile("[.]");

        private SupportInfoEntry(Map.Entry<String, String> supportInfoConfigMapEntry) {
            super(DOT_PATTERN.matcher(supportInfoConfigMapEntry.getKey()).replaceAll("/") + ".yaml", stream ->
                stream.print(supportInfoConfigMapEntry.getValue())
            );
        }
    }
}
