package app.amount

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.adapter.composeOn
import app.theme.StyleLocal

/** Lowered content lambdas of the balance rows. */
object AmountLambdas {
    /** The arrow that marks a balance row as tappable (it fills the balance in). */
    val visibilityContent: Function3<AnimatedVisibilityScope, Composer, Int, Unit> =
        object : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
            override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) = composer.composeOn {
                Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, null, Modifier.size(16.dp), tint = StyleLocal.current.colors.state.highlight)
            }
        }
}
