// Adapter: the shrunk name B3.a_2 of the Tax Node API's call result: b_2 a reply ([b_2.a] its body),
// a_3 a failure ([a_3.a] the exception, whose message is shown).
package B3

sealed class a_2<out E, out S> {
    /** The server's reply. */
    class b_2<out S>(@JvmField val a: S) : a_2<Nothing, S>()

    /** The call failed (no reply, an error status or an unreadable body). */
    class a_3<out E>(@JvmField val a: E) : a_2<E, Nothing>()
}
