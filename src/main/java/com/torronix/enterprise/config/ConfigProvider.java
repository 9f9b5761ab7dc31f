/*
 * Loads typed values from the merged configuration tree at a path; loadValue and loadSecure fix
 * the secure flag to false and true.
 */
package com.torronix.enterprise.config;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.common.reflect.TypeToken;

public interface ConfigProvider {

    <T> ConfigResult<T> load(String path, TypeToken<T> type, boolean secure);

    default <T> ConfigResult<T> loadValue(String path, TypeToken<T> type) {
        return load(path, type, false);
    }

    default <T> ConfigResult<T> loadSecure(String path, TypeToken<T> type) {
        return load(path, type, true);
    }

    ObjectNode rootNode();

    ObjectMapper objectMapper();

}
