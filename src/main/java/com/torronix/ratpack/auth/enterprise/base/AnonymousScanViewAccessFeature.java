/*
 * Declares another empty Feature subtype, annotated with Keep, with no added members.
 */
package com.torronix.ratpack.auth.enterprise.base;

import com.torronix.annotation.Keep;
import com.torronix.ratpack.feature.Feature;

@Keep
public interface AnonymousScanViewAccessFeature extends Feature {
}
