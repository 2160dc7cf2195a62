/*
 * Captures one event's name, origin, payload and timestamp so that EventManager.dispatch can run
 * later, on whichever thread executes this Runnable, with the arguments passed unchanged and in
 * the same order.
 */
package app.telemetry;

public final class EventDispatchTask implements Runnable {
    public final String eventName;
    public final String origin;
    public final Object payload;
    public final long timestamp;
    public final EventManager dispatcher;

    public EventDispatchTask(EventManager dispatcher, String eventName, String origin, Object payload, long timestamp) {
        this.eventName = eventName;
        this.origin = origin;
        this.payload = payload;
        this.timestamp = timestamp;
        this.dispatcher = dispatcher;
    }

    @Override
    public final void run() {
        this.dispatcher.dispatch(this.eventName, this.origin, this.payload, this.timestamp);
    }
}
