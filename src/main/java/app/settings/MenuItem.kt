/*
 * One settings row: icon resource, title, click action, optional labelled alert tag and loading
 * flag.
 */
package app.settings

import app.ui.bottomsheet.AlertType

data class MenuItem(
    val icon: Int,
    val title: String,
    val onClick: () -> Unit,
    val tag: Pair<String, AlertType>? = null,
    val isLoading: Boolean = false
)
