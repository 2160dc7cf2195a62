package instantcoin

/** The source of the instant-trade coins: one shared single of the network module (SetupLambda kind 4). */
class InstantCoinSource
