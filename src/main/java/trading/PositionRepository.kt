package trading

/** The trading layer's type for positions; [PositionSource] is the single bound to it (SetupLambda kind 5). */
interface PositionRepository
