/*
 * Click handler that fires the REQUEST_IGNORE_BATTERY_OPTIMIZATIONS settings action for this app's
 * package. The package name comes from the text view's context, and the fragment starts the
 * activity.
 */
package app.sort;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.talrobex.daldator.ui.fragment.app.AppFragment;
import com.talrobex.daldator.ui.fragment.app.AppFragment.DiffCallback;

public final class BatteryOptimizationClickListener implements View.OnClickListener {

  public final TextView view;
  public final AppFragment fragment;

  public BatteryOptimizationClickListener(TextView view, AppFragment fragment) {
    this.view = view;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View it) {
    DiffCallback diffCallback = AppFragment.DIFF_CALLBACK;
    Intent intent = new Intent();
    intent.setAction("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
    // The data URI is built by plain concatenation into the form package:<name>, which matches
    // what Uri.fromParts produces elsewhere.
    intent.setData(Uri.parse("package:" + this.view.getContext().getPackageName()));
    fragment.startActivity(intent);
  }


}
