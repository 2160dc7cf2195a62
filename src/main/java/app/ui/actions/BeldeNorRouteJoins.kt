package app.ui.actions

import androidx.compose.runtime.Composable

/** The Tax Node page as the settings graph calls it: on [taxViewModel]; [back] leaves it. */
@Composable
fun BeldeNorRoute(taxViewModel: BeldeNorViewModel, back: () -> Unit) = BeldeNorRoute(viewModel = taxViewModel, navigateUp = back)
