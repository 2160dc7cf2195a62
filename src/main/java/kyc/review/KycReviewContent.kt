package kyc.review

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.adapter.composeOn
import app.packdetail.ContentLambda
import kyc.KycData
import kyc.KycItemType
import ralrevik.application.R

/**
 * The KYC steps still owed by [kycData] in its lowered call shape, restarted through [ContentLambda] kind 4:
 * the consents when not given, the PEP declaration when owed (or a line that none is owed), on
 * [listState]; a tap on a step hands [onItemClick] its [KycItemType] and the data. Bit 8 of [defaults]:
 * the default modifier.
 */
fun KycReviewContent(
    kycData: KycData, onItemClick: (Any?, Any?) -> Unit, listState: LazyListState, modifier: Modifier?,
    composer: Composer, changed: Int, defaults: Int,
) {
    val group = composer.startRestartGroup(1187400421)
    val owed = buildList {
        if (!kycData.consentGiven) add(KycItemType.Consent)
        if (kycData.pepDeclared) add(KycItemType.Declaration)
    }
    group.composeOn {
        LazyColumn((if (defaults and 8 != 0) Modifier else modifier ?: Modifier).fillMaxWidth(), state = listState) {
            if (owed.isEmpty()) item { Text(stringResource(R.string.kyc_review_nothing_owed), Modifier.padding(16.dp)) }
            owed.forEach { type ->
                item(key = type.name) {
                    Text(
                        stringResource(if (type == KycItemType.Consent) R.string.kyc_review_consent else R.string.kyc_review_declaration),
                        Modifier.fillMaxWidth().testTag("kyc_review_${type.name}").clickable { onItemClick(type, kycData) }.padding(16.dp),
                    )
                }
            }
        }
    }
    group.endRestartGroup()?.updateScope(ContentLambda(kycData, onItemClick, listState, modifier ?: Modifier, changed, defaults, 4))
}
