package scoring

/** Scored entries; entries order by [Entry.score]. */
object Scorer {
    class Entry(val score: Double)
}
