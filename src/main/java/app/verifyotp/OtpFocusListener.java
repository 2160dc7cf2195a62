/*
 * Sends an "otp-entered" analytics event when the OTP input of a VerifyOTPActivity loses focus
 * while it holds text.
 */
package app.verifyotp;

import android.view.View;

import common.StringUtils;

import ralrevik.application.data.managers.AnalyticsTracker;
import ralrevik.application.data.models.RalreVikEvent;
import ralrevik.application.data.remote.apimanager.AnalyticsProvider;
import ralrevik.application.ui.user.verifyotp.VerifyOTPActivity;

public final class OtpFocusListener implements View.OnFocusChangeListener {

    public final VerifyOTPActivity activity;

    public OtpFocusListener(VerifyOTPActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            // Gaining focus does nothing. Empty text sends nothing, and each later loss of focus
            // with text sends one more event.
            if (!StringUtils.isNullOrEmpty(activity.binding.otpInput.getText().toString())
                    && activity.binding.otpInput.getText().length() > 0) {
                AnalyticsTracker.pushEvent(new RalreVikEvent(AnalyticsProvider.CleverTapAnalytics.getValue(), "otp-entered"));
            }
        }
    }
}
