package interaction

import androidx.compose.foundation.interaction.PressInteraction

/** Adapter layer: `interaction.PressEvent` is Compose's PressInteraction.Press. */
typealias PressEvent = PressInteraction.Press
