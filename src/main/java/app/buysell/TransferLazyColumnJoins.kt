package app.buysell

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.ComposableLambda
import app.adapter.LazyItems

/** A lazy item whose content is a lowered composable lambda (TransferLazyColumn's rows). */
internal fun LazyListScope.item(contentType: Any?, content: ComposableLambda) = LazyItems.item(this, null, contentType, content)
