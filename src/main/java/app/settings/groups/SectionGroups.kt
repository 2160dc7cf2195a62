package app.settings.groups

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.settings.MenuItem

/**
 * The settings card ([app.settings.SectionGroup]) under the parameter names the settings sections call it by
 * ([title], [items]); it stands in its own package so that the two same-shaped overloads never meet.
 */
@Composable
fun SectionGroup(title: String, items: List<MenuItem>, modifier: Modifier = Modifier) =
    app.settings.SectionGroup(title, items, modifier)
