/*
 * Keeps one row per survey question in survey_responses, keyed by the question type's name and its
 * id. Reads build a SurveyItem from a row, inserts write every SurveyItem field to its column, and
 * a delete clears one question's row.
 */
package app.ui

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import dralalio.launcher.usage.survey.SurveyQuestionType

/** The survey's stored answers, one row per question. */
class SurveyDao(context: Context) : SQLiteOpenHelper(context, "survey.db", null, 1) {
    /**
     * Every read and write goes through writableDatabase, which opens the file on first use and
     * creates the table through onCreate.
     */
    val db: SQLiteDatabase get() = writableDatabase

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE survey_responses (type TEXT NOT NULL, id TEXT NOT NULL, question TEXT NOT NULL, answer TEXT, " +
                "display TEXT NOT NULL, timestamp INTEGER NOT NULL, version_code INTEGER NOT NULL, " +
                "uploaded_at INTEGER NOT NULL, upload_attempts INTEGER NOT NULL, PRIMARY KEY (type, id))"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit

    fun findResponse(type: SurveyQuestionType, id: String): SurveyItem? =
        db.query("survey_responses", null, "type = ? AND id = ?", arrayOf(type.name, id), null, null, null).use {
            // The (type, id) primary key allows at most one matching row. With none, null is
            // returned, and use still closes the cursor.
            if (!it.moveToFirst()) return null
            SurveyItem(
                type, it.getString(it.getColumnIndexOrThrow("question")), id, it.getString(it.getColumnIndexOrThrow("answer")),
                it.getString(it.getColumnIndexOrThrow("display")), it.getLong(it.getColumnIndexOrThrow("timestamp")),
                it.getLong(it.getColumnIndexOrThrow("version_code")), it.getLong(it.getColumnIndexOrThrow("uploaded_at")),
                it.getInt(it.getColumnIndexOrThrow("upload_attempts")),
            )
        }

    /** Stores first answers; an answer already stored for a question fails with an SQLException. */
    suspend fun insertResponses(items: List<SurveyItem>) {
        // Each item is inserted on its own, so items before one that fails stay stored.
        for (item in items) insert(item)
    }

    /** Stores answers in place of those stored before. */
    suspend fun replaceResponses(items: List<SurveyItem>) = DialogHelpers.saveQuestions(this, ArrayList(items))

    /** Clears the stored answer of a question, by its type and id. */
    suspend fun insert(type: SurveyQuestionType, value: String?) {
        db.delete("survey_responses", "type = ? AND id = ?", arrayOf(type.name, value))
    }

    suspend fun insert(item: SurveyItem) {
        val values = ContentValues()
        values.put("type", item.type.name)
        // The id column takes the item's value, which is the id that findResponse looks rows up
        // by.
        values.put("id", item.value)
        values.put("question", item.question)
        // answer may be null: the column allows NULL, and findResponse reads it back as null.
        values.put("answer", item.answer)
        values.put("display", item.display)
        values.put("timestamp", item.timestamp)
        values.put("version_code", item.versionCode)
        values.put("uploaded_at", item.uploadedAt)
        values.put("upload_attempts", item.uploadAttempts)
        db.insertOrThrow("survey_responses", null, values)
    }
}
