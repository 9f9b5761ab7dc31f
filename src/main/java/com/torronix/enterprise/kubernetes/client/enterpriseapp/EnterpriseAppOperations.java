/*
 * Enterprise app pod operations plus password reset, default password lookup and license reading
 * against the running app.
 */
package com.torronix.enterprise.kubernetes.client.enterpriseapp;

import com.torronix.enterprise.java.outcome.Outcome;
import com.torronix.enterprise.kubernetes.client.pods.PodOperations;

import java.util.Optional;

public interface EnterpriseAppOperations extends PodOperations {

    int resetPassword(String newPassword);

    Optional<String> getDefaultPassword();

    Outcome<String, String> readLicense();

}
