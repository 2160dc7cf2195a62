// Stand-in for Twitter Kit's SessionManager (renamed package; not served here): keeps the active session.
package twitter;

public class TwitterSessionCallback<T> {
    private volatile T activeSession;

    public void setActiveSession(T session) {
        activeSession = session;
    }

    public T getActiveSession() {
        return activeSession;
    }
}
