package app.telemetry;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.measurement.internal.zzo;

import java.util.ArrayList;

import parcelling.ParcelReader;

public final class AppMetadataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        String packageName = null;
        String appId = null;
        String appVersion = null;
        String installSource = null;
        String serviceName = null;
        String appName = null;
        String regionTag = null;
        Boolean isFirstApp = null;
        ArrayList entries = null;
        String sessionTag = null;
        String originTag = null;
        String serverLabel = null;
        long maxAge = 0;
        long currentValidationTime = 0;
        long deferredReset = 0;
        long resetTime = 0;
        long resetCountingFrom = 0;
        long rollingWindow = 0;
        long minHmacLength = 0;
        boolean sendBirthdayEvents = true;
        boolean ageGateEnabled = false;
        boolean deferredConsent = true;
        int staleWindowThreshold = 0;
        boolean disableDeferredReset = false;
        boolean deferredStorage = false;
        int hmacRotationInterval = 0;
        long referenceValue = -2147483648L;
        String consentSettings = "";
        String consentState = consentSettings;
        String customLabel = consentState;
        String extraLabel = customLabel;
        int defaultRollingWindow = 100;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case 2:
                    packageName = ParcelReader.readString(header, parcel);
                    continue;
                case 3:
                    appId = ParcelReader.readString(header, parcel);
                    continue;
                case 4:
                    appVersion = ParcelReader.readString(header, parcel);
                    continue;
                case '\u0005':
                    installSource = ParcelReader.readString(header, parcel);
                    continue;
                case '\u0006':
                    maxAge = ParcelReader.readLong(header, parcel);
                    continue;
                case '\u0007':
                    currentValidationTime = ParcelReader.readLong(header, parcel);
                    continue;
                case '\b':
                    serviceName = ParcelReader.readString(header, parcel);
                    continue;
                case '\t':
                    sendBirthdayEvents = ParcelReader.readBoolean(header, parcel);
                    continue;
                case '\n':
                    ageGateEnabled = ParcelReader.readBoolean(header, parcel);
                    continue;
                case '\u000b':
                    referenceValue = ParcelReader.readLong(header, parcel);
                    continue;
                case '\f':
                    appName = ParcelReader.readString(header, parcel);
                    continue;
                case '\r':
                    deferredReset = ParcelReader.readLong(header, parcel);
                    continue;
                case '\u000e':
                    resetTime = ParcelReader.readLong(header, parcel);
                    continue;
                case '\u000f':
                    staleWindowThreshold = ParcelReader.readInt(header, parcel);
                    continue;
                case '\u0010':
                    deferredConsent = ParcelReader.readBoolean(header, parcel);
                    continue;
                case '\u0012':
                    disableDeferredReset = ParcelReader.readBoolean(header, parcel);
                    continue;
                case '\u0013':
                    regionTag = ParcelReader.readString(header, parcel);
                    continue;
                case '\u0015':
                    isFirstApp = ParcelReader.readBooleanObject(header, parcel);
                    continue;
                case '\u0016':
                    resetCountingFrom = ParcelReader.readLong(header, parcel);
                    continue;
                case '\u0017':
                    entries = ParcelReader.readList(header, parcel);
                    continue;
                case '\u0018':
                    sessionTag = ParcelReader.readString(header, parcel);
                    continue;
                case '\u0019':
                    consentSettings = ParcelReader.readString(header, parcel);
                    continue;
                case '\u001a':
                    consentState = ParcelReader.readString(header, parcel);
                    continue;
                case '\u001b':
                    originTag = ParcelReader.readString(header, parcel);
                    continue;
                case '\u001c':
                    deferredStorage = ParcelReader.readBoolean(header, parcel);
                    continue;
                case '\u001d':
                    rollingWindow = ParcelReader.readLong(header, parcel);
                    continue;
                case '\u001e':
                    defaultRollingWindow = ParcelReader.readInt(header, parcel);
                    continue;
                case '\u001f':
                    customLabel = ParcelReader.readString(header, parcel);
                    continue;
                case ' ':
                    hmacRotationInterval = ParcelReader.readInt(header, parcel);
                    continue;
                case '\"':
                    minHmacLength = ParcelReader.readLong(header, parcel);
                    continue;
                case '#':
                    serverLabel = ParcelReader.readString(header, parcel);
                    continue;
                case '$':
                    extraLabel = ParcelReader.readString(header, parcel);
                    continue;
                default:
                    ParcelReader.skip(header, parcel);
                    continue;
            }
        }
        ParcelReader.ensureAtEnd(end, parcel);
        return new zzo(packageName, appId, appVersion, installSource, maxAge, currentValidationTime, serviceName, sendBirthdayEvents, ageGateEnabled, referenceValue, appName, deferredReset, resetTime, staleWindowThreshold, deferredConsent, disableDeferredReset, regionTag, isFirstApp, resetCountingFrom, entries, sessionTag, consentSettings, consentState, originTag, deferredStorage, rollingWindow, defaultRollingWindow, customLabel, hmacRotationInterval, minHmacLength, serverLabel, extraLabel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzo[i];
    }
}
