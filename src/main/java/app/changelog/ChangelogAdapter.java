/*
 * Supplies the header, row and "more" views of a sectioned changelog list to a SectionAdapter
 * host: each create method inflates its own layout into its holder type, and each bind method
 * fills a holder from a markup token. The bind methods cast the holder they receive, so the host
 * must pass what each expects: bindHeader a RowViewHolder, bindRow a MoreViewHolder, bindMore a
 * HeaderViewHolder. The class keeps no fields, so parcelling writes nothing and recreation just
 * builds a new instance.
 */
package app.changelog;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.list.SectionAdapter;
import app.markup.HeaderToken;
import app.markup.RowToken;
import app.markup.TokenCursor;

import com.talrobex.daldator.R;

import app.changelog.list.ChangelogListAdapter;
import app.options.ViewOptions;

public final class ChangelogAdapter
        implements SectionAdapter<ChangelogAdapter.HeaderViewHolder, ChangelogAdapter.RowViewHolder, ChangelogAdapter.MoreViewHolder> {

    @Override
    public final HeaderViewHolder createHeaderViewHolder(
            final LayoutInflater inflater,
            final ViewGroup parent,
            final ViewOptions viewOptions
    ) {
        // Inflating with attachToRoot false lets RecyclerView attach the view itself while still
        // applying the parent's layout parameters.
        return new HeaderViewHolder(inflater.inflate(R.layout.changelog_header, parent, false));
    }

    @Override
    public final void bindHeader(
            final Context context,
            final RecyclerView.ViewHolder holder,
            final RowToken header,
            final ViewOptions viewOptions
    ) {
        // Throws ClassCastException unless the holder came from createRowViewHolder; a null header
        // leaves the views as last bound.
        RowViewHolder rowViewHolder = (RowViewHolder) holder;

        if (header != null) {
            String text = header.text;
            // Without a context the token text is shown as is, skipping the type-specific
            // formatting.
            String str = context != null
                    ? header.type.formatMessage(context, text)
                    : text;

            // The text is parsed as HTML and LinkMovementMethod makes any links in it clickable.
            rowViewHolder.tvHeader.setText(Html.fromHtml(str));

            rowViewHolder.tvHeader.setMovementMethod(LinkMovementMethod.getInstance());

            // The bullet is hidden when checked is Boolean.FALSE; true or null leaves it to
            // bulletsVisible, e.g. null with bulletsVisible true shows it.
            final int visibility = viewOptions.bulletsVisible ? View.VISIBLE : View.GONE;
            rowViewHolder.tvBullet.setVisibility(
                    Boolean.FALSE.equals(header.checked) ? View.GONE : visibility);
        }
    }

    @Override
    public final RowViewHolder createRowViewHolder(
            final LayoutInflater inflater,
            final ViewGroup parent,
            final ViewOptions viewOptions
    ) {
        return new RowViewHolder(inflater.inflate(R.layout.changelog_row, parent, false));
    }

    @Override
    public final void bindRow(
            final ChangelogListAdapter adapter,
            final RecyclerView.ViewHolder holder,
            final TokenCursor row
    ) {
        // Throws ClassCastException unless the holder came from createMoreViewHolder; a null row
        // leaves any earlier listener on the button in place.
        MoreViewHolder moreViewHolder = (MoreViewHolder) holder;

        if (row != null) {
            // The listener keeps the holder rather than a fixed position, so the position is read
            // at click time, after any moves.
            moreViewHolder.tvButton.setOnClickListener(
                    new RemoveClickListener(moreViewHolder, adapter, row));
        }
    }

    @Override
    public final MoreViewHolder createMoreViewHolder(
            final LayoutInflater inflater,
            final ViewGroup parent,
            final ViewOptions viewOptions
    ) {
        return new MoreViewHolder(inflater.inflate(R.layout.changelog_more, parent, false));
    }

    @Override
    public final void bindMore(
            final Context context,
            final RecyclerView.ViewHolder holder,
            final HeaderToken footer
    ) {
        // Unlike bindHeader, this needs a non-null context for the string resource, and the holder
        // must come from createHeaderViewHolder.
        HeaderViewHolder footerViewHolder = (HeaderViewHolder) holder;

        if (footer != null) {
            // A null title is passed as an empty string, so the format does not print the text
            // "null".
            String title = context.getString(R.string.changelog_version_title,
                                             footer.title == null ? "" : footer.title);

            footerViewHolder.tvFooterVersion.setText(title);

            String date = footer.subtitle == null ? "" : footer.subtitle;
            footerViewHolder.tvFooterDate.setText(date);
            // The date line collapses when the subtitle is null or empty, so no blank line takes
            // space.
            footerViewHolder.tvFooterDate.setVisibility(date.length() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * ViewHolder classes that describe an adapter item's view.
     */
    public static final class HeaderViewHolder extends RecyclerView.ViewHolder {

        public final TextView tvFooterVersion;
        public final TextView tvFooterDate;

        public HeaderViewHolder(final View view) {
            super(view);
            this.tvFooterVersion = view.findViewById(R.id.tvHeaderVersion);
            this.tvFooterDate = view.findViewById(R.id.tvHeaderDate);
        }
    }

    public static final class RowViewHolder extends RecyclerView.ViewHolder {

        public final TextView tvHeader;
        public final TextView tvBullet;

        public RowViewHolder(final View view) {
            super(view);
            this.tvHeader = view.findViewById(R.id.tvText);
            this.tvBullet = view.findViewById(R.id.tvBullet);
        }
    }

    public static final class MoreViewHolder extends RecyclerView.ViewHolder {

        public final TextView tvButton;

        public MoreViewHolder(final View view) {
            super(view);
            this.tvButton = view.findViewById(R.id.tvButton);
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(final Parcel dest, final int flags) {
        // Nothing to do here.
    }

    /**
     * Ignores the parcel, matching writeToParcel, which writes nothing.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

        @Override
        public final Object createFromParcel(final Parcel source) {
            return new ChangelogAdapter();
        }

        @Override
        public final Object[] newArray(final int size) {
            return new ChangelogAdapter[size];
        }

    };
}
