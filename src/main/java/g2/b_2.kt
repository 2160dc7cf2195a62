// A shrunk library type of the app's helper app.coin.CoinUtils (its invoke calls k() then p0() on each listener
// it is handed); nothing else in the code names it, so only those members are declared.
package g2

interface b_2 {
    fun k()

    fun p0()

    /** The handler type that CoinUtils is constructed with. */
    interface a_2
}
