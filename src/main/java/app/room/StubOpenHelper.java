/*
 * SqliteOpenHelper and HasDelegate implementation whose constructor, close,
 * setWriteAheadLoggingEnabled and getWritableDatabase all throw NullPointerException via throw
 * null, while getDelegate returns null.
 */
package app.room;

import app.sqlite.SqliteDatabase;
import app.sqlite.SqliteOpenHelper;

public final class StubOpenHelper implements SqliteOpenHelper, HasDelegate {

    @Override public final synchronized void close() {
        throw null;
    }

    @Override public final SqliteOpenHelper
    getDelegate() {
        return null;
    }

    @Override public final void
    setWriteAheadLoggingEnabled(boolean b) {
        throw null;
    }

    @Override public final SqliteDatabase
    getWritableDatabase() {
        throw null;
    }

    public StubOpenHelper() {
        throw null;
    }
}
