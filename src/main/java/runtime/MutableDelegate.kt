package runtime

import androidx.compose.runtime.MutableState

/** A Compose flag state as the KYC flow switch names it. */
typealias MutableDelegate = MutableState<Boolean>
