package ui.consent

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.adapter.composeOn
import theme.LocalAppTheme

/**
 * One consent the KYC flow asks for: its [text], whether it is given ([checked]), and the page
 * that explains it ([link], opened when the text is tapped).
 */
data class ConsentItem(val text: String, val checked: Boolean, val link: String? = null)

/**
 * The consent list of the KYC flow (a checkbox and a text per [ConsentItem]) and the settings
 * switch row, each also in the lowered call shape of their restart lambdas (ConsentListContent,
 * SwitchRowContent), which pass the composer, the changed flags and the default mask.
 */
object ChartSettings {

    @Composable
    @JvmName("consentListComposable")
    fun ConsentList(
        consentList: List<*>,
        onCheckChange: (Int, Boolean) -> Unit,
        onTextClick: (String) -> Unit,
        modifier: Modifier = Modifier,
        spacing: Dp = 8.dp,
        contentPadding: PaddingValues = PaddingValues(0.dp),
        state: LazyListState = rememberLazyListState(),
    ) {
        val style = LocalAppTheme.current
        LazyColumn(modifier, state, contentPadding, verticalArrangement = Arrangement.spacedBy(spacing)) {
            itemsIndexed(consentList.filterIsInstance<ConsentItem>()) { index, item ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Checkbox(checked = item.checked, onCheckedChange = { onCheckChange(index, it) })
                    Text(
                        item.text,
                        style = style.typography.body,
                        color = style.colors.primaryText.color,
                        textDecoration = if (item.link != null) TextDecoration.Underline else null,
                        modifier = Modifier.clickable { item.link?.let(onTextClick) ?: onCheckChange(index, !item.checked) },
                    )
                }
            }
        }
    }

    fun ConsentList(
        consentList: List<*>, onCheckChange: (Int, Boolean) -> Unit, onTextClick: (String) -> Unit, modifier: Modifier?,
        spacing: Dp, contentPadding: PaddingValues?, state: LazyListState?, composer: Composer, changed: Int, default: Int,
    ) {
        fun isDefault(bit: Int) = default and (1 shl bit) != 0
        composer.composeOn {
            ConsentList(
                consentList, onCheckChange, onTextClick,
                modifier = if (isDefault(3)) Modifier else modifier ?: Modifier,
                spacing = if (isDefault(4)) 8.dp else spacing,
                contentPadding = if (isDefault(5)) PaddingValues(0.dp) else contentPadding ?: PaddingValues(0.dp),
                state = if (isDefault(6) || state == null) rememberLazyListState() else state,
            )
        }
    }

    /** A settings row: the [label] text and a switch that reports the new value to [onCheckChange]. */
    @Composable
    fun SwitchRow(label: Int, modifier: Modifier = Modifier, onCheckChange: (Boolean) -> Unit, checked: Boolean) {
        Row(modifier.padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(label), modifier = Modifier.weight(1f), color = LocalAppTheme.current.colors.primaryText.color)
            Switch(checked = checked, onCheckedChange = onCheckChange)
        }
    }

    fun SwitchRow(label: Int, changed: Int, default: Int, composer: Composer, modifier: Modifier?, onCheckChange: (Boolean) -> Unit, checked: Boolean) {
        composer.composeOn { SwitchRow(label, if (default and 2 != 0) Modifier else modifier ?: Modifier, onCheckChange, checked) }
    }
}
