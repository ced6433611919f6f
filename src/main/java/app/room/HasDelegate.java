/*
 * Exposes the SqliteOpenHelper that an object wraps.
 */
package app.room;

import app.sqlite.SqliteOpenHelper;

public interface HasDelegate {

    SqliteOpenHelper getDelegate();

}
