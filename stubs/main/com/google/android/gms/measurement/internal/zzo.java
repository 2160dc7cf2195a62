// Stand-in for Firebase Analytics' internal AppMetadata, zzo (the measurement SDK is not served here): the values the app's parcel creator reads.
package com.google.android.gms.measurement.internal;

import java.util.List;

/** The app's metadata as the measurement service receives it in a parcel; it only keeps the values. */
public final class zzo {
    public final String packageName;
    public final String appId;
    public final String appVersion;
    public final String installSource;
    public final long maxAge;
    public final long currentValidationTime;
    public final String serviceName;
    public final boolean sendBirthdayEvents;
    public final boolean ageGateEnabled;
    public final long referenceValue;
    public final String appName;
    public final long deferredReset;
    public final long resetTime;
    public final int staleWindowThreshold;
    public final boolean deferredConsent;
    public final boolean disableDeferredReset;
    public final String regionTag;
    public final Boolean isFirstApp;
    public final long resetCountingFrom;
    public final List<String> entries;
    public final String sessionTag;
    public final String consentSettings;
    public final String consentState;
    public final String originTag;
    public final boolean deferredStorage;
    public final long rollingWindow;
    public final int defaultRollingWindow;
    public final String customLabel;
    public final int hmacRotationInterval;
    public final long minHmacLength;
    public final String serverLabel;
    public final String extraLabel;

    @SuppressWarnings("unchecked")
    public zzo(String packageName, String appId, String appVersion, String installSource, long maxAge,
               long currentValidationTime, String serviceName, boolean sendBirthdayEvents, boolean ageGateEnabled,
               long referenceValue, String appName, long deferredReset, long resetTime, int staleWindowThreshold,
               boolean deferredConsent, boolean disableDeferredReset, String regionTag, Boolean isFirstApp,
               long resetCountingFrom, List entries, String sessionTag, String consentSettings, String consentState,
               String originTag, boolean deferredStorage, long rollingWindow, int defaultRollingWindow,
               String customLabel, int hmacRotationInterval, long minHmacLength, String serverLabel, String extraLabel) {
        this.packageName = packageName;
        this.appId = appId;
        this.appVersion = appVersion;
        this.installSource = installSource;
        this.maxAge = maxAge;
        this.currentValidationTime = currentValidationTime;
        this.serviceName = serviceName;
        this.sendBirthdayEvents = sendBirthdayEvents;
        this.ageGateEnabled = ageGateEnabled;
        this.referenceValue = referenceValue;
        this.appName = appName;
        this.deferredReset = deferredReset;
        this.resetTime = resetTime;
        this.staleWindowThreshold = staleWindowThreshold;
        this.deferredConsent = deferredConsent;
        this.disableDeferredReset = disableDeferredReset;
        this.regionTag = regionTag;
        this.isFirstApp = isFirstApp;
        this.resetCountingFrom = resetCountingFrom;
        this.entries = entries;
        this.sessionTag = sessionTag;
        this.consentSettings = consentSettings;
        this.consentState = consentState;
        this.originTag = originTag;
        this.deferredStorage = deferredStorage;
        this.rollingWindow = rollingWindow;
        this.defaultRollingWindow = defaultRollingWindow;
        this.customLabel = customLabel;
        this.hmacRotationInterval = hmacRotationInterval;
        this.minHmacLength = minHmacLength;
        this.serverLabel = serverLabel;
        this.extraLabel = extraLabel;
    }
}
