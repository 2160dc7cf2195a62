// Adapter: the shrunk name p0.a_2 of a listener told of a position (a(index)), as UiAction kind 14 calls it.
package p0

fun interface a_2 {
    fun a(index: Int)
}
