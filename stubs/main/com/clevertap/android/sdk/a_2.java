// Stand-in for the CleverTap SDK's push-permission helper (shrunk name a_2; not served here): only the members the app calls.
package com.clevertap.android.sdk;

import android.app.Activity;

/**
 * Asks for the notification permission on behalf of an activity. {@code c} is the activity that
 * asked; {@code d} turns true once the user was sent to the system's notification settings for the
 * app (so the result is read again when the activity resumes).
 */
public class a_2 {
    public Activity c;
    public boolean d;

    public a_2(Activity activity) {
        this.c = activity;
    }
}
