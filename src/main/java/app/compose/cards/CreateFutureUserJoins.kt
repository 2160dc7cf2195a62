package app.compose.cards

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import feature.future.FutureMainContainerActions
import java.util.WeakHashMap

// The container's create-account message (CreateFutureUserAction's target): one visibility flag per
// container, which the container's FutureMainState shows its MixedMessage by.

private val createAccountMessages = WeakHashMap<FutureMainContainerActions, MutableState<Boolean>>()

/** Whether the container's create-account message shows. */
val FutureMainContainerActions.createAccountMessage: MutableState<Boolean>
    get() = synchronized(createAccountMessages) { createAccountMessages.getOrPut(this) { mutableStateOf(false) } }

/** Opens the container's create-account message (the futures terms and the create button). */
fun FutureMainContainerActions.createFutureUser() {
    createAccountMessage.value = true
}
