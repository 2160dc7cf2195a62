package yj

/** Shrunk name of kotlin.ranges.ClosedFloatingPointRange (a slider's value range). */
typealias c_2<T> = kotlin.ranges.ClosedFloatingPointRange<T>

/** The range's upper end (shrunk name of endInclusive). */
fun <T : Comparable<T>> kotlin.ranges.ClosedFloatingPointRange<T>.d(): T = endInclusive
