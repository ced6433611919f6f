/*
 * Immutable row entry tied to a header; it reports the Row view type, its header's count and its
 * own expanded flag.
 */
package app.markup;

import app.list.Flagged;

import app.changelog.text.ChangelogType;

import app.changelog.list.ChangelogListAdapter;

/**
 * Row entry belonging to a header; square brackets in its text are turned into angle brackets.
 */
public final class RowToken implements Flagged {
  public final HeaderToken header;
  public final ChangelogType type;
  public final String text;
  public final boolean expanded;
  public final Boolean checked;

  public RowToken(HeaderToken header, ChangelogType type, String text, boolean expanded,
      Boolean checked) {
    this.header = header;
    this.type = type;
    // Brackets become angle brackets, so "[b]new[/b]" is stored as "<b>new</b>"; a null text stays
    // null.
    this.text = (text != null)
        ? text.replaceAll("\\[", "<").replaceAll("\\]", ">")
        : text;
    this.expanded = expanded;
    this.checked = checked;
  }

  @Override public ChangelogListAdapter.ViewType getType() {
    return ChangelogListAdapter.ViewType.Row;
  }

  @Override public int getCount() {
    // The count is read from the header, so all rows of one header report the same value.
    return header.count;
  }

  @Override public boolean isExpanded() {
    return expanded;
  }
}
