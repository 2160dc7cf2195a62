package app.runnable;

import java.util.ArrayList;
import java.util.List;

/**
 * A value that is set from any thread and applied later, in one step, by {@link #process}: the
 * applied value and the listeners only see the last value set before the step runs.
 */
public final class PairState {

    /** Told of each newly applied value. */
    public interface Listener {
        void onChanged(Object value);
    }

    private final List<Listener> listeners = new ArrayList<>();
    private Object pending;
    private boolean hasPending;
    private Object current;

    public synchronized void set(Object value) {
        pending = value;
        hasPending = true;
    }

    public synchronized Object get() {
        return current;
    }

    public synchronized void addListener(Listener listener) {
        listeners.add(listener);
    }

    /**
     * Applies the pending value, if any, and tells the listeners when it differs from the current
     * one. A second run without a new value does nothing.
     */
    public static void process(PairState state) {
        List<Listener> toNotify;
        Object value;
        synchronized (state) {
            if (!state.hasPending) {
                return;
            }
            value = state.pending;
            state.pending = null;
            state.hasPending = false;
            if (value == null ? state.current == null : value.equals(state.current)) {
                return;
            }
            state.current = value;
            toNotify = new ArrayList<>(state.listeners);
        }
        for (Listener listener : toNotify) {
            listener.onChanged(value);
        }
    }
}
