package selection

/** Chooses among candidates by their preference, then their quality. */
object Selector {
    class Candidate(val preference: Int, val quality: Int) {
        companion object {
            /** Orders two candidates by preference. */
            fun compare(first: Candidate, second: Candidate): Int = first.preference.compareTo(second.preference)

            /** Orders two candidates by quality. */
            fun compareQuality(first: Candidate, second: Candidate): Int = first.quality.compareTo(second.quality)
        }
    }
}
