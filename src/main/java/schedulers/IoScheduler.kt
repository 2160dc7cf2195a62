package schedulers

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/** Where requests run: RxJava's io threads (itself a Scheduler on them, as the PIN screen passes it). */
object IoScheduler : Scheduler() {
    @JvmField
    val IO: Scheduler = Schedulers.io()

    @JvmField
    val scheduler: Scheduler = IO

    /** The same scheduler, under the name the KYC pages read it by. */
    @JvmField
    val io: Scheduler = IO

    /** The same scheduler, under the name the order screens read it by. */
    @JvmField
    val DEFAULT: Scheduler = IO

    /** The same scheduler, under the name the dialogs' requests read it by. */
    @JvmField
    val instance: Scheduler = IO

    override fun createWorker(): Worker = IO.createWorker()
}
