/*
 * Builds parameterized read queries over the InstantCoin table on top of a SqlDriver, each query
 * class binding its constructor values into a fixed SELECT and handing rows to the caller's
 * mapper. Both queries register listeners under the InstantCoin table key, so observers are
 * notified to re-run them when that table changes.
 */
package app.db.entity

import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.Query.Listener as a_2
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor

public class InstantCoinQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  public inner class SelectByQuoteCurrency<out T : Any>(
    public val quoteCurrency: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listeners are keyed by table name, matching the table this query reads in execute.
     */
    override fun addListener(listener: a_2): Unit {
      driver.addListener("InstantCoin", listener = listener)
    }

    override fun removeListener(listener: Query.Listener): Unit {
      driver.removeListener("InstantCoin", listener = listener)
    }

    /**
     * The trailing count of 1 matches the single placeholder, which is filled with quoteCurrency
     * at index 1.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(2031696384, """SELECT * FROM InstantCoin WHERE quoteCurrency = ?""", mapper, 1) {
      bindString(1, quoteCurrency)
    }

    override fun toString(): String = "DralaRo.sq:selectByQuoteCurrency"
  }

  public inner class SelectByCoinCodeAndQuoteCurrency<out T : Any>(
    public val tradeCurrency: String,
    public val quoteCurrency: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: a_2): Unit {
      driver.addListener("InstantCoin", listener = listener)
    }

    override fun removeListener(listener: Query.Listener): Unit {
      driver.removeListener("InstantCoin", listener = listener)
    }

    /**
     * Binding indexes are 1-based and follow placeholder order, so tradeCurrency goes first and
     * quoteCurrency second.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(-285457119, """SELECT * FROM InstantCoin WHERE tradeCurrency = ? AND quoteCurrency = ?""", mapper, 2) {
      bindString(1, tradeCurrency)
      bindString(2, quoteCurrency)
    }

    override fun toString(): String = "DralaRo.sq:selectByCoinCodeAndQuoteCurrency"
  }
}
