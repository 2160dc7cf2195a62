// Stand-in for Twitter Kit's Result (renamed package; not served here): a successful call's data.
package results;

/** The data of a successful call ({@code a}) and the raw response it came in ({@code b}, may be null). */
public class SuccessResult<T> {
    public final T a;
    public final Object b;

    public SuccessResult(T data, Object response) {
        this.a = data;
        this.b = response;
    }
}
