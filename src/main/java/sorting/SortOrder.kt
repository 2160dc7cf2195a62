package sorting

import selection.Selector

/**
 * Orders candidates by preference ([Selector.Candidate.compare]); [kind] is the case
 * number portfolio.sort.SwitchComparator passes, and does not change the order.
 */
class SortOrder(val kind: Int) : Comparator<Selector.Candidate> {
    override fun compare(first: Selector.Candidate, second: Selector.Candidate): Int =
        Selector.Candidate.compare(first, second)
}
