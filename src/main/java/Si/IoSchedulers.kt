// Adapter: the shrunk name Si.a_2 of RxJava 2's Schedulers; its field b is Schedulers.io().
package Si

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

object a_2 {
    /** The io scheduler (Schedulers.io()). */
    @JvmField
    val b: Scheduler = Schedulers.io()
}
