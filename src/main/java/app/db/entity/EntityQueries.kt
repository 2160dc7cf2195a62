package app.db.entity

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/** Queries of the key-value table "Entity" (key TEXT PRIMARY KEY, value TEXT): [KeyQuery] reads the value stored under one key. */
class EntityQueries(driver: SqlDriver) : TransacterImpl(driver) {

    inner class KeyQuery(val key: String) : Query<String>({ cursor -> cursor.getString(1) ?: "" }) {
        override fun addListener(listener: Query.Listener) {
            driver.addListener("Entity", listener = listener)
        }

        override fun removeListener(listener: Query.Listener) {
            driver.removeListener("Entity", listener = listener)
        }

        /** The key is the statement's only parameter; the binder is the shared UiActionLambda case 0. */
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
            driver.executeQuery(null, "SELECT * FROM Entity WHERE key = ?", mapper, 1) {
                UiActionLambda(this@KeyQuery, 0).invoke(this)
            }

        override fun toString(): String = "Entity.sq:selectByKey"
    }
}
