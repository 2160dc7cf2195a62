// Stand-in for Sentry's SentryOptions (not served here): only the members the app calls; nothing leaves the machine.
package io.sentry;

import android.util.Log;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Sentry's options. Nothing configures Sentry here, so release, proguard uuid, SDK version, dist
 * and environment are null, the tags are empty, and no observer is registered until one is added
 * to {@link #getOptionsObservers()}. Its logger writes to the device log only.
 */
public class SentryOptions {

    private final List<IOptionsObserver> optionsObservers = new CopyOnWriteArrayList<>();
    private final Map<String, String> tags = new ConcurrentHashMap<>();
    private String release;
    private String proguardUuid;
    private String sdkVersion;
    private String dist;
    private String environment;
    private final ILogger logger = (level, message, throwable) -> {
        if (level == a1_2.ERROR) {
            Log.e("Sentry", message, throwable);
        }
    };

    public List<IOptionsObserver> getOptionsObservers() {
        return optionsObservers;
    }

    public String getRelease() {
        return release;
    }

    public String getProguardUuid() {
        return proguardUuid;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getDist() {
        return dist;
    }

    public String getEnvironment() {
        return environment;
    }

    public Map<String, String> getTags() {
        return tags;
    }

    public ILogger getLogger() {
        return logger;
    }
}
