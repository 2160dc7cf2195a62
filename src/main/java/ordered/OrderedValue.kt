package ordered

/** A value that orders itself against another of its kind (negative, zero or positive). */
interface OrderedValue {
    fun compareWith(other: OrderedValue): Int
}
