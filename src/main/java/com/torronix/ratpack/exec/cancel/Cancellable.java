package com.torronix.ratpack.exec.cancel;

import com.torronix.enterprise.java.cancel.CancellationToken;

public interface Cancellable extends CancellationToken {
    /**
     * The method reference captures the token that CancellationToken.current() returned when this
     * interface was initialized.
     */
    Cancellable CURRENT = CancellationToken.current()::isCancelled;
}
