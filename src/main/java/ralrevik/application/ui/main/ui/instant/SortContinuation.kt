/*
 * Reorders the coins of an InstantTradeCoinList by a SortOption and returns a copy of the state
 * holding the reordered list. sort maps each option to one of the private comparators, where a
 * missing price, volume, percent difference or sequence counts as zero, and New ranks new coins
 * first with higher volume breaking ties. sortBy is updated only when sortOrder.byNew() and
 * sortOrder.byTrending() are both false or hasFirebaseData is true; otherwise the list is still
 * reordered but the old sortBy stays.
 */
package ralrevik.application.ui.main.ui.instant

import ralrevik.application.ui.main.ui.instant.models.InstantTradeCoin

object SortContinuation {

    /**
     * Sorts a list of coins based on the requested SortOption.
     */
    fun sort(
        state: InstantHomeViewModel.InstantTradeCoinList,
        sortOrder: InstantHomeViewModel.SortOption
    ): InstantHomeViewModel.InstantTradeCoinList {
        val coinList = state.coins
        // Used as an expression with no else branch, so the when must cover every SortOption, and
        // a new option will not compile until it is mapped here.
        val sortedCoinList = when (sortOrder) {
            // sortedWith returns a new, stable-sorted list, so coins that compare equal keep their
            // order from state.coins.
            InstantHomeViewModel.SortOption.CoinsAsc -> coinList.sortedWith(CoinNameAscComparator())
            InstantHomeViewModel.SortOption.CoinsDesc -> coinList.sortedWith(CoinNameDescComparator())
            InstantHomeViewModel.SortOption.PriceAsc -> coinList.sortedWith(PriceAscComparator())
            InstantHomeViewModel.SortOption.PriceDesc -> coinList.sortedWith(PriceDescComparator())
            InstantHomeViewModel.SortOption.VolumeAsc -> coinList.sortedWith(VolumeAscComparator())
            InstantHomeViewModel.SortOption.VolumeDesc -> coinList.sortedWith(VolumeDescComparator())
            InstantHomeViewModel.SortOption.PercentDiffAsc -> coinList.sortedWith(PercentDiffAscComparator())
            InstantHomeViewModel.SortOption.PercentDiffDesc -> coinList.sortedWith(PercentDiffDescComparator())
            // Ascending sequence with null read as 0, so sequences null, 2, 1 come out as null, 1,
            // 2.
            InstantHomeViewModel.SortOption.Trending -> coinList.sortedWith(SequenceComparator())
            // Example: A new with volume 5, B not new with volume 9 and C new with volume 8 sort
            // as C, A, B.
            InstantHomeViewModel.SortOption.New -> coinList.sortedWith(
                ThenByVolumeComparator(NewFirstComparator())
            )
        }

        // New / Trending only become the sort order once Firebase data is there
        return if (!sortOrder.byNew() && !sortOrder.byTrending() || state.hasFirebaseData) {
            state.copy(coins = sortedCoinList, sortBy = sortOrder)
        } else {
            // Example: Trending while hasFirebaseData is false lands here, so the coins follow
            // sequence order but sortBy keeps its previous value.
            state.copy(coins = sortedCoinList)
        }
    }

    // ─── Comparator implementations ────────────────────────────────────────────

    private class NewFirstComparator : Comparator<InstantTradeCoin> {
        override fun compare(o1: InstantTradeCoin, o2: InstantTradeCoin): Int {
            // true (1) should come before false (0)
            return compareValues(o2.isNew, o1.isNew)
        }
    }

    private class CoinNameAscComparator : Comparator<InstantTradeCoin> {
        override fun compare(o1: InstantTradeCoin, o2: InstantTradeCoin): Int {
            // String natural order compares UTF-16 code units, so "Zeta" sorts before "alpha".
            return compareValues(o1.coinFullName, o2.coinFullName)
        }
    }

    private class PriceAscComparator : Comparator<InstantTradeCoin> {
        override fun compare(o1: InstantTradeCoin, o2: InstantTradeCoin): Int {
            // A coin with no price sorts as if priced 0.0, so it ties with coins whose price
            // really is zero.
            return compareValues(o1.price ?: 0.0, o2.price ?: 0.0)
        }
    }

    private class VolumeAscComparator : Comparator<InstantTradeCoin> {
        override fun compare(o1: InstantTradeCoin, o2: InstantTradeCoin): Int {
            return compareValues(o1.tradeValue ?: 0.0, o2.tradeValue ?: 0.0)
        }
    }

    private class PercentDiffAscComparator : Comparator<InstantTradeCoin> {
        override fun compare(o1: InstantTradeCoin, o2: InstantTradeCoin): Int {
            return compareValues(o1.percentDiff ?: 0.0, o2.percentDiff ?: 0.0)
        }
    }

    private class SequenceComparator : Comparator<InstantTradeCoin> {
        override fun compare(o1: InstantTradeCoin, o2: InstantTradeCoin): Int {
            return compareValues(o1.sequence ?: 0, o2.sequence ?: 0)
        }
    }

    private class CoinNameDescComparator : Comparator<InstantTradeCoin> {
        override fun compare(o1: InstantTradeCoin, o2: InstantTradeCoin): Int {
            // The descending comparators swap o1 and o2 instead of negating the ascending result.
            return compareValues(o2.coinFullName, o1.coinFullName)
        }
    }

    private class PriceDescComparator : Comparator<InstantTradeCoin> {
        override fun compare(o1: InstantTradeCoin, o2: InstantTradeCoin): Int {
            return compareValues(o2.price ?: 0.0, o1.price ?: 0.0)
        }
    }

    private class VolumeDescComparator : Comparator<InstantTradeCoin> {
        override fun compare(o1: InstantTradeCoin, o2: InstantTradeCoin): Int {
            return compareValues(o2.tradeValue ?: 0.0, o1.tradeValue ?: 0.0)
        }
    }

    private class PercentDiffDescComparator : Comparator<InstantTradeCoin> {
        override fun compare(o1: InstantTradeCoin, o2: InstantTradeCoin): Int {
            return compareValues(o2.percentDiff ?: 0.0, o1.percentDiff ?: 0.0)
        }
    }

    private class ThenByVolumeComparator(
        private val base: Comparator<InstantTradeCoin>
    ) : Comparator<InstantTradeCoin> {
        override fun compare(o1: InstantTradeCoin, o2: InstantTradeCoin): Int {
            val comparison = base.compare(o1, o2)
            // Volume is consulted only on a tie from base, and the higher tradeValue comes first
            // because the arguments are swapped.
            return if (comparison != 0) comparison
            else {
                compareValues(o2.tradeValue ?: 0.0, o1.tradeValue ?: 0.0)
            }
        }
    }
}
