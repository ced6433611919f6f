package app.sort;

import com.talrobex.daldator.App;

import functions.Function0;

/**
 * Looks up the package manager on every invoke. Nothing is cached here.
 */
public final class PackageManagerProvider implements Function0 {
  @Override
  public final Object invoke() {
    App app = App.instance;
    return App.Companion.getInstance().getPackageManager();
  }
}
