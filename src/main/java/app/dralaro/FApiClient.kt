package app.dralaro

import app.db.CoinDatabase

/**
 * The price feed's writer of the quick trade coins (the shrinker's name): it updates the stored
 * InstantCoin rows of the [database] with each batch of figures (ActionLambda kind 0).
 */
class FApiClient(val database: CoinDatabase)
