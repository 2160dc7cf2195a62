// Stand-in for Sentry's activity frames tracker (shrunk name android.core.b_2; not served here): only the members the app calls; nothing leaves the machine.
package io.sentry.android.core;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Tracks the activities whose frames are measured: {@code a.a} is the set of tracked activities. */
public class b_2 {

    public final Aggregator a = new Aggregator();

    /** Holds the tracked activities. */
    public static final class Aggregator {

        public final Activities a = new Activities();
    }

    /** The tracked activities, held weakly. */
    public static final class Activities {

        private final List<WeakReference<Activity>> tracked = new ArrayList<>();

        /** Starts tracking an activity. */
        public synchronized void a(Activity activity) {
            if (activity != null && indexOf(activity) < 0) {
                tracked.add(new WeakReference<>(activity));
            }
        }

        /** Stops tracking an activity. */
        public synchronized void c(Activity activity) {
            int index = indexOf(activity);
            if (index >= 0) {
                tracked.remove(index);
            }
        }

        private int indexOf(Activity activity) {
            Iterator<WeakReference<Activity>> it = tracked.iterator();
            int i = 0;
            while (it.hasNext()) {
                Activity a = it.next().get();
                if (a == null) {
                    it.remove();
                    continue;
                }
                if (a == activity) {
                    return i;
                }
                i++;
            }
            return -1;
        }
    }
}
