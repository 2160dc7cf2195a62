package yj

/** The range's upper end (shrunk name of endInclusive). */
fun <T : Comparable<T>> kotlin.ranges.ClosedFloatingPointRange<T>.d(): T = endInclusive
