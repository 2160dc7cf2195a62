package driver

import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import app.db.CoinDatabase

/**
 * The app database's SQLDelight driver over an already configured SQLite open helper (SQLDelight's
 * AndroidSqliteDriver does the work).
 */
class DatabaseDriver(openHelper: SupportSQLiteOpenHelper) : SqlDriver by AndroidSqliteDriver(openHelper) {
    /**
     * The open helper's callback: creates the database's tables on a new file and migrates an older
     * one, running [callbacks] after the versions they name.
     */
    class DatabaseCallbackImpl(callbacks: Array<AfterVersion>) :
        AndroidSqliteDriver.Callback(CoinDatabase.Schema, *callbacks)
}
