package listscreen

import androidx.compose.runtime.Composable

/** The list's loading row while [state] loads a page. */
@Composable
fun LoadingFooter(state: ListState) {
    if (state.isLoading) footer.LoadingFooter()
}
