/*
 * Click handler that opens the system app-details settings screen for this app's own package,
 * taking the package name from the fragment's context and launching the intent through the
 * fragment.
 */
package app.sort;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.talrobex.daldator.ui.fragment.app.AppFragment;
import com.talrobex.daldator.ui.fragment.app.AppFragment.DiffCallback;

public final class AppDetailsClickListener implements View.OnClickListener {
  public final AppFragment fragment;

  public AppDetailsClickListener(AppFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View it) {
    DiffCallback diffCallback = AppFragment.DIFF_CALLBACK;
    // Uri.fromParts with scheme "package" and a null fragment yields a package:<name> URI.
    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
            Uri.fromParts("package", fragment.requireContext().getPackageName(), (String)null));
    intent.addFlags(268435456);
    fragment.startActivity(intent);
  }
}
