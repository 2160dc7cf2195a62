// Adapter: shrunk names of lifecycle's createSavedStateHandle (T_2),
// and of its coroutine scopes (C_2: a = lifecycleScope, b = viewModelScope).
package androidx.lifecycle

object C_2 {
    @JvmStatic
    fun a(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope

    @JvmStatic
    fun b(viewModel: ViewModel): kotlinx.coroutines.CoroutineScope = viewModel.viewModelScope
}

/** createSavedStateHandle() on a view model's creation extras. */
object T_2 {
    @JvmStatic
    fun a(extras: androidx.lifecycle.viewmodel.CreationExtras): SavedStateHandle = extras.createSavedStateHandle()
}
