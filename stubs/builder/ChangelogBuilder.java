// Stand-in for the MFlisar changelog library's ChangelogBuilder (library not served).
package builder;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrobex.daldator.R;

import app.changelog.ChangelogAdapter;
import app.changelog.list.ChangelogListAdapter;
import app.options.ViewOptions;

/**
 * Holds the options of one changelog screen; travels to ChangelogActivity as the "builder" extra.
 */
public class ChangelogBuilder extends ViewOptions implements Parcelable {
    /** Title of the screen; null shows the version title. */
    public String title;
    /** The raw XML resource the entries are read from. */
    public int xmlRes = R.raw.changelog;
    /** When set, rows not marked as summary are folded into a "show more" entry per release. */
    public boolean summary;

    public ChangelogBuilder() {
    }

    public final ChangelogListAdapter createAdapter(RecyclerView recyclerView) {
        ChangelogListAdapter adapter = new ChangelogListAdapter(recyclerView.getContext(), new ChangelogAdapter(), this);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
        return adapter;
    }

    protected ChangelogBuilder(Parcel in) {
        title = in.readString();
        xmlRes = in.readInt();
        summary = in.readInt() != 0;
        bulletsVisible = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeInt(xmlRes);
        dest.writeInt(summary ? 1 : 0);
        dest.writeInt(bulletsVisible ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ChangelogBuilder> CREATOR = new Creator<ChangelogBuilder>() {
        @Override
        public ChangelogBuilder createFromParcel(Parcel in) {
            return new ChangelogBuilder(in);
        }

        @Override
        public ChangelogBuilder[] newArray(int size) {
            return new ChangelogBuilder[size];
        }
    };
}
