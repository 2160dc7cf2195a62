// Stand-in for Firebase's FirebaseException, under the app's renamed package: a phone verification
// that failed.
package errors;

/** Why a phone verification failed. */
public class VerificationException extends Exception {
    public VerificationException(String message) {
        super(message);
    }
}
