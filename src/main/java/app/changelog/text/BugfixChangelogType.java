/*
 * Supplies the "bugfix" changelog kind, whose messages get a prefix read from resources before the
 * text.
 */
package app.changelog.text;

import android.content.Context;

import com.talrobex.daldator.R;

public final class BugfixChangelogType implements ChangelogType {
	@Override
    public final String getType() {
		return "bugfix";
	}

	@Override
    public final String formatMessage(Context context, String str) {
        // Both bracket kinds become angle brackets, so a prefix "[b]Bug:[/b] " turns into
        // "<b>Bug:</b> " before the message is appended.
        String prefix = context.getResources().getString(R.string.changelog_bug_prefix)
                .replace("[", "<").replaceAll("]", ">");
        return prefix + str;
    }
}
