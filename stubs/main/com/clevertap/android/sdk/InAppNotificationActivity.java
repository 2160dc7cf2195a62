// Stand-in for the CleverTap SDK's in-app notification activity (not served here): only the members the app calls.
package com.clevertap.android.sdk;

import android.app.Activity;
import android.os.Bundle;

/** The activity an in-app notification is shown in. {@code D1(data)}: the notification was dismissed; the activity closes. */
public class InAppNotificationActivity extends Activity {
    public void D1(Bundle data) {
        finish();
    }
}
