package app.telemetry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The telemetry event manager: keeps the events dispatched to it (name, origin, payload, time),
 * forgets them on reset, and hands out the current events through its connection.
 */
public final class EventManager {
    /** One dispatched event. */
    public static final class Event {
        public final String name;
        public final String origin;
        public final Object payload;
        public final long timestamp;

        Event(String name, String origin, Object payload, long timestamp) {
            this.name = name;
            this.origin = origin;
            this.payload = payload;
            this.timestamp = timestamp;
        }
    }

    /** The link to the service: answers a result request with the events held now. */
    public final class Connection {
        public void requestResult(AtomicReference<Object> result) {
            result.set(events());
        }
    }

    private final List<Event> events = new ArrayList<>();
    private final Connection connection = new Connection();
    private long lastResetAt = -1;
    private long resetDelay;

    public synchronized void dispatch(String name, String origin, Object payload, long timestamp) {
        events.add(new Event(name, origin, payload, timestamp));
    }

    /** Forgets the events (when {@code clear}) and remembers when the reset ran and its delay. */
    public synchronized void reset(long delay, boolean clear) {
        if (clear) {
            events.clear();
        }
        resetDelay = delay;
        lastResetAt = System.currentTimeMillis();
    }

    public synchronized List<Event> events() {
        return Collections.unmodifiableList(new ArrayList<>(events));
    }

    public synchronized long lastResetAt() {
        return lastResetAt;
    }

    public synchronized long resetDelay() {
        return resetDelay;
    }

    public Connection connection() {
        return connection;
    }
}
