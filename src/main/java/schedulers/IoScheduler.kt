package schedulers

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/** Where requests run: RxJava's io threads. */
object IoScheduler {
    @JvmField
    val IO: Scheduler = Schedulers.io()

    @JvmField
    val scheduler: Scheduler = IO
}
