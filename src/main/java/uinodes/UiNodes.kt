package uinodes

/** ComposeUiNode's factory and setters (through y0.ComposeUiNode, as Kotlin sees the interface as internal). */
class UiNodes private constructor() {
    companion object {
        @Suppress("UNCHECKED_CAST")
        val constructor: () -> Any = y0.ComposeUiNode.Constructor as () -> Any
        val setMeasurePolicy: Any = y0.ComposeUiNode.SetMeasurePolicy
        val setResolvedCompositionLocals: Any = y0.ComposeUiNode.SetResolvedCompositionLocals
        val setCompositeKeyHash: Any = y0.ComposeUiNode.SetCompositeKeyHash
    }
}
