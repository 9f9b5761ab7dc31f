/*
 * Contract for building a support bundle from one run's context.
 */
package com.torronix.enterprise.kubernetes.client.supportbundle;

public interface SupportBundleGenerator {
    SupportBundle generate(SupportBundleContext ctx);
}
