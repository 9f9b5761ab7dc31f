/*
 * Builds Kubernetes label selectors from the fixed part-of and component keys, both as
 * comma-joined strings and as fabric8 LabelSelector objects. The enums only carry component
 * values, which the selectorFor overloads unwrap down to forComponentValue. Everything is static
 * and holds no state.
 */
package com.torronix.enterprise.kubernetes.client;

import com.torronix.enterprise.kubernetes.client.backup.DatabaseBackups;

import io.fabric8.kubernetes.api.model.LabelSelector;
import io.fabric8.kubernetes.api.model.LabelSelectorBuilder;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

/**
 * The labels that pick the installation's objects. Every object of the installation carries
 * app.kubernetes.io/part-of=enterprise (legacy key app), and each workload and its pods also
 * app.kubernetes.io/component=&lt;component&gt; (legacy key component).
 */
public final class LabelSelectors {

    public static final Charset CHARSET = StandardCharsets.UTF_8;

    /**
     * The vendor word that prefixes the installation's object names, as in the backup directory.
     */
    public static final String NAME_PREFIX = Path.of(DatabaseBackups.backupDirectory).getName(1).toString();

    static final String PART_OF = "app.kubernetes.io/part-of";
    static final String COMPONENT = "app.kubernetes.io/component";
    static final String INSTALLATION = "enterprise";
    static final String DATABASE = "database";

    public enum Component {
        ENTERPRISE_APP("enterprise-app");

        final String value;

        Component(String value) {
            this.value = value;
        }
    }

    public enum Label {
        /**
         * Reuses the Component value, so this label and that component can never disagree.
         */
        ENTERPRISE_APP(Component.ENTERPRISE_APP.value),
        ENTERPRISE_APP_BACKGROUND_PROCESSOR("enterprise-app-background-processor");

        final String value;

        Label(String value) {
            this.value = value;
        }
    }

    public enum Labels {
        /**
         * Wraps a Label; selectorFor(Labels) only unwraps it.
         */
        ENTERPRISE_APP(Label.ENTERPRISE_APP);

        final Label label;

        Labels(Label label) {
            this.label = label;
        }
    }

    private LabelSelectors() {
    }

    /**
     * Gives only the component requirement, without part-of, so it can also match objects outside
     * the installation that carry the same component value.
     */
    public static String appLabel(Component component) {
        return COMPONENT + "=" + component.value;
    }

    /**
     * Every object of the installation.
     */
    public static String application() {
        return PART_OF + "=" + INSTALLATION;
    }

    /**
     * As a LabelSelector, because callers add label requirements to it: fabric8 ignores those
     * beside a selector given as a string.
     */
    public static LabelSelector applicationSelector() {
        return new LabelSelectorBuilder().addToMatchLabels(PART_OF, INSTALLATION).build();
    }

    /**
     * Returns the same selector as applicationSelector.
     */
    public static LabelSelector gradleEnterpriseSelector() {
        return applicationSelector();
    }

    public static String selectorFor(Label label) {
        return forComponentValue(label.value);
    }

    static String selectorFor(Labels labels) {
        return selectorFor(labels.label);
    }

    static String selectorFor(Component component) {
        return forComponentValue(component.value);
    }

    /**
     * Yields app.kubernetes.io/part-of=enterprise,app.kubernetes.io/component=database. The comma
     * means both labels must match.
     */
    static String databaseSelector() {
        return forComponentValue(DATABASE);
    }

    public static LabelSelector forComponent(String component) {
        return new LabelSelectorBuilder().addToMatchLabels(PART_OF, INSTALLATION).addToMatchLabels(COMPONENT, component).build();
    }

    /**
     * Every string selector form goes through here, so all of them also require
     * part-of=enterprise.
     */
    private static String forComponentValue(String component) {
        return application() + "," + COMPONENT + "=" + component;
    }
}
