// Stand-in for Firebase Messaging's shared-preferences queue (not served here): only the members the
// app calls. The queue's entries are stored under one key, each followed by the separator.
package com.google.firebase.messaging;

import android.content.SharedPreferences;

import java.util.ArrayDeque;

public final class F_2 {
    /** Where the queue is stored. */
    public final SharedPreferences a;
    /** The key it is stored under. */
    public final String b;
    /** The separator that follows each entry. */
    public final String c;
    /** The entries, oldest first. */
    public final ArrayDeque<String> d = new ArrayDeque<>();

    public F_2(SharedPreferences preferences, String key, String separator) {
        this.a = preferences;
        this.b = key;
        this.c = separator;
        String stored = preferences.getString(key, "");
        for (String entry : stored.split(java.util.regex.Pattern.quote(separator), -1)) {
            if (!entry.isEmpty()) {
                d.add(entry);
            }
        }
    }
}
