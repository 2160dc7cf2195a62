package co.belrabex.hyperkyc.ui

import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import concurrency.CoroutineDispatchers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import ralrevik.application.ui.main.ui.instant.InstantHomeFragment

// Names under which SheetActionClickListener and DispatchingClickListener call members that stand
// elsewhere under other names.

/**
 * Material's shrunk `dispatchDismiss(event)` (protected in BaseTransientBottomBar): dismisses the
 * snackbar, telling its callbacks why (1 its action, 3 a call).
 */
internal fun Snackbar.b(event: Int) {
    val dispatch = BaseTransientBottomBar::class.java.getDeclaredMethod("dispatchDismiss", Int::class.javaPrimitiveType)
    dispatch.isAccessible = true
    dispatch.invoke(this, event)
}

/** The dispatcher of the instant home's coin steps (as its coin click uses). */
internal val CoroutineDispatchers.dispatcher: CoroutineDispatcher get() = Dispatchers.Default

internal fun InstantHomeFragment.getViewModel() = viewModel
