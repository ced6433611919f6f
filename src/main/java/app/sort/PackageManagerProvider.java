/*
 * Lazy supplier that returns the application instance's PackageManager, looking it up again on
 * every invoke.
 */
package app.sort;

import com.talrobex.daldator.App;

import android.content.pm.PackageManager;

import kotlin.jvm.functions.Function0;

public final class PackageManagerProvider implements Function0<PackageManager> {
  @Override
  public final PackageManager invoke() {
    return App.Companion.getInstance().getPackageManager();
  }
}
