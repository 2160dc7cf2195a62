/*
 * Adapts one untyped state field to the role its constructor chose: a log tag string for the
 * logging sink, an AtomicReference allowing one authorization handler, a settings cache File, or a
 * MeasurementHost whose loggers receive measurement messages. Each method casts state to the type
 * it needs. Calling a method that does not match how the object was built, or what setState last
 * stored, fails with ClassCastException.
 */
package app.telemetry;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.internal.measurement.zzs;
import com.google.android.gms.internal.measurement.zzv;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;

import kotlin.Unit;

import org.json.JSONObject;

public final class LoggingDelegate implements zzv, logging.LogSink {
    /**
     * Typed only as Object; its runtime class decides which methods can be used.
     */
    public Object state;

    public LoggingDelegate(Object obj) {
        this.state = obj;
    }

    // Maps java.util.logging levels onto android.util.Log priorities.
    public static int toAndroidPriority(Level level) {
        // Level.WARNING (900) fails the 800 and 900 tests and passes the 1000 test, so it yields
        // 5; Level.FINE (500) yields 3, and SEVERE (1000) yields 6.
        int i = level.intValue();
        if (i < 800) {
            if (i < 500) {
                return 2;
            }
            return 3;
        } else if (i < 900) {
            return 4;
        } else {
            if (i < 1000) {
                return 5;
            }
            return 6;
        }
    }

    @Override
    public final void log(Level level, String message) {
        // Level.OFF is skipped; otherwise its very large intValue would map to priority 6.
        if (level != Level.OFF) {
            Log.println(toAndroidPriority(level), (String) this.state, message);
        }
    }

    @Override
    public final void logWithThrowable(Level level, String message, Throwable throwable) {
        if (level != Level.OFF) {
            Log.println(toAndroidPriority(level), (String) this.state, text.StringJoiner.concat(message, "\n").append(Log.getStackTraceString(throwable)).toString());
        }
    }

    public final boolean authorize(Activity activity, auth.AuthHandler handler) {
        // A stored handler makes the call return false without calling launch.
        boolean isAuthorizationInProgress = ((AtomicReference) this.state).get() != null;
        if (isAuthorizationInProgress) {
            support.ServiceInitializer.get().log("Authorize already in progress", null);
            return false;
        } else if (handler.launch(activity)) {
            AtomicReference atomicReference = (AtomicReference) this.state;
            // The handler is stored only after launch succeeds; the loop retries compareAndSet
            // while the slot reads null, and returns false once another thread's handler is found
            // there.
            while (true) {
                if (atomicReference.compareAndSet(null, handler)) {
                    isAuthorizationInProgress = true;
                    break;
                } else if (atomicReference.get() != null) {
                    isAuthorizationInProgress = false;
                    break;
                }
            }
            if (isAuthorizationInProgress) {
                return true;
            }
            support.ServiceInitializer.get().log("Failed to update authHandler, authorize already in progress.", null);
        } else {
            isAuthorizationInProgress = false;
        }
        return isAuthorizationInProgress;
    }

    public final JSONObject readCachedSettings() {
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null);
        }
        JSONObject object = null;
        FileInputStream stream = null;
        try {
            // Needs state to be the File built by the FileStore constructor; a missing file
            // returns null without opening a stream.
            File file = (File) this.state;
            if (!file.exists()) {
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null);
                }
                object = null;
            } else {
                stream = new FileInputStream(file);
                String content = fileutil.StreamUtils.readFully(stream);
                object = new JSONObject(content);
            }
        } catch (Exception e) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e);
        } finally {
            fileutil.StreamUtils.closeQuietly(stream, "Error while closing settings cache file.");
        }
        return object;
    }

    public final void setState(Object obj) {
        synchronized (this) {
            this.state = obj;
            Unit unit = Unit.INSTANCE;
        }
    }

    public final void scheduleUpdate(Object obj) {
        // Hands this delegate and obj to IndexedRunnable with index 15 on the executor from
        // BackgroundExecutors.get(), so the update runs off the caller's thread.
        concurrent.BackgroundExecutors.get().execute(new tasks.IndexedRunnable(15, this, obj));
    }

    public LoggingDelegate() {
        // Authorization mode: the slot starts empty, so the first authorize call can store its
        // handler.
        this.state = new AtomicReference(null);
    }

    public LoggingDelegate(storage.FileStore fileStore) {
        // Settings cache mode for readCachedSettings; the file is only named here, not created or
        // read.
        this.state = new File(fileStore.directory, "com.crashlytics.settings.json");
    }

    @Override
    public final void zza(zzs zzs, String message, List list, boolean service, boolean internal) {
        CampaignEligibilityChecker logger;
        // ERROR and WARN pick the service logger whenever service is true, ignoring internal;
        // otherwise internal chooses between the internal logger and the plain one. INFO and any
        // other level fall to info.
        switch (zzs) {
            case ERROR:
                if (!service) {
                    if (internal) {
                        logger = ((MeasurementHost) this.state).zzj().internalError;
                        break;
                    } else {
                        logger = ((MeasurementHost) this.state).zzj().error;
                        break;
                    }
                } else {
                    logger = ((MeasurementHost) this.state).zzj().serviceError;
                    break;
                }
            case WARN:
                if (!service) {
                    if (internal) {
                        logger = ((MeasurementHost) this.state).zzj().internalWarning;
                        break;
                    } else {
                        logger = ((MeasurementHost) this.state).zzj().warning;
                        break;
                    }
                } else {
                    logger = ((MeasurementHost) this.state).zzj().serviceWarning;
                    break;
                }
            case DEBUG:
                logger = ((MeasurementHost) this.state).zzj().debug;
                break;
            case VERBOSE:
                logger = ((MeasurementHost) this.state).zzj().verbose;
                break;
            default:
                logger = ((MeasurementHost) this.state).zzj().info;
                break;
        }
        // Only one to three arguments are forwarded; an empty list, or one with four or more
        // items, logs the message alone and drops the arguments.
        int size = list.size();
        if (size != 1) {
            if (size != 2) {
                if (size != 3) {
                    logger.log(message);
                } else {
                    logger.logThree(message, list.get(0), list.get(1), list.get(2));
                }
            } else {
                logger.logTwo(message, list.get(0), list.get(1));
            }
        } else {
            logger.logOne(message, list.get(0));
        }
    }
}
