/*
 * Describes a bundle as an ordered list of outputs to write plus a list of cleanup tasks.
 * SupportBundleActions is its immutable implementation and builder.
 */
package com.torronix.enterprise.kubernetes.client.supportbundle;

import com.torronix.enterprise.kubernetes.client.support.Output;
import com.torronix.enterprise.util.BuilderType;
import com.torronix.enterprise.util.ConfigDefinition;
import com.torronix.enterprise.util.ValueStyle;

import java.util.List;

@ValueStyle
public interface SupportBundle extends ConfigDefinition<SupportBundle, SupportBundleActions, SupportBundleActions.SupportBundleActionsBuilder> {

    List<Output> listActions();

    List<Runnable> listCleanup();

    /**
     * Each task runs in list order, and an Exception from one does not stop the rest. An Error is
     * not caught, so it still propagates and skips the remaining tasks.
     */
    default void runCleanup() {
        listCleanup().forEach(r -> {
            try {
                r.run();
            } catch (Exception e) {
                // cleanup is best-effort, failures are ignored
            }
        });
    }

    interface SupportBundleBuilder extends BuilderType<SupportBundle, SupportBundleActions.SupportBundleActionsBuilder> {}
}
