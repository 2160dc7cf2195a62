package trading

/** The trading layer's type for stored orders; [OrderStore] is the single bound to it (SetupLambda kind 5). */
interface OrderRepository
