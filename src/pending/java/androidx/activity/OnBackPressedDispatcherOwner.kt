package androidx.activity

import androidx.lifecycle.LifecycleOwner

/**
 * A LifecycleOwner that has an [OnBackPressedDispatcher].
 */
public interface OnBackPressedDispatcherOwner : LifecycleOwner {
    /**
     * The dispatcher that handles back events for this owner.
     */
    public val onBackPressedDispatcher: OnBackPressedDispatcher
}
