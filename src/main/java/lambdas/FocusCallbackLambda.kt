package lambdas

import coin.selection.CoinSelectionAdapter

/**
 * The search filters of the selection lists, by kind: 1 keeps the currencies of a
 * [CoinSelectionAdapter] whose symbol or coin name contains the query (ignoring case).
 * Any other kind (3: the pair list's, see [PriceCallbackReset]) keeps the items that contain the query.
 */
class FocusCallbackLambda(val adapter: Any?, val kind: Int) : (List<String>, String) -> List<String> {
    override fun invoke(items: List<String>, query: String): List<String> = when (kind) {
        1 -> {
            val coins = (adapter as CoinSelectionAdapter).coinsByCurrencySymbol
            items.filter { symbol ->
                symbol.contains(query, ignoreCase = true) ||
                    coins[symbol]?.fullName?.contains(query, ignoreCase = true) == true
            }
        }
        else -> items.filter { it.contains(query, ignoreCase = true) }
    }
}

/** The pair list's search filter (kind 3): the pairs that contain the query, ignoring case. */
fun PriceCallbackReset(kind: Int) = FocusCallbackLambda(null, kind)
