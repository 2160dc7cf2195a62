package trading

/** The trading layer's source of orders, resolvable as a [OrderService] (a single of SetupLambda kind 5). */
class OrderSource : OrderService
