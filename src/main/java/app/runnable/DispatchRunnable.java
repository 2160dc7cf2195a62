/*
 * Runs one of many unrelated deferred actions through a single Runnable type. The constructor
 * stores a target object and an integer kind, and run() switches on kind, casts target to the type
 * that branch expects and does that branch's work on the calling thread. One class can therefore
 * be handed to anything that accepts a Runnable, and each call site picks its action by number. A
 * kind paired with a target of the wrong type fails with a ClassCastException only when run()
 * executes, not at construction. Most branches finish and return, some queue further work
 * elsewhere, and two end by throwing.
 */
package app.runnable;

import app.adapter.LibraryRunnables;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import androidx.compose.ui.platform.AndroidComposeView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.I_2;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;
import app.kyc.occupation.KycDocFragment;
import app.kyc.occupation.KycPointsDialog;
import app.kyc.occupation.KycTabFragment;
import attribution.AttributionIdentifiers;
import attribution.DeviceUtility;
import attribution.TaskRunner;
import batch.BatchErrorLog;
import batch.BatchScheduler;
import batch.BatchStartLog;
import batch.BatchUploadTask;
import binding.ValueHolder;
import chat.ChatFragment;
import cleanup.CleanupHelper;
import com.appsflyer.AFLogger;
import com.appsflyer.internal.AFb1vSDK;
import com.appsflyer.internal.AFd1iSDK;
import com.appsflyer.internal.AFd1kSDK;
import com.appsflyer.internal.AFg1fSDK;
import com.appsflyer.internal.AFj1vSDK;
import com.facebook.GraphRequest;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.firebase.messaging.T_2;
import core.TaskExecutor;
import deferred.DeferredCall;
import device.DeviceState;
import dots.DotsIndicator;
import app.core.ExceptionGuard;
import history.HistoryPresenter;
import indexing.AppIndexingManager;
import indexing.ViewIndexer;
import io.sentry.D0_2;
import io.sentry.D_2;
import io.sentry.IOptionsObserver;
import io.sentry.SentryOptions;
import io.sentry.android.core.AppLifecycleIntegration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import language.LanguageManager;
import loader.KycDocumentLoader;
import loader.KycLoadTask;
import loader.LoadDoneLog;
import loader.LoadErrorLog;
import loader.LoadStartLog;
import logging.Logger;
import logging.LoggerCompanion;
import org.json.JSONArray;
import org.json.JSONObject;
import params.KeyParams;
import registry.AppTasks;
import repository.Repository;
import sdk.SdkContext;
import store.DataStore;
import task.SdkTask;
import ralrevik.application.Ralrevik;
import ralrevik.application.data.managers.CountryManager;
import ralrevik.application.data.managers.KycStatusUtils;
import ralrevik.application.data.remote.apimanager.KycVerificationStatus;
import ralrevik.application.data.remote.apimanager.responses.DocumentDetail;
import ralrevik.application.ui.kyc.kycGlobal.KycActivity;
import ralrevik.application.ui.kyc.kycGlobal.KycTabModel;
import ralrevik.application.ui.main.ui.portfolio.history.PortfolioHistoryActivity;
import ralrevik.application.utils.LocaleHelper;

/**
 * Both fields are final, so calling run() again repeats the same action on the same target.
 */
public final class DispatchRunnable implements Runnable {

    /**
     * Selects the branch in run(). Values 0 to 22 each have their own case, and every other value,
     * including negative ones, reaches the default branch that loads portfolio history.
     */
    public final int kind;
    /**
     * Receiver for the chosen branch, typed Object so that one field fits every case; its runtime
     * type must match the cast in the branch that kind selects.
     */
    public final Object target;

    /**
     * The parameters come in the order (target, kind), the reverse of the field declarations, so
     * callers must not swap them.
     */
    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                PairState.process((PairState) this.target);
                return;
            case 1: {
                // Compose's own hover-exit step: it clears the hover-exit flag, then sends the held
                // event, which must still be ACTION_HOVER_EXIT (masked action 10); any other action
                // throws "The ACTION_HOVER_EXIT event was not cleared." instead of being dispatched.
                LibraryRunnables.runField((AndroidComposeView) this.target, "sendHoverExitEvent");
                return;
            }
            case 2:
                I_2.c(4, (ArrayList) this.target);
                return;
            case 3: {
                ProcessLifecycleOwner processLifecycleOwner = (ProcessLifecycleOwner) this.target;
                // ON_PAUSE is sent only while no activity is resumed. ON_STOP also needs the pause
                // to have been sent, so within one run stop never goes out before pause.
                processLifecycleOwner.dispatchPauseIfNeeded$lifecycle_process();
                processLifecycleOwner.dispatchStopIfNeeded$lifecycle_process();
                return;
            }
            case 4:
                ((DeferredCall) this.target).getClass();
                throw new NullPointerException();
            // Cases 5 to 8 only forward the target to static methods of the AppsFlyer SDK's
            // internal classes and add no logic of their own.
            case 5:
                AFLogger.a((AFg1fSDK[]) this.target);
                return;
            case 6:
                AFb1vSDK.a((AFd1kSDK) this.target);
                return;
            case 7:
                AFd1iSDK.c((AFd1iSDK) this.target);
                return;
            case 8:
                AFj1vSDK.a((AFj1vSDK) this.target);
                return;
            case 9: {
                // The string becomes the first segment of the Graph path, so a value of "123"
                // requests "123/app_indexing_session".
                String str = (String) this.target;
                AppIndexingManager manager = AppIndexingManager.INSTANCE;
                boolean enabled = true;
                // All work is skipped while ExceptionGuard reports AppIndexingManager as crashing.
                // Any throwable inside the try is handed to the guard instead of leaving run().
                if (!ExceptionGuard.INSTANCE.isCrashing(AppIndexingManager.class)) {
                    try {
                        Bundle bundle = new Bundle();
                        Context context = SdkContext.getApplicationContext();
                        AttributionIdentifiers cachedIdentifiers = AttributionIdentifiers.cachedIdentifiers;
                        AttributionIdentifiers identifiers = AttributionIdentifiers.Companion.getIdentifiers(context);
                        // extinfo is a positional JSON array of model, attribution id, a fixed
                        // "0", a "1" or "0" flag from DeviceState.isEnabled() and
                        // language_country. Missing values become empty strings so that no
                        // position shifts. For example, with no attribution id, DeviceState
                        // disabled and locale en_US, the array is [model, "", "0", "0", "en_US"].
                        JSONArray jSONArray = new JSONArray();
                        jSONArray.put(Build.MODEL != null ? Build.MODEL : "");
                        if (identifiers == null || identifiers.getAttributionId() == null) {
                            jSONArray.put("");
                        } else {
                            jSONArray.put(identifiers.getAttributionId());
                        }
                        jSONArray.put("0");
                        String str3 = "1";
                        if (!DeviceState.isEnabled()) {
                            str3 = "0";
                        }
                        jSONArray.put(str3);
                        DeviceUtility deviceUtility = DeviceUtility.INSTANCE;
                        Locale locale = null;
                        try {
                            locale = SdkContext.getApplicationContext().getResources().getConfiguration().locale;
                        } catch (Exception e) {
                            // Falls back to the default locale below
                        }
                        if (locale == null) {
                            locale = Locale.getDefault();
                        }
                        // A locale without a country still adds the underscore, so plain English
                        // gives "en_".
                        jSONArray.put(locale.getLanguage() + "_" + locale.getCountry());
                        String jSONArray2 = jSONArray.toString();
                        bundle.putString("device_session_id", AppIndexingManager.getDeviceSessionId());
                        bundle.putString("extinfo", jSONArray2);
                        String graphPath = GraphRequest.j;
                        // Locale.US keeps the path formatting independent of the device locale.
                        // The JSONObject obtained here decides the flag below: a null object, or
                        // is_app_indexing_enabled absent or false, disables indexing.
                        JSONObject jSONObject = GraphRequest.c_2.i(String.format(Locale.US, "%s/app_indexing_session", str), bundle, null).c().b;
                        AtomicBoolean atomicBoolean = AppIndexingManager.appIndexingEnabled;
                        if (jSONObject == null || !jSONObject.optBoolean("is_app_indexing_enabled", false)) {
                            enabled = false;
                        }
                        atomicBoolean.set(enabled);
                        // When indexing is disabled the stored device session id is set to null.
                        // When it is enabled an existing ViewIndexer is scheduled, and a null
                        // indexer is skipped.
                        if (!atomicBoolean.get()) {
                            AppIndexingManager.deviceSessionId = null;
                        } else {
                            ViewIndexer viewIndexer = AppIndexingManager.viewIndexer;
                            if (viewIndexer != null) {
                                viewIndexer.schedule();
                            }
                        }
                        // This line is reached only when nothing above throws; the catch branch
                        // leaves checkingSession as it was.
                        AppIndexingManager.checkingSession = false;
                    } catch (Throwable th) {
                        ExceptionGuard.INSTANCE.handleThrowable(AppIndexingManager.class, th);
                    }
                }
                return;
            }
            case 10: {
                TaskRunner.Task task = (TaskRunner.Task) this.target;
                TaskRunner runner = TaskRunner.INSTANCE;
                // The task runs on whichever thread executes this runnable.
                task.run();
                return;
            }
            case 11:
                LibraryRunnables.call((CarouselLayoutManager) this.target, "refreshKeylineState");
                return;
            case 12: {
                ValueHolder valueHolder = (ValueHolder) this.target;
                valueHolder.value.getClass();
                throw new NullPointerException();
            }
            case 13: {
                T_2.a_2 request = (T_2.a_2) this.target;
                // The warning includes the intent's action. trySetResult then completes the held
                // result with null; if that result is already complete, it returns false instead
                // of throwing.
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + request.a.getAction() + " finishing.");
                request.b.trySetResult(null);
                return;
            }
            case 14:
                ((Repository) this.target).refresh();
                return;
            case 15: {
                ChatFragment chatFragment = (ChatFragment) this.target;
                // Wraps the fragment and the number 16 in another runnable and passes it to
                // taskHandler.submit inside an SdkTask tagged DEVICE_NETWORK_AUTHORIZATION.
                chatFragment.instance.taskHandler.submit(new SdkTask("DEVICE_NETWORK_AUTHORIZATION", true, new androidx.activity.k_2(chatFragment, 16)));
                return;
            }
            case 16: {
                Context context = (Context) this.target;
                ScheduledExecutorService scheduledExecutorService = BatchScheduler.executor;
                try {
                    LoggerCompanion companion = Logger.COMPANION;
                    // Logs a start entry, then queues one BATCH_DATA upload for each registered
                    // TaskExecutor, each bound to the same context. An empty registry queues
                    // nothing.
                    Logger.Printer.print(0, BatchStartLog.INSTANCE, 3);
                    for (TaskExecutor taskExecutor : (Collection<TaskExecutor>) AppTasks.instances.values()) {
                        taskExecutor.taskHandler.execute(new SdkTask("BATCH_DATA", true, new BatchUploadTask(taskExecutor, context)));
                    }
                } catch (Throwable th) {
                    // A throwable is logged rather than rethrown, including one raised partway
                    // through the loop, and in that case executors later in the iteration are not
                    // queued.
                    LoggerCompanion companion = Logger.COMPANION;
                    Logger.Printer.printError(1, th, BatchErrorLog.INSTANCE);
                }
                return;
            }
            case 17: {
                KycLoadTask kycLoadTask = (KycLoadTask) this.target;
                TaskExecutor taskExecutor = kycLoadTask.executor;
                Context context = kycLoadTask.context;
                KeyParams keyParams = kycLoadTask.params;
                try {
                    // The steps run in a fixed order: pending ids are removed one by one, then the
                    // params are committed, and the listener is told only after the commit
                    // returns.
                    Logger.log(taskExecutor.logger, 0, new LoadStartLog(kycLoadTask), 3);
                    DataStore dataStore = KycDocumentLoader.getStore(context, taskExecutor);
                    // Each pending id for these params is passed to CleanupHelper as an int
                    // together with the same context and executor.
                    for (Number number : dataStore.getPendingIds(keyParams)) {
                        CleanupHelper.remove(number.intValue(), context, taskExecutor);
                    }
                    dataStore.commit(keyParams);
                    kycLoadTask.listener.onLoaded(keyParams);
                    Logger.log(taskExecutor.logger, 0, new LoadDoneLog(kycLoadTask), 3);
                    return;
                } catch (Throwable th) {
                    // A throw at any step skips all remaining steps, including the listener
                    // callback and the done log, and is recorded through the executor's own
                    // logger.
                    kycLoadTask.executor.logger.logError(1, th, new LoadErrorLog(kycLoadTask));
                    return;
                }
            }
            case 18:
                ((DotsIndicator) this.target).refreshDots();
                return;
            case 19: {
                SentryOptions sentryOptions = (SentryOptions) this.target;
                ThreadLocal<D_2> threadLocal = D0_2.a;
                // For every registered options observer, this reads release, ProGuard UUID, SDK
                // version, dist, environment and tags from the options, in that order, and passes
                // each to its own observer method. With no observers, nothing is read.
                Iterator<IOptionsObserver> iterator = sentryOptions.getOptionsObservers().iterator();
                while (iterator.hasNext()) {
                    IOptionsObserver observer = iterator.next();
                    observer.f(sentryOptions.getRelease());
                    observer.e(sentryOptions.getProguardUuid());
                    observer.b(sentryOptions.getSdkVersion());
                    observer.c(sentryOptions.getDist());
                    observer.d(sentryOptions.getEnvironment());
                    observer.a(sentryOptions.getTags());
                }
                return;
            }
            case 20:
                ((AppLifecycleIntegration) this.target).g();
                return;
            case 21: {
                Ralrevik ralrevik = (Ralrevik) this.target;
                LocaleHelper utilsHelper = Ralrevik.utilsHelper;
                ralrevik.getClass();
                // Obtaining the LanguageManager instance is the whole effect of this case; the
                // returned object is not kept.
                LanguageManager.Companion.getInstance();
                return;
            }
            case 22: {
                // Rebuilds the KYC document list and then picks a follow-up step from the
                // fragment's document type, its tab statuses and the country's points rule.
                KycDocFragment docFragment = (KycDocFragment) this.target;
                int position = KycDocFragment.POSITION;
                String docType = docFragment.mDocType;
                // Types are compared after lowercasing with the default locale, so "IDDocument"
                // matches the first branch. A null mDocType matches neither branch and nothing
                // happens.
                String lowerCase = docType != null ? docType.toLowerCase(Locale.getDefault()) : null;
                String lowerCase2 = "IDdocument".toLowerCase(Locale.getDefault());
                if (Intrinsics.areEqual(lowerCase, lowerCase2)) {
                    List list5 = docFragment.mKycDetailList;
                    if (list5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mKycDetailList");
                        throw null;
                    }
                    // The check before clear() throws on an uninitialised list before anything
                    // changes. The list is then refilled with the current status's documents of
                    // this type, matched ignoring case, whose status is Verified or InProcess.
                    list5.clear();
                    List list6 = docFragment.mKycDetailList;
                    if (list6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mKycDetailList");
                        throw null;
                    }
                    List<DocumentDetail> documentDetails = KycStatusUtils.getKycStatus().getDocumentDetails();
                    ArrayList<DocumentDetail> arrayList2 = new ArrayList<>();
                    for (Object obj2 : documentDetails) {
                        DocumentDetail documentDetail = (DocumentDetail) obj2;
                        if (StringsKt.equals(documentDetail.getDocumentType(), docFragment.mDocType, true)) {
                            if (documentDetail.getDocStatus() == KycVerificationStatus.Verified.getValue() || documentDetail.getDocStatus() == KycVerificationStatus.InProcess.getValue()) {
                                arrayList2.add(documentDetail);
                            }
                        }
                    }
                    list6.addAll(arrayList2);
                    List<KycTabModel> list7 = docFragment.mTabList;
                    // idPending needs at least two tabs with index 1 UnVerified or InProcess.
                    // addressVerified needs at least three tabs with index 2 Verified. A null or
                    // shorter tab list makes each flag false.
                    boolean idPending = list7 != null && list7.size() > 1 && (list7.get(1).status == KycVerificationStatus.UnVerified.getValue() || list7.get(1).status == KycVerificationStatus.InProcess.getValue());
                    List<KycTabModel> list8 = docFragment.mTabList;
                    boolean addressVerified = list8 != null && list8.size() > 2 && list8.get(2).status == KycVerificationStatus.Verified.getValue();
                    // If the ID tab is not pending, the documents and the activity's tab fragment
                    // are refreshed. The fragment at index 1 of the manager is then refreshed too
                    // if it is a KycDocFragment.
                    if (!idPending) {
                        docFragment.refreshDocuments();
                        KycActivity kycActivity = (KycActivity) docFragment.getActivity();
                        if (kycActivity != null) {
                            kycActivity.refreshTabFragment();
                        }
                        FragmentManager fragmentManager = docFragment.getFragmentManager();
                        List<Fragment> fragments;
                        // fragments.get(1) throws IndexOutOfBoundsException when the manager holds
                        // fewer than two fragments.
                        Fragment fragment = fragmentManager != null && (fragments = fragmentManager.getFragments()) != null ? fragments.get(1) : null;
                        if (fragment instanceof KycDocFragment) {
                            Fragment fragment2 = null;
                            FragmentManager fragmentManager2 = docFragment.getFragmentManager();
                            if (fragmentManager2 != null) {
                                List<Fragment> fragments2 = fragmentManager2.getFragments();
                                if (fragments2 != null) {
                                    fragment2 = fragments2.get(1);
                                }
                            }
                            ((KycDocFragment) fragment2).refreshDocuments();
                            return;
                        }
                        return;
                    }
                    // If the ID tab is pending but the address tab is verified, the info dialog is
                    // shown and no list refresh follows.
                    if (addressVerified) {
                        KycActivity kycActivity2 = (KycActivity) docFragment.getActivity();
                        if (kycActivity2 != null) {
                            kycActivity2.showKycInfoDialog();
                            return;
                        }
                        return;
                    }
                    // Otherwise, if the activity's current fragment is a visible KycTabFragment,
                    // its selectedTab becomes 1 before a runnable holding it is posted to the UI
                    // thread. An invisible fragment, or one of another type, gets nothing.
                    KycActivity kycActivity3 = (KycActivity) docFragment.getActivity();
                    if (kycActivity3 != null) {
                        Fragment currentFragment = kycActivity3.currentFragment;
                        if (currentFragment != null && currentFragment.isVisible()) {
                            Fragment visibleFragment = kycActivity3.currentFragment;
                            if (visibleFragment instanceof KycTabFragment) {
                                KycTabFragment tabFragment = (KycTabFragment) visibleFragment;
                                tabFragment.selectedTab = 1;
                                Activity activity = tabFragment.getActivity();
                                if (activity != null) {
                                    activity.runOnUiThread(new androidx.activity.n_2(tabFragment, 23));
                                }
                            }
                        }
                    }
                    return;
                }
                // The AddressProof branch rebuilds the list the same way and then decides by the
                // country's points rule before it looks at tab status.
                String lowerCase3 = "AddressProof".toLowerCase(Locale.getDefault());
                if (Intrinsics.areEqual(lowerCase, lowerCase3)) {
                    List list9 = docFragment.mKycDetailList;
                    if (list9 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mKycDetailList");
                        throw null;
                    }
                    list9.clear();
                    List list10 = docFragment.mKycDetailList;
                    if (list10 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mKycDetailList");
                        throw null;
                    }
                    List<DocumentDetail> documentDetails2 = KycStatusUtils.getKycStatus().getDocumentDetails();
                    ArrayList<DocumentDetail> arrayList3 = new ArrayList<>();
                    for (Object obj3 : documentDetails2) {
                        DocumentDetail documentDetail2 = (DocumentDetail) obj3;
                        if (StringsKt.equals(documentDetail2.getDocumentType(), docFragment.mDocType, true)) {
                            if (documentDetail2.getDocStatus() == KycVerificationStatus.Verified.getValue() || documentDetail2.getDocStatus() == KycVerificationStatus.InProcess.getValue()) {
                                arrayList3.add(documentDetail2);
                            }
                        }
                    }
                    list10.addAll(arrayList3);
                    boolean verified = false;
                    List<KycTabModel> list11 = docFragment.mTabList;
                    // verified is true only when the tab list has more than two entries and index 2
                    // has Verified status.
                    if (list11 != null && list11.size() > 2 && list11.get(2).status == KycVerificationStatus.Verified.getValue()) {
                        verified = true;
                    }
                    // When the country requires points, a total below 100 opens KycPointsDialog
                    // and a total of 100 or more refreshes documents and tabs. For example, 99
                    // shows the dialog and 100 refreshes. The verified flag plays no part on this
                    // path.
                    if (CountryManager.getInstance().getCountryConfigStore().isPointsRequired()) {
                        if (KycStatusUtils.getKycStatus().getTotalPoints() < 100) {
                            FragmentActivity activity2 = docFragment.getActivity();
                            if (activity2 != null) {
                                new KycPointsDialog(activity2, docFragment).show();
                                return;
                            }
                            return;
                        }
                        docFragment.refreshDocuments();
                        KycActivity kycActivity4 = (KycActivity) docFragment.getActivity();
                        if (kycActivity4 != null) {
                            kycActivity4.refreshTabFragment();
                            return;
                        }
                        return;
                    }
                    // Without a points rule, a verified third tab shows the info dialog; otherwise
                    // documents and tabs are refreshed.
                    if (verified) {
                        KycActivity kycActivity5 = (KycActivity) docFragment.getActivity();
                        if (kycActivity5 != null) {
                            kycActivity5.showKycInfoDialog();
                            return;
                        }
                        return;
                    }
                    docFragment.refreshDocuments();
                    KycActivity kycActivity6 = (KycActivity) docFragment.getActivity();
                    if (kycActivity6 != null) {
                        kycActivity6.refreshTabFragment();
                        return;
                    }
                    return;
                }
                // Any other document type returns without changing the list or the UI.
                return;
            }
            default: {
                // Loads the next history page. pageNumber is incremented before the request, so a
                // screen on page 1 asks for page 2, and the increment happens even when presenter
                // is null.
                PortfolioHistoryActivity portfolioHistoryActivity = (PortfolioHistoryActivity) this.target;
                portfolioHistoryActivity.pageNumber++;
                int page = portfolioHistoryActivity.pageNumber;
                HistoryPresenter<PortfolioHistoryActivity> presenter = portfolioHistoryActivity.presenter;
                if (presenter != null) {
                    // The request always uses HistoryType.ALL together with the activity's current
                    // pageSize.
                    int value = ralrevik.application.data.remote.apimanager.HistoryType.ALL.getValue();
                    String coinSymbol = portfolioHistoryActivity.coinSymbol;
                    // checkNotNull throws when coinSymbol is null, and by then pageNumber has
                    // already advanced.
                    Intrinsics.checkNotNull(coinSymbol);
                    presenter.fetchHistory(coinSymbol, page, portfolioHistoryActivity.pageSize, value);
                    return;
                }
                return;
            }
        }
    }
}
