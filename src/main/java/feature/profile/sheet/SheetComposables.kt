package feature.profile.sheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.icons.AppIcons
import app.ui.icons.IconSource

// Content of the KYC info bottom sheet: two icon rows with their texts.
internal val sheetContent: @Composable ColumnScope.() -> Unit = {
    KycInfoItem(IconSource.Drawable(AppIcons.kycInfoPrimary), stringResource(2131951928))
    KycInfoItem(IconSource.Drawable(AppIcons.kycInfoSecondary), stringResource(2131951847))
}
