package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.ViewLookup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.talrobex.daldator.R;

import binding.RootBinding;

public final class AppListBinding implements RootBinding {
    public final FloatingActionButton addButton;

    public final RecyclerView appList;

    public final ProgressBar progressBar;

    public final TextView hiddenWarningText;

    public final TextView notifWarningText;

    public final RelativeLayout root;

    public final ListView warningList;

    public final LinearLayout warningLayout;

    public AppListBinding(RelativeLayout rootView, FloatingActionButton addButton, RecyclerView appList,
                          ListView warningList, LinearLayout warningLayout, ProgressBar progressBar,
                          TextView hiddenWarningText, TextView notifWarningText) {
        this.root = rootView;
        this.addButton = addButton;
        this.appList = appList;
        this.warningList = warningList;
        this.warningLayout = warningLayout;
        this.progressBar = progressBar;
        this.hiddenWarningText = hiddenWarningText;
        this.notifWarningText = notifWarningText;
    }

    /**
     * Inflates fragment_app_list without attaching it to parent, then looks up each required view
     * in turn. The first missing view aborts with a NullPointerException naming its resource.
     */
    public static AppListBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root =
                inflater.inflate(R.layout.fragment_app_list, parent, false);
        // id always holds the view being looked up, so the error message names the first one
        // missing. Any added view needs its id assigned before its lookup.
        int id = R.id.fabAdd;
        FloatingActionButton addButton = (FloatingActionButton) ViewLookup.findById(R.id.fabAdd, root);
        if (addButton != null) {
            id = R.id.list;
            RecyclerView appList = (RecyclerView) ViewLookup.findById(R.id.list, root);
            if (appList != null) {
                id = R.id.listWarning;
                ListView warningList = (ListView) ViewLookup.findById(R.id.listWarning, root);
                if (warningList != null) {
                    id = R.id.llWarnings;
                    LinearLayout warningLayout = (LinearLayout) ViewLookup.findById(R.id.llWarnings, root);
                    if (warningLayout != null) {
                        id = R.id.progress;
                        ProgressBar progressBar = (ProgressBar) ViewLookup.findById(R.id.progress, root);
                        if (progressBar != null) {
                            id = R.id.tvWarningHidden;
                            TextView hiddenWarningText = (TextView) ViewLookup.findById(R.id.tvWarningHidden, root);
                            if (hiddenWarningText != null) {
                                id = R.id.tvWarningNotif;
                                TextView notifWarningText = (TextView) ViewLookup.findById(R.id.tvWarningNotif, root);
                                if (notifWarningText != null) {
                                    // The cast assumes the layout's root element is a
                                    // RelativeLayout.
                                    return new AppListBinding((RelativeLayout) root, addButton, appList, warningList,
                                            warningLayout, progressBar, hiddenWarningText, notifWarningText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the package:type/entry form of the id.
        String resourceName = root.getResources().getResourceName(id);
        String message = "Missing required view with ID: ";
        throw new NullPointerException(message.concat(resourceName));
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
