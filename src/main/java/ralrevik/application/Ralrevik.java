/*
 * Application subclass that wires up app-wide services when the process starts and hands out
 * shared objects that are built lazily. onCreate sets the static instance, the preference names
 * and the plain preference file, then starts tracking, social and attribution SDKs, and calls
 * initServices last. The getters build earnings and Firebase settings from stored JSON, the
 * encrypted preferences and two HTTP clients on first use, then cache them in fields.
 * getSecurePrefs reads plainPrefs, prefsName, prefsKey and instance, all set in onCreate, so
 * onCreate must run first.
 */
package ralrevik.application;

import logging.ErrorLogger;

import tracking.TrackingManager;

import graph.DependencyGraph;

import clevertap.cache.SdkInitializer;

import json.JsonParser;

import navigation.ActivityRestarter;

import prefs.PreferenceStore;

import permissions.PermissionManager;

import bootstrap.Bootstrapper;

import flags.DebugFlags;

import app.di3.KoinBootstrap;

import app.runnable.DispatchRunnable;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;

import com.appsflyer.AppsFlyerLib;
import com.twitter.sdk.android.core.TwitterAuthConfig;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import http.HttpClient;

import twitterinit.ServiceInitializer;
import twitterinit.TwitterInitOptions;

import httpclient.SslClientFactory;
import httpclient.HttpClientFactory;

import analytics.AnalyticsReporter;

import subscriptions.SubscriptionManager;

import keys.KeyManager;

import secureprefs.EncryptedPreferences;

import ralrevik.application.data.managers.AnalyticsTracker;
import ralrevik.application.data.managers.PinnedTrustManager;
import ralrevik.application.data.models.firebase.settings.Earnings;
import ralrevik.application.data.models.firebase.settings.SettingsFirebase;
import ralrevik.application.utils.ActivityTracker;
import ralrevik.application.utils.LocaleHelper;
import ralrevik.application.utils.SessionState;

public class Ralrevik extends Application
        implements ActivityTracker.ActivityListener {

    /**
     * Assigned in onCreate; until then it is null, so getInstance returns null before that point.
     */
    public static Ralrevik instance;
    public static LocaleHelper utilsHelper;
    public static SessionState sessionState;
    public DependencyGraph dependencyGraph;
    /**
     * Runtime class name, used as the tag for errors logged from getSecurePrefs and
     * getSslHttpClient.
     */
    public final String TAG = getClass().getName();
    public String prefsName;
    /**
     * Legacy password used to read data before migration, and as a fallback when the keystore
     * fails.
     */
    public String prefsKey;
    public HttpClient defaultHttpClient;
    public HttpClient sslHttpClient;
    public SettingsFirebase firebaseSettings;
    public Earnings earnings;
    public SharedPreferences securePrefs;
    /**
     * Holds the migration flag PREF_IS_OLD_PREF_TRANSFERRED, which getSecurePrefs reads to choose
     * its path.
     */
    public SharedPreferences plainPrefs;

    public static synchronized Ralrevik getInstance() {
        return instance;
    }

    //region Util method
    public final Earnings getEarnings() {
        String jsonData;
        // Built once and cached. A stored string that is missing or five characters or shorter,
        // such as "{}", leaves a default Earnings.
        if (earnings == null) {
            earnings = new Earnings();
            jsonData = PreferenceStore.getString("prefSettingEarning", null);
            if (jsonData != null && jsonData.length() > 5) {
                earnings = (Earnings) JsonParser.fromJson(jsonData, Earnings.class);
            }
        }
        return earnings;
    }
    //endregion

    @Override
    public final void attachBaseContext(Context base) {
        // attachBaseContext runs before onCreate, so utilsHelper already exists when
        // onConfigurationChanged later uses it.
        utilsHelper = new LocaleHelper();
        super.attachBaseContext(LocaleHelper.applyLocale(base));
    }

    public final SharedPreferences getSecurePrefs() {
        String tag = TAG;
        // The result is cached, so the keystore and migration work runs only until one call
        // succeeds.
        if (securePrefs == null) {
            // The flag becomes true only after a completed migration; until then the else branch
            // migrates the legacy data.
            if (plainPrefs.getBoolean("PREF_IS_OLD_PREF_TRANSFERRED", false)) {
                try {
                    KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                    keyStore.load(null);
                    if (keyStore.containsAlias("ralrevik")) {
                        // Alias exists: use the stored password to open securePrefs
                        securePrefs = new EncryptedPreferences(instance, KeyManager.getPassword(), prefsName);
                    } else {
                        // Alias doesn't exist: generate a new password, clear securePrefs, create securePrefs
                        KeyManager.generateKey();
                        SharedPreferences.Editor editor = new EncryptedPreferences(instance, "", null).delegate.edit();
                        editor.clear();
                        // commit finishes the clear before the next line runs, unlike apply.
                        editor.commit();
                        securePrefs = new EncryptedPreferences(instance, KeyManager.getPassword(), prefsName);
                    }
                } catch (KeyStoreException
                        | NoSuchAlgorithmException
                        | CertificateException
                        | IOException
                        | UnrecoverableEntryException
                        | InvalidAlgorithmParameterException
                        | NoSuchProviderException e) {
                    // Any keystore failure falls back to the legacy password, so securePrefs is
                    // still set.
                    securePrefs = new EncryptedPreferences(instance, prefsKey, prefsName);
                }
            } else {
                try {
                    KeyManager.generateKey();
                    // If password exists in keystore, then migrate data
                    if (!TextUtils.isEmpty(KeyManager.getPassword())) {
                        // Transfer legacy preference data to encrypted preference
                        new EncryptedPreferences(instance, prefsKey, prefsName).migrateTo(this, KeyManager.getPassword());
                        securePrefs = new EncryptedPreferences(instance, KeyManager.getPassword(), prefsName);
                        // commit writes the flag at once, so later calls and later launches take
                        // the migrated branch.
                        plainPrefs.edit().putBoolean("PREF_IS_OLD_PREF_TRANSFERRED", true).commit();
                    } else {
                        securePrefs = new EncryptedPreferences(instance, prefsKey, prefsName);
                    }
                } catch (NoSuchProviderException e) {
                    // The catches run most specific first, since the subclasses of
                    // GeneralSecurityException must come before it. In each case securePrefs stays
                    // null, this call returns null, and the next call tries again.
                    ErrorLogger.log(e, tag, "NoSuchProviderException");
                } catch (NoSuchAlgorithmException e) {
                    ErrorLogger.log(e, tag, "NoSuchAlgorithmException");
                } catch (InvalidAlgorithmParameterException e) {
                    ErrorLogger.log(e, tag, "InvalidAlgorithmParameterException");
                } catch (GeneralSecurityException e) {
                    ErrorLogger.log(e, tag, "GeneralSecurityException");
                } catch (IOException e) {
                    ErrorLogger.log(e, tag, "IOException");
                }
            }
        }
        return securePrefs;
    }

    public final HttpClient getDefaultHttpClient() {
        if (defaultHttpClient == null) {
            // Built once and cached. No custom factory is passed, the same as the non-pinned
            // branch of getSslHttpClient.
            defaultHttpClient = HttpClientFactory.create(getApplicationContext(), null);
        }
        return defaultHttpClient;
    }

    public final HttpClient getSslHttpClient() {
        SSLSocketFactory sSLSocketFactory = null;
        if (sslHttpClient == null) {
            // Firebase settings load once from stored JSON, with the same five-character threshold
            // as getEarnings.
            if (firebaseSettings == null) {
                firebaseSettings = new SettingsFirebase();
                String h = PreferenceStore.getString("prefSettingFirebase", (String) null);
                if (h != null && h.length() > 5) {
                    firebaseSettings = (SettingsFirebase) JsonParser.fromJson(h, SettingsFirebase.class);
                }
            }
            // The SSL switch selects a TLS context whose only trust manager is PinnedTrustManager;
            // otherwise the client is built like the default one. Once cached, the client is not
            // rebuilt if the switch changes.
            if (firebaseSettings.getSslSwitch()) {
                Context applicationContext = getApplicationContext();
                TrustManager[] trustManagerArr = new TrustManager[1];
                trustManagerArr[0] = new PinnedTrustManager();
                try {
                    SSLContext sSLContext = SSLContext.getInstance("TLS");
                    sSLContext.init(null, trustManagerArr, null);
                    sSLSocketFactory = sSLContext.getSocketFactory();
                } catch (NoSuchAlgorithmException | KeyManagementException e) {
                    // On failure the error is logged, and the socket factory handed to
                    // SslClientFactory stays null.
                    ErrorLogger.log(e, TAG, "NoSuchAlgorithmException | KeyManagementException");
                }
                sslHttpClient = HttpClientFactory.create(applicationContext, new SslClientFactory(sSLSocketFactory));
            } else {
                sslHttpClient = HttpClientFactory.create(getApplicationContext(), null);
            }
        }
        return sslHttpClient;
    }

    public final void initServices() {
        // Runs last in onCreate, after the dependency graph exists.
        Bootstrapper bootstrapper = Bootstrapper.instance;
        bootstrapper.start();
        // Only below API 33 does the permission setup run and this application get registered with
        // PermissionManager.
        if (Build.VERSION.SDK_INT < 33) {
            PermissionManager.Setup.run();
            PermissionManager.register(this);
        }
        // Double-checked locking on the class creates the TrackingManager singleton if none
        // exists, and then it is initialised with this application.
        if (TrackingManager.instance == null) {
            synchronized (TrackingManager.class) {
                if (TrackingManager.instance == null) {
                    TrackingManager.instance = new TrackingManager();
                }
            }
        }
        TrackingManager.init(getInstance(), "IND", "IND");
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // getClass() only dereferences utilsHelper, so a null helper throws NullPointerException
        // before the locale is reapplied.
        utilsHelper.getClass();
        LocaleHelper.applyLocale(this);
    }

    @Override
    public final void onCreate() {
        // The analytics tracker and SDK initialiser are set up before super.onCreate and before
        // instance is assigned, so they are handed this directly.
        AnalyticsTracker.instance = new AnalyticsTracker(this);
        synchronized (SdkInitializer.class) {
            SdkInitializer.initialize(this);
        }
        super.onCreate();
        sessionState = new SessionState();
        instance = this;
        // For a package named a.b, the encrypted preference file is s_a.b_preferences.
        prefsName = "s_" + getPackageName() + "_preferences";
        prefsKey = "YOUR_LEGACY_PREFS_PASSWORD";
        plainPrefs = getSharedPreferences("ralrevik_plain_pref", MODE_PRIVATE);
        // Writes an explicit false when the flag is absent or false, so the key always exists; a
        // stored true is left alone. apply saves asynchronously.
        if (!plainPrefs.getBoolean("PREF_IS_OLD_PREF_TRANSFERRED", false)) {
            plainPrefs.edit().putBoolean("PREF_IS_OLD_PREF_TRANSFERRED", false).apply();
        }
        registerActivityLifecycleCallbacks(new ActivityTracker(this));
        // instance was assigned above, so this returns the application itself and the exception
        // branch is not taken here.
        Context context = Ralrevik.getInstance();
        if (context == null) {
            throw new IllegalArgumentException("Context must not be null.");
        } else {
            context = context.getApplicationContext();

            ServiceInitializer.initialize(new TwitterInitOptions(context, new TwitterAuthConfig("YOUR_TWITTER_CONSUMER_KEY", "YOUR_TWITTER_CONSUMER_SECRET"), Boolean.TRUE));
            ActivityRestarter q = new ActivityRestarter();
            AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", q, this.getApplicationContext());
            if (DebugFlags.debug)
                AppsFlyerLib.getInstance().setDebugLog(true);
            AppsFlyerLib.getInstance().start(this);
            // Subscriptions are initialised, and the analytics reporter started, only when
            // SubscriptionManager holds none yet.
            if (SubscriptionManager.getAll().isEmpty()) {
                SubscriptionManager.initialize(this.getApplicationContext());
                AnalyticsReporter.getInstance().start();
            }
            if (Build.VERSION.SDK_INT >= 24) {
                // From API 24, a single-thread executor runs one DispatchRunnable. shutdown lets
                // that queued task finish and then ends the thread.
                ScheduledThreadPoolExecutor e = new ScheduledThreadPoolExecutor(1);
                e.execute(new DispatchRunnable(this, 21));
                e.shutdown();
            }
            KoinBootstrap.start(this);
            dependencyGraph = new DependencyGraph(this);

            initServices();
        }
    }
}
