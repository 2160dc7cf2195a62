// Adapter: the shrunk name Di.b_2 of RxAndroid 2's AndroidSchedulers; a() is mainThread().
package Di

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

object b_2 {
    /** The Android main-thread scheduler. */
    @JvmStatic
    fun a(): Scheduler = AndroidSchedulers.mainThread()
}
