/*
 * Supplies the ChangelogListAdapter view type for an object.
 */
package app.list;

import app.changelog.list.ChangelogListAdapter;

public interface Provider {

    ChangelogListAdapter.ViewType getType();

}
