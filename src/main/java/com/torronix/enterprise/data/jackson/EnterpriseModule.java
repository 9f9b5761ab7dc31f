package com.torronix.enterprise.data.jackson;

/**
 * The model module under the name some callers import; see
 * {@link com.torronix.enterprise.util.jackson.EnterpriseModule}.
 */
public final class EnterpriseModule extends com.torronix.enterprise.util.jackson.EnterpriseModule {
}
