/*
 * Builds a bottom sheet that asks the user to agree before going on. AgreementBottomSheet hosts
 * AgreementContent, which stacks a title, a scrolling body and a fixed agree button below it. The
 * scrolling body holds AgreementHeader, the ActionIcon card and an info alert. Colors and
 * typography come from LocalStyle, and the only thing passed back out is the onAgree callback,
 * unchanged.
 */
package app.ui.sheet

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.StyleLocal as LocalStyle
import app.ui.actions.ActionImage
import app.ui.bottomsheet.HorizontalDivider
import app.ui.bottomsheet.SheetTitle
import app.ui.bottomsheet.SnackbarType
import app.ui.bottomsheet.VerticalSpacer
import app.ui.bottomsheet.ZBottomSheetNoBar
import app.ui.bottomsheet.actionButton
import app.ui.bottomsheet.showAlert
import app.ui.bottomsheet.ZCard as ContentCard
import app.ui.shadow.ShadowContainer
import app.ui.icons.AppResources
import app.ui.icons.CardIcon
import app.ui.icons.CardIconPainter

@Composable
fun ActionIcon(
    modifier: Modifier = Modifier
) {
    // Wraps NeedleAmount and ContentSection in one card, stacked top to bottom across the full
    // width of the card.
    ContentCard(modifier = modifier) {
        Column(modifier = Modifier.fillMaxWidth()) {
            NeedleAmount()
            ContentSection()
        }
    }
}

@Composable
fun IconTitleRow(
    icon: CardIcon,
    title: String,
    modifier: Modifier = Modifier
) {
    // This is the Column's spacing, so it sets the gap between the divider and the icon row, not
    // padding above the divider.
    val topPadding = 8.dp

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(topPadding)
    ) {
        HorizontalDivider(modifier = Modifier.fillMaxWidth())
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon takes the secondary icon color, while the title below uses the primary text
            // color and body typography from the same style.
            val safeColor = LocalStyle.current.colors.icon.secondary
            CardIconPainter(
                icon = icon,
                size = 20.dp,
                tint = safeColor
            )
            Text(
                text = title,
                color = LocalStyle.current.colors.text.primary,
                style = LocalStyle.current.typography.body
            )
        }
    }
}

@Composable
fun AgreementContent(
    onAgree: () -> Unit,
    modifier: Modifier = Modifier,
    scrollState: ScrollState = rememberScrollState()
) {
    Column(modifier = modifier) {
        SheetTitle(stringResource(app.R.string.risk_title))
        // Shadows follow the current and maximum scroll position
        ShadowContainer(scrollState.value, scrollState.maxValue) {
            // The scroll modifier sits on this inner Column, so only the body between the title
            // and the button scrolls. ShadowContainer reads value and maxValue from the same
            // state, so that state must be the one attached here.
            Column(
                modifier = Modifier
                    .verticalScroll(scrollState)
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // spacedBy only adds gaps between children, so this spacer plus the 16dp gap after
                // it puts the header 32dp below the top of the body.
                VerticalSpacer(16.dp)
                AgreementHeader()
                ActionIcon()
                showAlert(
                    title = stringResource(app.R.string.risk_disclosure),
                    message = stringResource(app.R.string.risk_1),
                    type = SnackbarType.Info
                )
            }
        }

        // Placed outside the scrolling Column, so the agree button stays visible at the bottom
        // however long the body grows.
        actionButton(
            text = stringResource(app.R.string.agreement),
            onClick = onAgree,
            modifier = Modifier.padding(16.dp),
            fullWidth = true
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AgreementBottomSheet(
    sheetState: SheetState,
    onAgree: () -> Unit,
    modifier: Modifier = Modifier
) {
    ZBottomSheetNoBar(
        sheetState = sheetState,
        modifier = modifier,
        content = { AgreementContent(onAgree) }
    )
}

@Composable
fun AgreementHeader(
    modifier: Modifier = Modifier
) {
    // Centers three items with 16dp between each: two 40dp images around an 18dp tinted icon, so
    // the group is 40+16+18+16+40 = 130dp wide.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        ActionImage(
            resourceId = app.R.drawable.ic_arrow_left,
            size = 40.dp
        )
        CardIconPainter(
            icon = CardIcon.Resource(AppResources.middleIcon),
            size = 18.dp,
            tint = LocalStyle.current.colors.icon.primary
        )
        ActionImage(
            resourceId = AppResources.endImage,
            size = 40.dp
        )
    }
}
