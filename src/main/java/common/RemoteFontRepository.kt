package common

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.ui.CaseDispatcher
import app.ui.DatabaseAccess

/** The scales of downloaded remote fonts, by font name (id) and file base name (variant). */
class RemoteFontRepository(context: Context) :
    SQLiteOpenHelper(context, "remote_fonts.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE RemoteFontMetadata (id TEXT NOT NULL, variant TEXT NOT NULL, " +
                "scale REAL NOT NULL, alphabet_scale REAL NOT NULL, PRIMARY KEY (id, variant))"
        )
    }

    /**
     * The database stays at version 1, so this never runs. A schema change needs a higher version
     * and a migration here.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit

    /**
     * displayName is stored as id and fileBaseName as variant; uppercaseScale goes to
     * alphabet_scale.
     */
    fun insert(meta: RemoteFontMeta) {
        val values = ContentValues().apply {
            put("id", meta.displayName)
            put("variant", meta.fileBaseName)
            put("scale", meta.mainScale)
            put("alphabet_scale", meta.uppercaseScale)
        }
        // With CONFLICT_REPLACE, a second insert for the same id and variant replaces the stored
        // scales instead of failing on the key.
        writableDatabase.insertWithOnConflict("RemoteFontMetadata", null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    /** The stored scale of the font [id] in [variant], or null (CaseDispatcher's case 22 reads it). */
    fun findScale(id: String, variant: String): FontScale? =
        DatabaseAccess.performBlocking(this, true, false, CaseDispatcher(22, id, variant)) as FontScale?
}
