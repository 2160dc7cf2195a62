/*
 * Holds every argument of one packDetailContent call and replays it inside a Function2, against
 * whatever Composer invoke receives.
 */
package app.ui.cyravio

import androidx.compose.runtime.Composer
import Ej.ComposeUtils.updateChangedFlags
import androidx.compose.ui.Modifier

class PackDetailContentLambda(
    val packName: String,
    val amount: Double,
    val currency: String,
    val taldeRaList: List<*>,
    val onPackDetail: Function1<*, *>,
    val navigateToMyCyraVio: () -> Unit,
    val onBuyMore: () -> Unit,
    val modifier: Modifier?,
    val changedFlags: Int,
    val defaultMask: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int): Unit {
        // The stored changedFlags gets its lowest bit set before updateChangedFlags, so 6 becomes
        // 7, while defaultMask is passed on unchanged.
        packDetailContent(
            packName = packName,
            amount = amount,
            currency = currency,
            taldeRaList = taldeRaList,
            onPackDetail = onPackDetail,
            navigateToMyCyraVio = navigateToMyCyraVio,
            onBuyMore = onBuyMore,
            modifier = modifier,
            p1,
            updateChangedFlags(changedFlags or 1),
            defaultMask
        )
    }
}
