/*
 * Older form of the scan storage setting, which names S3 directly.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.obfuscation.KeepName;

/**
 * Where incoming build scans are stored (config version 6 and before).
 */
@KeepName
public enum ScanStorageTypeV2 {
    DATABASE,
    S3;
}
