/*
 * Holds the views of the app-list fragment layout as typed fields, so callers do not repeat
 * lookups. inflate builds the layout and resolves each required child by id in a fixed order. It
 * then either returns a binding wrapping all of them or throws, naming the first child that could
 * not be found. getRoot hands back the RelativeLayout root for the caller to attach or return.
 */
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.talrobex.daldator.R;

import binding.RootBinding;

/**
 * Every field is final and set once by the constructor. inflate passes only non-null views, but
 * nothing checks the arguments of a direct constructor call.
 */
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

    public static AppListBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout parameters and the caller decides
        // when the root joins a view tree.
        View root =
                inflater.inflate(R.layout.fragment_app_list, parent, false);
        // id is updated just before each lookup, so when a branch fails it still holds the id of
        // the view that came back null, which the error message then reports.
        int id = R.id.fabAdd;
        FloatingActionButton addButton = (FloatingActionButton) root.findViewById(R.id.fabAdd);
        if (addButton != null) {
            id = R.id.list;
            RecyclerView appList = (RecyclerView) root.findViewById(R.id.list);
            if (appList != null) {
                id = R.id.listWarning;
                ListView warningList = (ListView) root.findViewById(R.id.listWarning);
                if (warningList != null) {
                    id = R.id.llWarnings;
                    LinearLayout warningLayout = (LinearLayout) root.findViewById(R.id.llWarnings);
                    if (warningLayout != null) {
                        id = R.id.progress;
                        ProgressBar progressBar = (ProgressBar) root.findViewById(R.id.progress);
                        if (progressBar != null) {
                            id = R.id.tvWarningHidden;
                            TextView hiddenWarningText = (TextView) root.findViewById(R.id.tvWarningHidden);
                            if (hiddenWarningText != null) {
                                id = R.id.tvWarningNotif;
                                TextView notifWarningText = (TextView) root.findViewById(R.id.tvWarningNotif);
                                if (notifWarningText != null) {
                                    // The root is cast to RelativeLayout, so a layout whose top
                                    // element is another type fails here with ClassCastException
                                    // rather than the missing-view error.
                                    return new AppListBinding((RelativeLayout) root, addButton, appList, warningList,
                                            warningLayout, progressBar, hiddenWarningText, notifWarningText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failed id into its full package:type/name form for the
        // message.
        String resourceName = root.getResources().getResourceName(id);
        String message = "Missing required view with ID: ";
        throw new NullPointerException(message.concat(resourceName));
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
