package com.torronix.enterprise.installtype;

import com.torronix.obfuscation.KeepName;
import com.torronix.ratpack.feature.Feature;

/**
 * The app is installed with a Helm chart. Every distribution is (see ApplicationDistribution), so
 * the feature is on unless {@code features.helmInstallation.enabled} is false.
 */
@KeepName
public interface HelmInstallationFeature extends Feature {
}
