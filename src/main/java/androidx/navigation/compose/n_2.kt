// Adapter: the shrunk name androidx.navigation.compose.n_2 of navigation-compose's NavGraphBuilderKt,
// whose `a` is composable$default (builder, route, arguments, deep links, content, default mask).
package androidx.navigation.compose

import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder

object n_2 {
    /** A destination at [route] showing [content] (given the animation scope and the back stack entry). */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun a(
        builder: NavGraphBuilder,
        route: String,
        arguments: List<NamedNavArgument>?,
        deepLinks: List<NavDeepLink>?,
        content: ComposableLambda,
        mask: Int,
    ) {
        builder.composable(route, arguments ?: emptyList(), deepLinks ?: emptyList()) { entry ->
            content.invoke(this, entry, currentComposer, 0)
        }
    }
}
