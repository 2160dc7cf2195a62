package ralrevik.application.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Counts the app's started activities; the listener hears when the app comes to the foreground (the first
 * one starts) and when it goes to the background (the last one stops). It also knows the screen in front.
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    public interface ActivityListener {
        default void onAppForeground() {
        }

        default void onAppBackground() {
        }
    }

    private final ActivityListener listener;
    private int started;
    private static WeakReference<Activity> resumed = new WeakReference<>(null);

    /** The screen in front (resumed), or null while none is. */
    public static Activity resumedActivity() {
        return resumed.get();
    }

    /** Starts the count for a newly created application, which has no screen in front yet. */
    public ActivityTracker(ActivityListener listener) {
        this.listener = listener;
        resumed = new WeakReference<>(null);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (started++ == 0) {
            listener.onAppForeground();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumed = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (resumed.get() == activity) resumed = new WeakReference<>(null);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (started > 0 && --started == 0) {
            listener.onAppBackground();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
