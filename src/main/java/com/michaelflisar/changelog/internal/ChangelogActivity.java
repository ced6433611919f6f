/*
 * Shows a changelog screen configured by the launching intent. onCreate applies an optional theme,
 * reads a ChangelogBuilder from the "builder" extra, sets up the action bar and its title, gets
 * the list adapter from the builder and starts a ChangelogLoadTask with the progress bar, adapter
 * and builder. onDestroy cancels that task, and the Up button closes the screen.
 */
package com.michaelflisar.changelog.internal;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.talrobex.daldator.R;

import builder.ChangelogBuilder;
import app.changelog.list.ChangelogListAdapter;
import loader.ChangelogLoadTask;

public class ChangelogActivity extends AppCompatActivity {

    public ChangelogLoadTask 㭌 = null;
    public ChangelogBuilder ಲ;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        int theme = getIntent().getIntExtra("theme", -1);
        // A missing extra reads as -1 and keeps the default theme; setTheme comes before
        // super.onCreate and setContentView so inflated views use it.
        if (theme > 0) {
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.changelog_activity);
        // The "builder" extra is required, because ಲ is dereferenced below without a null check.
        this.ಲ = getIntent().getParcelableExtra("builder");

        Toolbar toolbar = findViewById(R.id.toolbar);
        // Either branch has to leave a support action bar, since getSupportActionBar() is used
        // below without a null check.
        if (!getIntent().getBooleanExtra("themeHasActionBar", false)) {
            setSupportActionBar(toolbar);
        } else {
            toolbar.setVisibility(View.GONE);
        }

        String title = ಲ.title;
        if (title == null) {
            // Stays empty if the package lookup fails, so the title is formatted with an empty
            // version.
            String versionName = "";
            try {
                versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            title = getString(R.string.changelog_dialog_title, versionName);
        }
        //noinspection ConstantConditions
        getSupportActionBar().setTitle(title);
        //noinspection ConstantConditions
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ProgressBar progress = findViewById(R.id.pbLoading);
        RecyclerView recyclerView = findViewById(R.id.rvChangelog);
        ChangelogListAdapter adapter = ಲ.createAdapter(recyclerView);

        this.㭌 = new ChangelogLoadTask(this, progress, adapter, ಲ);
        㭌.execute();
    }

    @Override
    public final void onDestroy() {
        // Checked because onCreate may have stopped before the task was created.
        if (㭌 != null) {
            㭌.cancel(true);
        }
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
