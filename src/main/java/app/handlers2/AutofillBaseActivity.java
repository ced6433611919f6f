/*
 * Base activity that keeps its window's views out of autofill. On API 26 and above, onCreate sets
 * the decor view's autofill importance. The constructor registers a permission request and an
 * activity-for-result contract, both with empty callbacks.
 */
package app.handlers2;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import kotlin.ResultKt;
import kotlin.Unit;

public abstract class AutofillBaseActivity extends AppCompatActivity {
    public static final int defaultCode;

    static {
        defaultCode = 0;
    }

    public AutofillBaseActivity() {
        // The launchers are registered in the constructor because AndroidX requires registration
        // before the activity is created.
        registerForActivityResult(new ActivityResultContracts.RequestPermission(), result -> { });
        registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> { });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setImportantForAutofill exists only from API 26, so older devices skip this step.
        if (Build.VERSION.SDK_INT >= 26) {
            try {
                Window window = getWindow();
                View decorView = window.getDecorView();
                // Excludes the window's views from autofill
                decorView.setImportantForAutofill(8);
                Unit unit = Unit.INSTANCE;
            } catch (Throwable e) {
                // Any failure is only wrapped in a Kotlin Result value here, so it goes no further
                // than this catch.
                ResultKt.createFailure(e);
            }
        }
    }
}
