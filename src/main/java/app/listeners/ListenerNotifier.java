package app.listeners;

/**
 * The player's listener set, as its events reach the listeners: each {@link Event} is one
 * notification, handed every registered listener in turn.
 */
public interface ListenerNotifier {
    /** One notification: what it does to a single listener. */
    interface Event<T> {
        void invoke(T listener);
    }
}
