// Stand-in for Twitter Kit's TwitterAuthException (renamed package; not served here).
package twitter;

/** A Twitter sign-in that failed or was cancelled. */
public class TwitterAuthException extends RuntimeException {
    public TwitterAuthException(String message) {
        super(message);
    }
}
