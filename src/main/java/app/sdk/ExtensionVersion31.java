/*
 * Holds one shared instance whose getVersion asks SdkExtensions for the version of extension 31.
 */
package app.sdk;

import android.os.ext.SdkExtensions;

/**
 * Wraps {@code SdkExtensions.getExtensionVersion} for extension 31.
 */
public final class ExtensionVersion31 {
    public static final ExtensionVersion31 instance = new ExtensionVersion31();

    public final int getVersion() {
        return SdkExtensions.getExtensionVersion(31);
    }
}
