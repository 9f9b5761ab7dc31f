/*
 * Wraps Ratpack's throttle factory so callers create bounded throttles through one project helper.
 */
package com.torronix.ratpack.exec;

import ratpack.exec.Throttle;

public final class ExecThrottles {

    /**
     * A throttle that lets at most {@code size} promises run at once.
     */
    public static Throttle create(int size) {
        return Throttle.ofSize(size);
    }

    private ExecThrottles() {
    }
}
