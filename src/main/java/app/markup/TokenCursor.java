package app.markup;

import java.util.ArrayList;

import app.list.Provider;

import app.changelog.list.ChangelogListAdapter;

/** List entry of the "More" view type holding a list of entries. */
public final class TokenCursor implements Provider {
  public final ArrayList tokens;

  public TokenCursor(ArrayList tokens) {
    // The list is kept as given, so later changes to it show here.
    this.tokens = tokens;
  }

  @Override public ChangelogListAdapter.ViewType getType() {
    // Always the More view type.
    return ChangelogListAdapter.ViewType.More;
  }
}
