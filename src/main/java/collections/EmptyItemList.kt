package collections

/** The shared empty list that a defaulted list argument becomes. */
object EmptyItemList {
    val instance: List<Nothing> = emptyList()
}
