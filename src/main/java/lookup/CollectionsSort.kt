package lookup

object CollectionsSort {
    /** Whether [items] holds [element]. */
    @JvmStatic
    fun <T> contains(items: Iterable<T>, element: T): Boolean = items.contains(element)
}
