// Stand-in for Firebase auth's FirebaseUser: the signed-in user and the ID tokens issued for them
// (kept in memory, where the server stand-in checks them: phoneOfToken). Nothing leaves the machine.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** A signed-in user: [uid], and the verified phone number of a phone sign-in (else null). */
public class FirebaseUser {
    private static final Map<String, String> TOKENS = new ConcurrentHashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    private final String uid;
    private final String phoneNumber;

    FirebaseUser(String uid, String phoneNumber) {
        this.uid = uid;
        this.phoneNumber = phoneNumber;
    }

    public String getUid() {
        return uid;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    /** T1(): getIdToken(): a new ID token for this user. */
    public Task<GetTokenResult> T1() {
        String token = "fbid-" + Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
        TOKENS.put(token, phoneNumber == null ? "" : phoneNumber);
        return Tasks.forResult(new GetTokenResult(token));
    }

    /** The phone number of the user [token] was issued for ("" for a user without one), or null for an unknown token. */
    public static String phoneOfToken(String token) {
        return token == null ? null : TOKENS.get(token);
    }
}
