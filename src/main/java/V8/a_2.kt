// A shrunk library type of app.coin.CoinUtils (the value type of its class-keyed map). Nothing calls a member.
package V8

interface a_2
