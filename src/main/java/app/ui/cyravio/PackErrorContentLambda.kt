/*
 * Holds the arguments of one packErrorContent call and replays it inside a Function2, against the
 * Composer passed to invoke.
 */
package app.ui.cyravio

import androidx.compose.runtime.Composer
import Ej.ComposeUtils.updateChangedFlags
import androidx.compose.ui.Modifier

class PackErrorContentLambda(
    val amount: Double,
    val packName: String,
    val errorMessage: String,
    val currency: String,
    val navigateToCyraVio: () -> Unit,
    val modifier: Modifier?,
    val changedFlags: Int,
    val defaultMask: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int): Unit {
        // changedFlags is ORed with 1 before updateChangedFlags, so 0 becomes 1; defaultMask
        // passes through as stored.
        packErrorContent(
            amount = amount,
            packName = packName,
            errorMessage = errorMessage,
            currency = currency,
            navigateToCyraVio = navigateToCyraVio,
            modifier = modifier,
            p1,
            updateChangedFlags(changedFlags or 1),
            defaultMask
        )
    }
}
