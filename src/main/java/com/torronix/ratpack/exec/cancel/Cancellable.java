package com.torronix.ratpack.exec.cancel;

import com.torronix.enterprise.java.cancel.CancellationToken;

public interface Cancellable extends CancellationToken {
    /**
     * The lambda queries the token that CancellationToken.current() returns at the time of each
     * call.
     */
    Cancellable CURRENT = () -> CancellationToken.current().isCancelled();
}
