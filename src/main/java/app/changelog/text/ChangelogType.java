/*
 * Contract for changelog kinds: a type key plus a formatter that turns raw message text into
 * display text, given a Context.
 */
package app.changelog.text;

import android.content.Context;

public interface ChangelogType {
	String getType();

	String formatMessage(Context context, String str);
}
