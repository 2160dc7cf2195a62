package com.google.firebase.messaging;

import crypto.CryptoSdkInit;
import com.google.gson.JsonObject;
import java.util.concurrent.Callable;
import ralrevik.application.data.remote.apimanager.responses.VerifyAccountCodeByRequestType;

/**
 * App code that the shrinker placed in Firebase's package: the whitelist-address verification
 * request (the OTP screen's WhiteListAddress route). It checks the code of the verification
 * [requestId] made for the address [guid] of the coin [currency].
 */
public final class K_2 implements Callable<VerifyAccountCodeByRequestType> {
    private final String code;
    private final String currency;
    private final String requestType;
    private final String guid;
    private final String requestId;
    private final int attempt;

    public K_2(String code, String currency, String requestType, String guid, String requestId, int attempt) {
        this.code = code;
        this.currency = currency;
        this.requestType = requestType;
        this.guid = guid;
        this.requestId = requestId;
        this.attempt = attempt;
    }

    @Override
    public VerifyAccountCodeByRequestType call() {
        JsonObject body = new JsonObject();
        body.addProperty("verificationId", requestId == null ? "" : requestId);
        body.addProperty("code", code == null ? "" : code);
        body.addProperty("currency", currency == null ? "" : currency);
        body.addProperty("requestType", requestType);
        body.addProperty("guid", guid == null ? "" : guid);
        body.addProperty("attempt", attempt);
        return CryptoSdkInit.getInstance().post("api/v1/auth/otp/verify", body, VerifyAccountCodeByRequestType.class);
    }
}
