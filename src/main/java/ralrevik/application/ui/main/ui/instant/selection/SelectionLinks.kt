package ralrevik.application.ui.main.ui.instant.selection

import android.view.View

/*
 * What the selection screens do when their filtered list runs empty: the "nothing found" note
 * takes the list's place.
 */

/** Shows the no-currency note instead of the list when [empty]. */
fun SelectCurrencyActivity.onListEmpty(empty: Boolean) {
    binding.layoutNoCurrency.visibility = if (empty) View.VISIBLE else View.GONE
    binding.rvItems.visibility = if (empty) View.GONE else View.VISIBLE
}

/** Shows the no-pair note instead of the list when [empty]. */
fun SelectInstantPairActivity.onListEmpty(empty: Boolean) {
    binding.layoutNoPair.visibility = if (empty) View.VISIBLE else View.GONE
    binding.rvItems.visibility = if (empty) View.GONE else View.VISIBLE
}
