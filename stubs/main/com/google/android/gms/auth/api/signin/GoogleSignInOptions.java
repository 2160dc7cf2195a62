// Stand-in for Google Sign-In's GoogleSignInOptions (play-services-auth, not served here), under the
// shrunk member names the app reads: only those members; nothing leaves the machine.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** What a Google sign-in asks for: scopes, the account, an ID token for the server client id. */
public final class GoogleSignInOptions {
    /** The scopes: profile ({@code w} is openid, {@code v} e-mail, {@code x}/{@code y} games lite/games). */
    public static final Scope v = new Scope("email");
    public static final Scope w = new Scope("openid");
    public static final Scope x = new Scope("https://www.googleapis.com/auth/games_lite");
    public static final Scope y = new Scope("https://www.googleapis.com/auth/games");
    public static final Scope PROFILE = new Scope("profile");

    /** DEFAULT_SIGN_IN: the profile and openid scopes. */
    public static final GoogleSignInOptions s;

    static {
        ArrayList<Scope> scopes = new ArrayList<>();
        scopes.add(PROFILE);
        scopes.add(w);
        s = new GoogleSignInOptions(3, scopes, null, false, false, false, null, null, new HashMap<>(), null);
    }

    public final int version;
    public final ArrayList<Scope> b;
    public final Account c;
    public final boolean d;
    public final boolean e;
    public final boolean f;
    public final String h;
    public final String i;
    public final ArrayList<Object> m;
    public final String n;

    public GoogleSignInOptions(int version, ArrayList<Scope> scopes, Account account, boolean idTokenRequested,
            boolean serverAuthCodeRequested, boolean forceCodeForRefreshToken, String serverClientId,
            String hostedDomain, HashMap extensions, String logSessionId) {
        this.version = version;
        this.b = new ArrayList<>(scopes);
        this.c = account;
        this.d = idTokenRequested;
        this.e = serverAuthCodeRequested;
        this.f = forceCodeForRefreshToken;
        this.h = serverClientId;
        this.i = hostedDomain;
        this.m = new ArrayList<Object>(extensions.values());
        this.n = logSessionId;
    }

    /** The extensions list as the map the constructor takes, keyed by position. */
    public static HashMap U1(List<Object> extensions) {
        HashMap<Integer, Object> map = new HashMap<>();
        if (extensions != null) {
            for (int index = 0; index < extensions.size(); index++) map.put(index, extensions.get(index));
        }
        return map;
    }

}
