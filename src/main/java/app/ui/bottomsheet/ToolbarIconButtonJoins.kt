package app.ui.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.icons.CardIcon

/** [ToolbarIconButton] for a merged lambda's click (a `() -> Any?`, its result unused), as the quick-trade toolbar passes it. */
@Composable
@JvmName("ToolbarIconButtonOfLambda")
fun ToolbarIconButton(icon: CardIcon, onClick: () -> Any?, modifier: Modifier = Modifier, enabled: Boolean = false) {
    val click: () -> Unit = { onClick() }
    ToolbarIconButton(icon, click, modifier, enabled)
}
