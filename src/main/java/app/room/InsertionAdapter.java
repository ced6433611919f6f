/*
 * Inserts one entity per call: a subclass binds the entity's fields into a statement obtained from
 * StatementAdapter, the statement runs as an insert, and release returns it even when binding or
 * execution throws.
 */
package app.room;

import app.sqlite.SqliteStatement;

public abstract class InsertionAdapter<T> extends StatementAdapter {

    public abstract void bind(SqliteStatement statement, T entity);

    public InsertionAdapter(Database database) {super(database);}

    public final void insert(T entity) {
        SqliteStatement stmt = acquire();
        try {
            bind(stmt, entity);
            stmt.executeInsert();
        } finally {
            release(stmt);
        }
    }
}
