package app.coin

/** A count as the sheets show it: a missing one counts as 0 and a negative one as 0. */
fun Int?.validator(): Int = (this ?: 0).coerceAtLeast(0)
