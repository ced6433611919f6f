package app.notice;

import app.strings.AppIdResolver;

import app.decode2.AppLog;

public final class TextRecord {
    public CharSequence topText;
    public CharSequence leftText;
    public CharSequence rightText;
    public CharSequence bottomText;

    public final void splitToLines() {
        AppLog log = AppLog.instance;
        // super.toString() is Object's class-name-and-hash form, not the four text fields.
        AppIdResolver.replace(super.toString(), ",", "\n");
        log.getClass();
    }
}
