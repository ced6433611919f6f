/*
 * Declares a single moduleinstall Feature with value 7 and an array that holds only it.
 */
package app.util7;

import features.Feature;

public final class ModuleInstallApi {
    public static final Feature MODULE_INSTALL_API = new Feature("moduleinstall", 7L);
    public static final Feature[] API_LIST = new Feature[]{MODULE_INSTALL_API};
}
