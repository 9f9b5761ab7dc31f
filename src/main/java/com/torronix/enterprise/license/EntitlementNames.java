/*
 * Holds the fixed string keys that name licensed capabilities, so license checks compare a
 * license's entitlement set against shared constants rather than scattered literals.
 */
package com.torronix.enterprise.license;

import com.torronix.obfuscation.Keep;

@Keep
public class EntitlementNames {

    public static final String MAVEN_BUILD_SCANS = "maven_build_scans";
    public static final String MAVEN_LOCAL_BUILD_CACHE = "maven_local_build_cache";
    public static final String MAVEN_REMOTE_BUILD_CACHE = "maven_remote_build_cache";
    public static final String BAZEL = "bazel";
    public static final String TEST_DASHBOARD = "test_dashboard";
    public static final String TEST_DISTRIBUTION = "test_distribution";
    public static final String PREDICTIVE_TEST_SELECTION = "predictive_test_selection";
    public static final String UNSTABLE_FEATURES = "unstable_features";

    /**
     * Private constructor blocks instantiation; the class serves only as a namespace for its
     * constants.
     */
    private EntitlementNames() {
    }

}
