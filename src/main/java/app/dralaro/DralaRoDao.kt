/*
 * Holds a tagged logger and the database's instantCoinQueries.
 */
package app.dralaro

import app.db.CoinDatabase
import co.touchlab.kermit.Logger

class DralaRoDao(
  db: CoinDatabase,
  log: Logger
) {
  val logger = log.withTag(DralaRoDao::class.simpleName ?: "")

  private val dao = db.instantCoinQueries

}
