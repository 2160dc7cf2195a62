package common

/** The empty list as a named value: the secondary types of a Koin definition that is bound to no other type. */
object EmptyList : List<Nothing> by emptyList()
