package ralrevik.application.data.local.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import database.ContactManager
import database.ContactRepository

/**
 * The app's local database ("ralrevik.db"): the signed-in user's cached profile rows in table
 * "user"; [userDao] reaches them.
 */
class RoomDataBaseHelper private constructor(context: Context) :
    SQLiteOpenHelper(context.applicationContext, "ralrevik.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE user (id TEXT PRIMARY KEY, json TEXT NOT NULL)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL("DROP TABLE IF EXISTS user")
        onCreate(db)
    }

    /** The saved addresses (contacts) of this device. */
    val contactRepository: ContactRepository? get() = ContactManager.contactRepository

    /** The cached user rows; null when the database can't be opened. */
    fun userDao(): UserDao? = runCatching { UserDao(writableDatabase) }.getOrNull()

    /** The same rows, under the name the account screen's logout clears them by. */
    fun accountDao(): UserDao? = userDao()

    /** The "user" table. */
    class UserDao(private val db: SQLiteDatabase) {
        /** Forgets every cached user (before a new sign-in). */
        fun deleteAll() {
            db.delete("user", null, null)
        }

        /** The same, at logout. */
        fun clearAll() = deleteAll()
    }

    companion object {
        @Volatile
        private var instance: RoomDataBaseHelper? = null

        @JvmStatic
        fun getInstance(context: Context): RoomDataBaseHelper =
            instance ?: synchronized(this) { instance ?: RoomDataBaseHelper(context).also { instance = it } }

        /** The same database, under the account screen's name. */
        @JvmStatic
        fun getDatabase(context: Context): RoomDataBaseHelper = getInstance(context)
    }
}
