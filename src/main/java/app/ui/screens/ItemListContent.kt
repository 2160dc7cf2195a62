package app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.adapter.composeOn
import app.ui.list.ListActionState
import kotlinx.coroutines.CoroutineScope

/**
 * A titled list ([title], then each of [itemList]) with two buttons under it: [text] runs
 * [onLeftButtonClick], [secondText] [onRightButtonClick] (a button without a label is left out).
 */
@Composable
fun ItemListContent(
    itemList: List<*>,
    onLeftButtonClick: () -> Unit,
    onRightButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
    text: String? = null,
    secondText: String? = null,
    title: String? = null,
) {
    Column(modifier.fillMaxWidth().padding(16.dp).testTag("item_list"), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        title?.let { Text(it, style = MaterialTheme.typography.titleMedium) }
        itemList.forEach { Text(it.toString()) }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            text?.let { OutlinedButton(onClick = onLeftButtonClick, modifier = Modifier.weight(1f)) { Text(it) } }
            secondText?.let { Button(onClick = onRightButtonClick, modifier = Modifier.weight(1f)) { Text(it) } }
        }
    }
}

/**
 * [ItemListContent] in its lowered call shape, a restart group re-run by [ScreenContentLambda] 0:
 * bits 3 to 6 of [default] mean no modifier, text, second text or title. [listState] and
 * [currentChild] (the caller's pager state and scope) only go to the restart.
 */
fun ItemListContent(
    itemList: List<*>,
    onLeftButtonClick: () -> Unit,
    onRightButtonClick: () -> Unit,
    modifier: Modifier?,
    text: String?,
    secondText: String?,
    title: String?,
    listState: ListActionState?,
    currentChild: CoroutineScope?,
    composer: Composer?,
    changed: Int,
    default: Int,
) {
    fun isDefault(bit: Int) = default and (1 shl bit) != 0
    val group = composer!!.startRestartGroup(1421290203)
    group.composeOn {
        ItemListContent(
            itemList, onLeftButtonClick, onRightButtonClick,
            if (isDefault(3) || modifier == null) Modifier else modifier,
            if (isDefault(4)) null else text, if (isDefault(5)) null else secondText, if (isDefault(6)) null else title,
        )
    }
    group.endRestartGroup()?.updateScope(
        ScreenContentLambda(itemList, onLeftButtonClick, onRightButtonClick, modifier, text, secondText, title, listState, currentChild, changed, default)
    )
}
