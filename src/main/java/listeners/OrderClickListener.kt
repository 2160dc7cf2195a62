package listeners

/** A tap on an order's row, handled by [target] (the screen showing the order's trades). */
class OrderClickListener(val target: Any)
