package ralrevik.application.ui.main.ui.orders.models

import androidx.annotation.DrawableRes

/**
 * What an orders page shows when it has nothing to list: an [image], a [title] and a [message], an
 * optional [buttonText] whose tap runs [onButtonClick], and whether the empty view is [visible].
 */
data class MergedOrderEmptyStateViewState(
    @DrawableRes val image: Int,
    val title: String?,
    val message: String?,
    val buttonText: String?,
    val onButtonClick: (() -> Unit)?,
    val visible: Boolean,
)
