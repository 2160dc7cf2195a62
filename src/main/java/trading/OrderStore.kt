package trading

/** The trading layer's source of stored orders, resolvable as a [OrderRepository] (a single of SetupLambda kind 5). */
class OrderStore : OrderRepository
