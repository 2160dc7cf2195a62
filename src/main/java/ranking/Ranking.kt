package ranking

/** Ranked items; a heavier [Item] ranks first. */
object Ranking {
    class Item(val weight: Int)
}
