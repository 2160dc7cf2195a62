package navhost

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import app.adapter.composeOn
import detail.DetailViewModel

/**
 * The contents of the nav graph's destinations, in the lowered shape a composable destination takes
 * (the animation scope, the back stack entry, the composer and its changed flags).
 */
sealed class NavGraphContent : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {

    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int) =
        composer.composeOn { Content(entry) }

    @Composable
    abstract fun Content(entry: NavBackStackEntry)

    /** The start: links to the intro, the picker and the secondary page. */
    class RootContent(private val appState: AppState) : NavGraphContent() {
        @Composable
        override fun Content(entry: NavBackStackEntry) = Column(Modifier.padding(16.dp)) {
            Link("Intro") { appState.navigate(Destination.Intro.route) }
            Link("Picker") { appState.navigate(Destination.Picker.withArgument("all")) }
            Link("Secondary") { appState.navigate(Destination.Secondary.route) }
        }
    }

    /** The picker of the key it was opened with; picking opens that key's detail. */
    class PickerContent(private val appState: AppState) : NavGraphContent() {
        @Composable
        override fun Content(entry: NavBackStackEntry) {
            val key = entry.arguments?.getString("key").orEmpty()
            Column(Modifier.padding(16.dp)) {
                Link(key) { appState.navigate(Destination.Detail.withArgument(key)) }
                Link("Back") { appState.back() }
            }
        }
    }

    /** The detail of the id it was opened with, kept in [viewModel]. */
    class DetailContent(private val viewModel: DetailViewModel, private val appState: AppState) : NavGraphContent() {
        @Composable
        override fun Content(entry: NavBackStackEntry) {
            val id = entry.arguments?.getString("id").orEmpty()
            LaunchedEffect(id) { viewModel.select(id) }
            val selected by viewModel.selectedId.collectAsState()
            Column(Modifier.padding(16.dp)) {
                Text(selected.orEmpty())
                Link("Back") { appState.back() }
            }
        }
    }

    class SecondaryContent(private val appState: AppState) : NavGraphContent() {
        @Composable
        override fun Content(entry: NavBackStackEntry) = Column(Modifier.padding(16.dp)) {
            Text("Secondary")
            Link("Back") { appState.back() }
        }
    }

    class IntroContent(private val appState: AppState) : NavGraphContent() {
        @Composable
        override fun Content(entry: NavBackStackEntry) = Column(Modifier.padding(16.dp)) {
            Text("Intro")
            Link("Start") { appState.navigate(Destination.Root.route) }
        }
    }
}

@Composable
private fun Link(label: String, onClick: () -> Unit) =
    Text(label, Modifier.clickable(onClick = onClick).padding(vertical = 12.dp))
