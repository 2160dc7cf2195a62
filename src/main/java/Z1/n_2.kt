// A shrunk library type of app.coin.CoinUtils: a set of listeners, whose a_2 is an event invoked on each listener
// (CoinUtils is one). Nothing else in the code names it.
package Z1

interface n_2 {
    fun interface a_2 {
        fun invoke(value: Any)
    }
}
