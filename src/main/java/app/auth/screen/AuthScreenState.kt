package app.auth.screen

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** The sign-in screen's state: [loading] while a request runs (the button shows a spinner). */
class AuthScreenState(val loading: MutableState<Boolean> = mutableStateOf(false))
