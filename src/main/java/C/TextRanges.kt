// Adapter: C.z_2.f, Compose's TextRange(start, end) as the packed Long that lowered code passes on.
package C

object z_2 {
    @JvmStatic
    fun f(start: Int, end: Int): Long = (start.toLong() shl 32) or (end.toLong() and 0xFFFFFFFFL)
}
