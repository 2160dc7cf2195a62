// Adapter: gj.F_2, the stdlib's collection functions under their shrunk name: b0 = toMutableList, Z = toList.
package gj

object F_2 {
    @JvmStatic
    fun <T> b0(elements: Collection<T>): ArrayList<T> = ArrayList(elements)

    @JvmStatic
    fun <T> Z(elements: Iterable<T>): List<T> = elements.toList()
}
