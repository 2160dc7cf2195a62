// Adapter: H.f_2.a, three composer calls that the shrinker outlined after a lowered composable's default
// arguments: endDefaults, then the start of a remember (the replaceable group [key] opens and the slot's
// remembered value is read: Composer.Empty when nothing is stored yet).
package H

import androidx.compose.runtime.Composer

object f_2 {
    @JvmStatic
    fun a(composer: Composer, key: Int): Any? {
        composer.endDefaults()
        composer.startReplaceableGroup(key)
        return composer.rememberedValue()
    }
}
