package trading

/** The trading layer's source of positions, resolvable as a [PositionRepository] (a single of SetupLambda kind 5). */
class PositionSource : PositionRepository
