// Stand-in for Twitter Kit's Callback (renamed package; not served here): success is b, failure is a
// under the shrunk names the app's callbacks override.
package twitter;

import results.SuccessResult;

public abstract class ResultCallback<T> {
    public abstract void a(TwitterAuthException exception);

    public abstract void b(SuccessResult<T> result);

    public final void success(SuccessResult<T> result) {
        b(result);
    }

    public final void failure(TwitterAuthException exception) {
        a(exception);
    }
}
