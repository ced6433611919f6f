/*
 * Dialog click listener that tries three ways, in order, to reach a permission screen: a fixed
 * activity in another package, then that package's launch intent, then the activity's companion
 * app. The first attempt's outcome is wrapped as a kotlin Result, so any failure moves on to the
 * fallbacks.
 */
package app.notify;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;

import com.talrobex.daldator.ui.tv.AtvActivity;

import kotlin.Result;
import kotlin.ResultKt;

import kotlin.Unit;

public final class PermissionScreenOpener implements DialogInterface.OnClickListener {
    public final AtvActivity activity;

    public PermissionScreenOpener(AtvActivity atvActivity) {
        this.activity = atvActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        Object obj;
        AtvActivity atvActivity = this.activity;
        int i2 = AtvActivity.ZERO;
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.tcl.guard", "com.tcl.guard.permissionshield.manager.apppermission.AppPermissionActivity"));
            atvActivity.startActivity(intent);
            obj = Unit.INSTANCE;
        } catch (Throwable th) {
            // Any Throwable from building or starting the intent, such as
            // ActivityNotFoundException when the component is absent, becomes a Result.Failure.
            obj = ResultKt.createFailure(th);
        }
        if (obj instanceof Result.Failure) {
            try {
                Intent launchIntentForPackage = atvActivity.getPackageManager().getLaunchIntentForPackage("com.tcl.guard");
                // Some packages offer only a leanback launcher entry, so that intent is tried when
                // the normal launch intent is null.
                if (launchIntentForPackage == null) {
                    launchIntentForPackage = atvActivity.getPackageManager().getLeanbackLaunchIntentForPackage("com.tcl.guard");
                }
                atvActivity.startActivity(launchIntentForPackage);
            } catch (Exception e) {
                // Any Exception from the second attempt falls through to launching the companion
                // app.
                atvActivity.launchCompanionApp();
            }
        }
    }
}
