/*
 * Immutable value holding the path of the license key file, created through the generated builder.
 */
package com.torronix.enterprise.license;

import com.torronix.enterprise.b.Model;
import com.torronix.enterprise.b.ModelBuilder;
import com.torronix.enterprise.b.ModelStyle;
import com.torronix.obfuscation.Keep;

@Keep
@ModelStyle
public interface LicenseKeyFileConfig extends Model<LicenseKeyFileConfig, ImmutableLicenseKeyFileConfig, ImmutableLicenseKeyFileConfig.Builder> {

    /**
     * Not optional, so a builder without it cannot build.
     */
    String filePath();

    interface Builder extends ModelBuilder<LicenseKeyFileConfig, ImmutableLicenseKeyFileConfig.Builder> {
    }

}
