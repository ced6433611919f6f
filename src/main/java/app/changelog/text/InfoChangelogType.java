/*
 * Plain "info" changelog kind: its formatter returns the message unchanged and ignores the
 * context.
 */
package app.changelog.text;

import android.content.Context;

public final class InfoChangelogType implements ChangelogType {
    @Override
    public final String getType() {
        return "info";
    }

    @Override
    public final String formatMessage(Context context, String str) {
        return str;
    }
}
