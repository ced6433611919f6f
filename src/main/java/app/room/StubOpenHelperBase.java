/*
 * SqliteOpenHelper and HasDelegate implementation with an implicit constructor; close,
 * setWriteAheadLoggingEnabled and getWritableDatabase each throw NullPointerException, and
 * getDelegate returns null.
 */
package app.room;

import app.sqlite.SqliteDatabase;
import app.sqlite.SqliteOpenHelper;

public final class StubOpenHelperBase implements SqliteOpenHelper, HasDelegate {

    @Override public final void
    close() {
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

}
