/*
 * Contract for removing application objects of versions other than the given one.
 */
package com.torronix.enterprise.kubernetes.client.prune;

import java.util.Optional;

public interface Pruner {
    PruneResult prune(Optional<String> currentVersion, boolean includePvcs);

    enum PruneResult { OK, WITH_FAILURES, NO_OP }
}
