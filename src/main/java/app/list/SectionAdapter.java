/*
 * Contract for building and binding three kinds of RecyclerView rows: a header, an ordinary row
 * and a "more" row. Each kind has a create method that inflates a ChangelogAdapter view holder
 * from a LayoutInflater, parent and ViewOptions, and a bind method that fills a holder. Headers
 * bind from a RowToken and theme, rows from the list adapter and a TokenCursor, and "more" rows
 * from a HeaderToken. Being Parcelable lets an implementation be saved and restored with its
 * owner.
 */
package app.list;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.changelog.ChangelogAdapter;
import app.changelog.list.ChangelogListAdapter;
import app.markup.HeaderToken;
import app.markup.RowToken;
import app.markup.TokenCursor;
import app.options.ViewOptions;

public interface SectionAdapter<VHHeader extends RecyclerView.ViewHolder, VHRow extends RecyclerView.ViewHolder, VHMore extends RecyclerView.ViewHolder> extends Parcelable {

    ChangelogAdapter.HeaderViewHolder createHeaderViewHolder(LayoutInflater inflater, ViewGroup parent, ViewOptions theme);

    void bindHeader(Context context, RecyclerView.ViewHolder holder, RowToken token, ViewOptions theme);

    void bindRow(ChangelogListAdapter adapter, RecyclerView.ViewHolder holder, TokenCursor cursor);

    ChangelogAdapter.RowViewHolder createRowViewHolder(LayoutInflater inflater, ViewGroup parent, ViewOptions theme);

    void bindMore(Context context, RecyclerView.ViewHolder holder, HeaderToken headerToken);

    ChangelogAdapter.MoreViewHolder createMoreViewHolder(LayoutInflater inflater, ViewGroup parent, ViewOptions theme);
}
