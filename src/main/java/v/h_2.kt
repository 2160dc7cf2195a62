// A shrunk library type of app.coin.CoinUtils: something with a time, b() (CoinUtils.isTimeElapsed compares a
// time against it).
package v

interface h_2 {
    fun b(): Long
}
