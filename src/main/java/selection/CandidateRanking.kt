package selection

import selection.Selector

/**
 * Orders candidates by quality ([Selector.Candidate.compareQuality]); [kind] is the case of the first commit's
 * merged comparator that the portfolio sort names.
 */
class CandidateRanking(val kind: Int) : Comparator<Selector.Candidate> {
    override fun compare(first: Selector.Candidate, second: Selector.Candidate): Int =
        Selector.Candidate.compareQuality(first, second)
}
