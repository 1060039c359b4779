package app.ui;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.Collection;

import kotlin.jvm.functions.Function1;

/**
 * Writes entities of one kind into one table: [values] gives an entity's columns. Inserts replace a
 * row with the same key; an update is matched on the id column.
 */
public final class EntityAdapter<T> {
    public final String table;
    public final Function1<T, ContentValues> values;

    public EntityAdapter(String table, Function1<T, ContentValues> values) {
        this.table = table;
        this.values = values;
    }

    public long insertAndReturnId(SQLiteDatabase connection, T entity) {
        // CONFLICT_REPLACE deletes the clashing row and inserts a new one, so columns missing from
        // the values take their defaults. Returns the new row id, or -1 on error.
        return connection.insertWithOnConflict(table, null, values.invoke(entity), SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void insert(SQLiteDatabase connection, T entity) {
        insertAndReturnId(connection, entity);
    }

    /**
     * No transaction is opened here, so each insert stands alone unless the caller opened one.
     */
    public void insertAll(SQLiteDatabase connection, Collection<? extends T> entities) {
        for (T entity : entities) {
            insertAndReturnId(connection, entity);
        }
    }

    /** Writes the entity over its row, found by its id. */
    public void handle(SQLiteDatabase connection, T entity) {
        ContentValues row = values.invoke(entity);
        // The values must hold an id column. An entity with no matching row is not inserted: zero
        // rows change.
        connection.update(table, row, "id = ?", new String[]{row.getAsString("id")});
    }
}
