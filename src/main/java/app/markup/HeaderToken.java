package app.markup;

import java.util.ArrayList;

import app.list.Item;

import app.changelog.list.ChangelogListAdapter;

/** Header entry holding a title, a count, a subtitle and a list of entries. */
public final class HeaderToken implements Item {
  public final String title;
  public final int count;
  public final String subtitle;
  /**
   * Each header gets its own empty list; it is the only field not taken from the constructor.
   */
  public final ArrayList rows = new ArrayList<>();

  public HeaderToken(int count, String title, String subtitle) {
    this.title = title;
    // Fixed at construction; rows of this header also return it.
    this.count = count;
    this.subtitle = subtitle;
  }

  @Override public ChangelogListAdapter.ViewType getType() {
    return ChangelogListAdapter.ViewType.Header;
  }

  @Override public int getCount() {
    return count;
  }
}
