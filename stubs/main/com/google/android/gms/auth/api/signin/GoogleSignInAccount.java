// Stand-in for Google Sign-In's GoogleSignInAccount (play-services-auth, not served here): the signed-in
// account as the sign-in screen returns it in an intent extra; nothing leaves the machine.
package com.google.android.gms.auth.api.signin;

import android.os.Parcel;
import android.os.Parcelable;

/** A signed-in Google account: its ID token ({@code c}, the shrunk name the app reads) and e-mail. */
public final class GoogleSignInAccount implements Parcelable {
    public final String c;
    public final String email;

    public GoogleSignInAccount(String idToken, String email) {
        this.c = idToken;
        this.email = email;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(c);
        out.writeString(email);
    }

    public static final Creator<GoogleSignInAccount> CREATOR = new Creator<GoogleSignInAccount>() {
        @Override
        public GoogleSignInAccount createFromParcel(Parcel in) {
            return new GoogleSignInAccount(in.readString(), in.readString());
        }

        @Override
        public GoogleSignInAccount[] newArray(int size) {
            return new GoogleSignInAccount[size];
        }
    };
}
