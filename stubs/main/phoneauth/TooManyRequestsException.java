// Stand-in for Firebase's FirebaseTooManyRequestsException, under the app's renamed package.
package phoneauth;

import errors.VerificationException;

/** Too many verification codes were asked for one number in a row. */
public class TooManyRequestsException extends VerificationException {
    public TooManyRequestsException(String message) {
        super(message);
    }
}
