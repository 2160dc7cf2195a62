package livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.Flow

/** Bridges of the classic screens' view models from flows to the LiveData their screens observe. */
object LiveDataExtensions {
    /** A LiveData that collects [flow] while it is observed (androidx.lifecycle's asLiveData). */
    @JvmStatic
    fun <T> toLiveData(flow: Flow<T>): LiveData<T> = flow.asLiveData()
}
