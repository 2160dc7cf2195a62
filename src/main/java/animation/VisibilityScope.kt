package animation

/** The scope of an AnimatedVisibility's content. */
typealias VisibilityScope = androidx.compose.animation.AnimatedVisibilityScope
