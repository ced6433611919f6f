/*
 * Holds four public character fields, one each for the top, left, right and bottom text of a
 * record.
 */
package app.notice;

import app.decode2.AppLog;

public final class TextRecord {
    public CharSequence topText;
    public CharSequence leftText;
    public CharSequence rightText;
    public CharSequence bottomText;

    public final void splitToLines() {
        AppLog log = AppLog.INSTANCE;
        super.toString().replace(",", "\n");
        log.getClass();
    }
}
