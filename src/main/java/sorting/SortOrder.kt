package sorting

import selection.Selector

/**
 * Orders candidates by preference ([Selector.Candidate.compare]); [kind] is the case of the first commit's
 * merged comparator that the portfolio sort names.
 */
class SortOrder(val kind: Int) : Comparator<Selector.Candidate> {
    override fun compare(first: Selector.Candidate, second: Selector.Candidate): Int =
        Selector.Candidate.compare(first, second)
}
