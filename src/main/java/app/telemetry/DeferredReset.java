/*
 * Queued work that first calls reset(delayMillis, true) on the EventManager and only then asks its
 * connection for a result, passing a fresh, empty AtomicReference.
 */
package app.telemetry;

import java.util.concurrent.atomic.AtomicReference;

public final class DeferredReset implements Runnable {
    public final long delayMillis;
    public final EventManager resetTarget;

    public DeferredReset(EventManager resetTarget, long delay) {
        this.delayMillis = delay;
        this.resetTarget = resetTarget;
    }

    @Override
    public final void run() {
        long delay = this.delayMillis;
        EventManager resetTarget = this.resetTarget;
        resetTarget.reset(delay, true);
        resetTarget.connection().requestResult(new AtomicReference<>());
    }
}
