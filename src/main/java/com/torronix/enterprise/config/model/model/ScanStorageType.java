/*
 * Says where the current config stores incoming build scans.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.obfuscation.KeepName;

/**
 * Where incoming build scans are stored.
 */
@KeepName
public enum ScanStorageType {
    DATABASE,
    OBJECT_STORAGE;
}
