package focus

/** A handle that moves focus into the field it is attached to. */
typealias FocusHandle = androidx.compose.ui.focus.FocusRequester
