package app.compose.cards

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.adapter.composeOn
import app.packdetail.ContentLambda
import app.ui.shimmer.ShimmerState
import app.ui.shimmer.shimmer
import ralrevik.application.R

/**
 * The source-of-funds field in its lowered call shape, restarted through [ContentLambda] kind 3: the option
 * at [selectedIndex] of the funds list (the hint when none); a tap runs [onDropDownClick] (the list opens);
 * while [shimmerState] is given it is a loading placeholder. Bits 4 and 8 of [defaults]: the default
 * modifier, no shimmer.
 */
fun FundSelectItem(
    selectedIndex: Int?, onDropDownClick: () -> Unit, modifier: Modifier?, shimmerState: ShimmerState?,
    composer: Composer, changed: Int, defaults: Int,
) {
    val group = composer.startRestartGroup(-425313060)
    group.composeOn {
        val options = stringArrayResource(R.array.fund_select_options)
        val shimmer = if (defaults and 8 != 0) null else shimmerState
        var box = (if (defaults and 4 != 0) Modifier else modifier ?: Modifier).fillMaxWidth()
        if (shimmer != null) box = box.shimmer(RoundedCornerShape(8.dp), shimmer)
        OutlinedCard(box.testTag("fund_select").clickable(enabled = shimmer == null, onClick = onDropDownClick)) {
            Column(Modifier.padding(12.dp)) {
                Text(stringResource(R.string.form_fund_title))
                Text(selectedIndex?.let { options.getOrNull(it) } ?: stringResource(R.string.form_select_hint))
            }
        }
    }
    group.endRestartGroup()?.updateScope(ContentLambda(selectedIndex, onDropDownClick, modifier ?: Modifier, shimmerState, changed, defaults))
}
