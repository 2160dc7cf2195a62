package rxschedulers

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/** RxJava's io scheduler, under the name the order screens read it by. */
object IoScheduler {
    @JvmField
    val DEFAULT: Scheduler = Schedulers.io()
}
