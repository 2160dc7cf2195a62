package shimmer

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.shimmer.rememberShimmerState
import app.ui.shimmer.shimmer

/** A loading placeholder across the width, [amount] dp high, with the shimmer sweeping over it. */
@Composable
fun ShimmerLoader(amount: Int, modifier: Modifier = Modifier) {
    val state = rememberShimmerState()
    Box(modifier.fillMaxWidth().padding(vertical = 8.dp).height(amount.dp).shimmer(state = state))
}
