// Adapter: the shrunk name R0.n_2 of Compose's IntSize statics; `b` reads the height of a packed IntSize.
package R0

object n_2 {
    @JvmStatic
    fun b(packed: Long): Int = (packed and 0xFFFFFFFFL).toInt()
}
