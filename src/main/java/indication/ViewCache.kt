package indication

import androidx.compose.ui.node.DrawModifierNode

/**
 * Adapter layer: `indication.ViewCache` is what draws an indication over its content; Compose's
 * IndicationInstance is gone (an error to use), so it is its replacement, DrawModifierNode.
 */
typealias ViewCache = DrawModifierNode
