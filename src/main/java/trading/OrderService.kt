package trading

/** The trading layer's type for orders; [OrderSource] is the single bound to it (SetupLambda kind 5). */
interface OrderService
