/*
 * Draws the login prompt entry: InfoCard receives onLoginClick and a modifier with 4f in its
 * fourth float slot. The card is drawn unless changed masked with 17 equals 16 and s() returns
 * true, in which case x() is called. The scope argument is unused.
 */
package app.wallet.ui

import androidx.compose.ui.a_2
import R.*
import app.support.ui.InfoCard
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composer

class LoginPromptItem(
    val onLoginClick: () -> Unit
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(
        scope: Any?,
        composer: Any?,
        current: Any?
    ): Any? {
        val itemComposer = composer as Composer
        val changed = (current as Number).toInt()
        if ((changed and 17) != 16 || !itemComposer.s()) {
            InfoCard(
                onLoginClick,
                androidx.compose.foundation.layout.e_2.j(Modifier.a_2.b, 0.0F, 0.0F, 0.0F, 4f, 7),
                itemComposer,
                48,
                0
            )
        } else {
            itemComposer.x()
        }
        return Unit
    }
}
