/*
 * Shows the pack list by cross-fading between three looks keyed on uiState.progressState: an error
 * or empty status, the loaded pack cards, or a shimmer placeholder list. The list and the shimmer
 * share listState and the same padding, with a larger 76dp bottom inset.
 */
package app.cyravio.listing

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.cards.PackCardList
import app.cards.PackCardShimmer
import progress.Progress
import app.locals.LocalCurrency
import packs.PackItem
import app.status.PackStatusContent
import com.ralrevik.cyravio.listing.state.AllPackUiState

@Composable
fun PackListScreen(
    isLoggedIn: Boolean,
    uiState: AllPackUiState,
    onRetry: () -> Unit,
    onItemClick: (PackItem) -> Unit,
    onLoginClick: () -> Unit,
    onSignUpClick: () -> Unit,
    modifier: Modifier = Modifier,
    listState: LazyListState = rememberLazyListState(),
) {
    Crossfade(
        targetState = uiState.progressState,
        modifier = modifier.fillMaxSize(),
        label = ""
    ) {
        if(it== Progress.Error){
            // On error a signed-out user sees the empty state; only signed-in users get the error
            // message and retry.
            if (!isLoggedIn) {
                PackStatusContent.showEmpty()
            } else {
                PackStatusContent.showError(
                    message = uiState.errorMessage,
                    onRetry = onRetry
                )
            }
        } else if (it == Progress.Success) {
            PackCardList(
                showAmount = !LocalCurrency.current.isHidden,
                packsList =uiState.packsList,
                onItemClick = onItemClick,
                onLoginClick = onLoginClick,
                onSignUpClick = onSignUpClick,
                innerPadding = PaddingValues(16.dp,16.dp,16.dp,76.dp),
                listState= listState,
            )
        }else{
            // The second argument is the number of placeholder items.
            PackCardShimmer(!LocalCurrency.current.isHidden, 10, innerPadding = PaddingValues(16.dp,16.dp,16.dp,76.dp),
                listState= listState)
        }
    }
}
