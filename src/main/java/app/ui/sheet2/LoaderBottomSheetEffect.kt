/*
 * Drives a loader bottom sheet from a visibility flag. An effect shows or hides the caller's sheet
 * state, and ZBottomSheet renders LoaderSheetContent with the message.
 */
package app.ui.sheet2

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import app.ui.bottomsheet.ZBottomSheet

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LoaderBottomSheet(
    isVisible: Boolean,
    isLoaded: SheetState,
    message: String,
    modifier: Modifier = Modifier
) {
    // Show or hide the sheet following the requested visibility.
    LaunchedEffect(isVisible, isLoaded) {
        // A change in either key cancels the running show or hide and restarts the effect with the
        // new value.
        if (isVisible) {
            isLoaded.show()
        } else {
            isLoaded.hide()
        }
    }

    ZBottomSheet(isLoaded, modifier) {
        LoaderSheetContent(message)
    }
}
