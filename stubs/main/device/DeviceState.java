// Stand-in for the Facebook SDK's emulator check (AppEventUtility), under the app's renamed package (not served
// here): only the members the app calls; nothing leaves the machine.
package device;

import android.os.Build;

/** Whether the app runs on an emulator, judged from the build's fingerprint, model, maker and product. */
public final class DeviceState {

    private DeviceState() {
    }

    public static boolean isEnabled() {
        String fingerprint = Build.FINGERPRINT != null ? Build.FINGERPRINT : "";
        String model = Build.MODEL != null ? Build.MODEL : "";
        String manufacturer = Build.MANUFACTURER != null ? Build.MANUFACTURER : "";
        String brand = Build.BRAND != null ? Build.BRAND : "";
        String device = Build.DEVICE != null ? Build.DEVICE : "";
        return fingerprint.startsWith("generic")
                || fingerprint.startsWith("unknown")
                || model.contains("google_sdk")
                || model.contains("Emulator")
                || model.contains("Android SDK built for x86")
                || manufacturer.contains("Genymotion")
                || (brand.startsWith("generic") && device.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT);
    }
}
