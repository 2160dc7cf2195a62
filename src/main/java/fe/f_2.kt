// Adapter: fe.f_2, the shrinker's lambda class of the TP/SL form's quantity field.
package fe

import settings.UserSettings

/** Kind 4: hands the quantity typed ([a] gets it with '.' as decimal point) on; other text is refused. */
class f_2(private val kind: Int, private val a: Any?, private val b: Any?) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (kind) {
            4 -> decimalText(value, b as UserSettings?)?.let { (a as (String) -> Unit)(it) }
            else -> throw IllegalArgumentException("f_2 has no kind $kind")
        }
    }
}
