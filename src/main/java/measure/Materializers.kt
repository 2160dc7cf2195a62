package measure

import androidx.compose.ui.Modifier

/** The modifier materializer of a lowered layout node. */
object Materializers {
    fun materializerOf(modifier: Modifier): w0.Materializer = w0.materializerOf(modifier)
}
