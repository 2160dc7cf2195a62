package app.ui.loading

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.StyleLocal

/**
 * A spinner in the app's primary colour, centred in the whole screen ([fullScreen]) or in a
 * sheet-sized band across its width.
 */
@Composable
fun LoadingContent(modifier: Modifier = Modifier, fullScreen: Boolean = true) {
    Box(
        modifier = if (fullScreen) modifier.fillMaxSize() else modifier.fillMaxWidth().padding(vertical = 48.dp),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(color = StyleLocal.current.colors.icon.primary)
    }
}
