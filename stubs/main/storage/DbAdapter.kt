// Stand-in for the MoEngage SDK's database adapter (not served here): a thin layer over one local
// SQLite database on the device.
package storage

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/** Reads and writes rows of the tables of the database [name]; [schema] holds its CREATE TABLE statements. */
class DbAdapter(context: Context, val name: String, private val schema: List<String>) {
    private val helper = object : SQLiteOpenHelper(context, name, null, 1) {
        override fun onCreate(db: SQLiteDatabase) = schema.forEach { db.execSQL(it) }
        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
    }

    fun query(table: String, selection: String? = null, args: Array<String>? = null): Cursor =
        helper.readableDatabase.query(table, null, selection, args, null, null, null)

    fun insert(table: String, values: ContentValues): Long = helper.writableDatabase.insert(table, null, values)

    fun delete(table: String, selection: String? = null, args: Array<String>? = null): Int =
        helper.writableDatabase.delete(table, selection, args)

    fun count(table: String): Int = query(table).use { it.count }

    fun close() = helper.close()
}
