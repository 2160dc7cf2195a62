// Stand-in for Sentry's cache utilities (shrunk name cache.b_2; not served here): only the members the app calls; nothing leaves the machine.
package io.sentry.cache;

import io.sentry.SentryOptions;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stores and deletes cached values by directory and file name. The stand-in keeps them in memory,
 * per options object, and writes no files.
 */
public final class b_2 {

    private static final Map<SentryOptions, Map<String, Object>> STORE = new WeakHashMap<>();

    private b_2() {
    }

    private static synchronized Map<String, Object> storeOf(SentryOptions options) {
        Map<String, Object> store = STORE.get(options);
        if (store == null) {
            store = new ConcurrentHashMap<>();
            STORE.put(options, store);
        }
        return store;
    }

    /** Deletes the value cached under the given directory and file name. */
    public static void a(SentryOptions options, String dirName, String fileName) {
        storeOf(options).remove(dirName + "/" + fileName);
    }

    /** Caches a value under the given directory and file name, replacing what was there. */
    public static <T> void d(SentryOptions options, T value, String dirName, String fileName) {
        if (value == null) {
            a(options, dirName, fileName);
        } else {
            storeOf(options).put(dirName + "/" + fileName, value);
        }
    }
}
