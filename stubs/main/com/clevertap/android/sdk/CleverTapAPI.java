// Stand-in for the CleverTap SDK's CleverTapAPI (not served here): only the members the app calls; nothing leaves the machine.
package com.clevertap.android.sdk;

import android.content.Context;
import android.util.Log;

import com.clevertap.android.sdk.pushnotification.PushConstants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The engagement client. It keeps what the app gives it in memory: the events pushed (name and
 * properties), the push tokens registered per push service, the notification channel groups
 * created and whether in-app notifications were resumed. It sends nothing anywhere.
 *
 * The shrunk names the app calls keep their shape: {@code b} is the client's core state,
 * {@code b.l} its push providers, {@code b.l.i(type, token)} registers a push token, and the static
 * {@code e(context, groupId, groupName)} is createNotificationChannelGroup.
 */
public final class CleverTapAPI {

    private static final String TAG = "CleverTapAPI";
    private static CleverTapAPI defaultInstance;
    private static final Map<String, String> channelGroups = new LinkedHashMap<>();

    /** One pushed event. */
    public static final class Event {
        public final String name;
        public final Map<String, Object> properties;

        Event(String name, Map<String, Object> properties) {
            this.name = name;
            this.properties = properties;
        }
    }

    /** The push providers: the push tokens registered, by push service. */
    public static final class PushProviders {
        private final Map<PushConstants.PushType, String> tokens = new HashMap<>();

        /** Registers (or replaces) the push token of the push service {@code type}. */
        public synchronized void i(PushConstants.PushType type, String token) {
            tokens.put(type, token);
            Log.d(TAG, "push token for " + type + " registered");
        }
    }

    /** The client's core state; {@code l} holds its push providers. */
    public static final class CoreState {
        public final PushProviders l = new PushProviders();
    }

    public final CoreState b = new CoreState();

    private final Context context;
    private final List<Event> events = new ArrayList<>();
    private boolean inAppResumed;

    private CleverTapAPI(Context context) {
        this.context = context;
    }

    /** The client of the app's default account; {@code cleverTapID} is not used by the stand-in. */
    public static synchronized CleverTapAPI getDefaultInstance(Context context, String cleverTapID) {
        if (defaultInstance == null) {
            defaultInstance = new CleverTapAPI(context == null ? null : context.getApplicationContext());
        }
        return defaultInstance;
    }

    /** createNotificationChannelGroup: keeps the group {@code groupId} named {@code groupName}. */
    public static void e(Context context, String groupId, String groupName) {
        if (groupId == null) {
            return;
        }
        synchronized (channelGroups) {
            channelGroups.put(groupId, groupName);
        }
    }

    /** Records the event {@code eventName} with a copy of {@code eventActions} (none when null). */
    public void pushEvent(String eventName, Map<String, ?> eventActions) {
        if (eventName == null || eventName.trim().isEmpty()) {
            return;
        }
        Map<String, Object> copy = new LinkedHashMap<>();
        if (eventActions != null) {
            copy.putAll(eventActions);
        }
        synchronized (events) {
            events.add(new Event(eventName, Collections.unmodifiableMap(copy)));
        }
        Log.d(TAG, "event " + eventName + " " + copy);
    }

    /** Lets in-app notifications show again (the stand-in has none to show). */
    public void resumeInAppNotifications() {
        inAppResumed = true;
    }
}
