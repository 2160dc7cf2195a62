// Adapter: H.f_2.a, the outlined start of a remember: opens the replaceable group [key] and reads the slot's
// remembered value (Composer.Empty when nothing is stored yet).
package H

import androidx.compose.runtime.Composer

object f_2 {
    @JvmStatic
    fun a(composer: Composer, key: Int): Any? {
        composer.startReplaceableGroup(key)
        return composer.rememberedValue()
    }
}
