/*
 * Click handler for a "more" button that swaps one list item for a section's tokens, editing the
 * adapter's items list and sending matching notifications.
 */
package app.changelog;

import android.view.View;

import java.util.ArrayList;

import app.markup.TokenCursor;

import app.changelog.list.ChangelogListAdapter;

public final class RemoveClickListener implements View.OnClickListener {

    public final ChangelogAdapter.MoreViewHolder viewHolder;

    public final ChangelogListAdapter adapter;

    public final TokenCursor section;

    public RemoveClickListener(final ChangelogAdapter.MoreViewHolder viewHolder,
                        final ChangelogListAdapter adapter,
                        final TokenCursor section) {
        this.viewHolder = viewHolder;
        this.adapter = adapter;
        this.section = section;
    }

    @Override
    public final void onClick(final View v) {
        final int position = viewHolder.getAdapterPosition();
        // A negative position means the holder is no longer bound to an item, so the click is
        // ignored.
        if (position < 0) {
            return;
        }
        final ArrayList rows = section.tokens;
        adapter.items.remove(position);
        if (rows.size() == 0) {
            adapter.notifyItemRemoved(position);
        } else {
            adapter.items.addAll(position, rows);
            // The first token takes the removed item's slot, so that slot is reported as changed
            // and only the rest as inserted: position 3 with 4 tokens changes item 3 and inserts
            // items 4 to 6.
            adapter.notifyItemChanged(position);
            adapter.notifyItemRangeInserted(position + 1, rows.size() - 1);
        }
    }
}
