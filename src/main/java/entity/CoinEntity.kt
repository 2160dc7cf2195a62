package entity

import coin.CoinRepository

/** The coin store, resolvable as a [CoinRepository] (a single of SetupLambda kind 4). */
class CoinEntity : CoinRepository
