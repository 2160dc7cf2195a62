// Stand-in for the Facebook SDK's login DeviceAuthDialog (not served here): only the members the app calls; nothing leaves the machine.
package com.facebook.login;

import androidx.fragment.app.DialogFragment;

/** The device-code login dialog; its cancel action closes it. */
public class DeviceAuthDialog extends DialogFragment {

    /** Cancels the login: the dialog closes if it is showing. */
    public void x1() {
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }
}
