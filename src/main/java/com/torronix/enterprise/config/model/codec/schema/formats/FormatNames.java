package com.torronix.enterprise.config.model.codec.schema.formats;

public final class FormatNames {

    private FormatNames() {
    }

    // prefixes a format name with the product namespace
    static String qualify(String name) {
        // E.g. "host" becomes "gradle-enterprise:host". Schemas must use this full name.
        return "gradle-enterprise:" + name;
    }

}
