package ordermodels

/** The side of a futures position. */
typealias PositionSide = app.trading.enums.PositionDirection
