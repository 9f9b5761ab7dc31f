/*
 * UI reports isData false and DATA reports true, the flag read by Scoped.hasDataScope.
 */
package com.torronix.ratpack.scope;

public enum ResourceKind implements Scoped {
    UI(false),
    DATA(true);

    private final boolean data;

    ResourceKind(boolean data) {
        this.data = data;
    }

    @Override
    public boolean isData() {
        return data;
    }
}
