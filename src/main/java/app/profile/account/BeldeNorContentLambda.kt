package app.profile.account

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.actions.BeldeNorUiState
import androidx.compose.foundation.ScrollState

class BeldeNorContentLambda(
    private val uiState: AccountUiState,
    private val beldeNorUiState: BeldeNorUiState,
    private val navigate: (String) -> Unit,
    private val modifier: Modifier,
    private val scaffoldState: ScrollState,
    private val context: Context
)  {

    /**
     * Forwards the constructor values to BeldeNorScreen unchanged; they are fixed vals, so changed
     * state needs a new instance.
     */
    @Composable
    operator fun invoke() {
        BeldeNorScreen(
            uiState, beldeNorUiState,
            navigate,
            modifier,
            scaffoldState,
            context
        )
    }
}
