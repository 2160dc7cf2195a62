// Adapter: B.x_2.c, the outlined tail of rememberCoroutineScope: wraps the composition's scope in its canceller
// and stores it in the current slot.
package B

import R.C_2
import androidx.compose.runtime.Composer
import kotlinx.coroutines.CoroutineScope

object x_2 {
    @JvmStatic
    fun c(scope: CoroutineScope, composer: Composer): C_2 {
        val holder = C_2(scope)
        composer.updateRememberedValue(holder)
        return holder
    }
}
