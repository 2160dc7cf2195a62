/*
 * Provides one comparator class whose kind picks among unrelated orderings: byte arrays, candidate
 * lists, single candidates, scorer entries, ranking items, ordered values, and portfolio items.
 * Each kind casts both arguments to its own type, so passing other types throws
 * ClassCastException. Kind 1 builds a kind 2 comparator for its first step.
 */
package portfolio.sort

import com.google.common.collect.ComparisonChain
import comparing.CompareOrder
import java.util.Collections
import java.util.Comparator
import mappers.PortfolioCoinMapper
import ordered.OrderedValue
import ranking.Ranking
import runtime.OrderType
import scoring.Scorer
import selection.CandidateOrder
import selection.CandidateRanking
import selection.Selector
import sorting.SortOrder
import ralrevik.application.ui.main.ui.portfolio.models.PortfolioCoinItem

class SwitchComparator(val kind: Int) : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        when (kind) {
            0 -> {
                val bytes1 = o1 as ByteArray
                val bytes2 = o2 as ByteArray
                // A shorter array always sorts first. Arrays of equal length are compared by their
                // first differing byte, taken as signed; for example, [1,2] against [1,5] gives
                // 2-5 = -3.
                return if (bytes1.size == bytes2.size) {
                    bytes1.indices.firstNotNullOfOrNull { index ->
                        val compare = bytes1[index] - bytes2[index]
                        if (compare != 0) compare else null
                    } ?: 0
                } else {
                    bytes1.size - bytes2.size
                }
            }
            1 -> {
                val first = o1 as List<Selector.Candidate>
                val second = o2 as List<Selector.Candidate>
                val firstMax = Collections.max(first, SortOrder(3))
                val secondMax = Collections.max(second, OrderType(2))
                // Compares the lists' maximum candidates with kind 2, then the list sizes, then a
                // second pair of maximums. Collections.max throws NoSuchElementException when a
                // list is empty.
                return ComparisonChain.start().compare(firstMax, secondMax, SwitchComparator(2)).compare(first.size, second.size)
                    .compare(
                        Collections.max(first, CandidateOrder(0)),
                        Collections.max(second, CandidateRanking(2)),
                        CompareOrder(2)
                    ).result()
            }
            2 -> {
                val first = o1 as Selector.Candidate
                val second = o2 as Selector.Candidate
                return Selector.Candidate.compare(first, second)
            }
            3 -> {
                val c1 = o1 as Scorer.Entry
                val c2 = o2 as Scorer.Entry
                // Lower scores sort first.
                return c1.score.compareTo(c2.score)
            }
            4 -> {
                val i1 = o1 as Ranking.Item
                val i2 = o2 as Ranking.Item
                // The arguments are swapped so that heavier weights come first; weights 5 and 3
                // give compare(3,5) = -1.
                return Integer.compare(i2.weight, i1.weight)
            }
            5 -> {
                val first = o1 as OrderedValue
                val second = o2 as OrderedValue
                return first.compareWith(second)
            }
            else -> {
                // Largest total balance first.
                val m1 = o1 as PortfolioCoinItem
                val m2 = o2 as PortfolioCoinItem
                val b1 = PortfolioCoinMapper.map(m1).totalBalance
                val b2 = PortfolioCoinMapper.map(m2).totalBalance
                // Each comparison maps both items again. Equal balances return 0 and keep their
                // relative order under a stable sort.
                return if (b1 < b2) 1 else if (b1 > b2) -1 else 0
            }
        }
    }
}
