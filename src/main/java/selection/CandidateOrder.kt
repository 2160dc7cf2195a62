package selection

import selection.Selector

/**
 * Orders candidates by quality ([Selector.Candidate.compareQuality]); [kind] is the case
 * number portfolio.sort.SwitchComparator passes, and does not change the order.
 */
class CandidateOrder(val kind: Int) : Comparator<Selector.Candidate> {
    override fun compare(first: Selector.Candidate, second: Selector.Candidate): Int =
        Selector.Candidate.compareQuality(first, second)
}
