/*
 * Reports, through one shared instance, the SDK extension version the platform gives for extension
 * id 1000000.
 */
package app.sdk;

import android.os.ext.SdkExtensions;

public final class AdServicesExtensionVersion {
    public static final AdServicesExtensionVersion instance = new AdServicesExtensionVersion();

    public final int getVersion() {
        return SdkExtensions.getExtensionVersion(1000000);
    }
}
