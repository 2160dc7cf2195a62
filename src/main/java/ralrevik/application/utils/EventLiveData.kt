package ralrevik.application.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * A LiveData of one-off events (navigation, sheets, toasts): each value set reaches the observers
 * once and is not delivered again to an observer that comes back (after a rotation, a tab switch).
 */
class EventLiveData<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)
    private val version = AtomicInteger(0)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val seen = AtomicInteger(if (pending.get()) version.get() - 1 else version.get())
        super.observe(owner) { value ->
            val current = version.get()
            if (seen.getAndSet(current) != current) {
                pending.set(false)
                observer.onChanged(value)
            }
        }
    }

    override fun setValue(value: T?) {
        pending.set(true)
        version.incrementAndGet()
        super.setValue(value)
    }
}
