/*
 * Hosts AddressFormFragment in a bare FragmentActivity under Robolectric and reads its views
 * through the fragment's binding. The first test uses a tagged coin: the tag field shows, the
 * fields count as filled only once both address and tag are set, and submitAddress both posts the
 * address as a fragment result and stores a contact. The second follows the scan button through
 * the app's permission dialog, the system request and the scanner's reply. Each test sets the
 * selected coin in CoinManager before the fragment is added.
 */
package addressform

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import androidx.fragment.app.FragmentActivity
import database.ContactManager
import app.ui.dialog.PermissionDialog
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import ralrevik.application.ui.activity.ScannerActivity
import ralrevik.application.R
import ralrevik.application.data.managers.CoinManager
import ralrevik.application.data.models.wallet.Coin

@RunWith(RobolectricTestRunner::class)
class AddressFormFragmentTest {

    @Test
    fun aTaggedCoinsAddressIsSubmittedOnceAddressAndTagAreFilled() {
        // A tagSystemName of "dt" makes XRP a tagged coin, which is why etTag is expected to be
        // visible.
        CoinManager.setSelectedCoin(Coin("XRP", 6).apply { tagSystemName = "dt" })
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The app theme is applied to the activity before the fragment's views are inflated.
        activity.setTheme(R.style.Theme_Ralrevik)
        val form = AddressFormFragment()
        var result: String? = null
        // Registered before the fragment is added, so any result posted under RESULT_KEY is
        // captured in result.
        activity.supportFragmentManager.setFragmentResultListener(AddressFormFragment.RESULT_KEY, activity) { _, bundle ->
            result = bundle.getString("address")
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, form).commitNow()
        val binding = form.binding!!
        assertEquals(View.VISIBLE, binding.etTag.visibility)

        binding.inputField.setText("rHb9CJAWyB4rj91VRWn96DkukG4bwdtyTh")
        assertFalse(form.areFieldsFilled())
        binding.etTag.setText("1234")
        assertTrue(form.areFieldsFilled())

        // The submitted string is the address, then the coin's formatted tag separator, then the
        // tag; with "dt" the expected result shows this gives "?dt=1234" at the end.
        val address = "rHb9CJAWyB4rj91VRWn96DkukG4bwdtyTh" + form.selectedCoin!!.tagSystemNameWithFormat + "1234"
        form.submitAddress(address)
        // Runs whatever submitAddress left queued on the main looper before result is read.
        ShadowLooper.idleMainLooper()
        assertEquals("rHb9CJAWyB4rj91VRWn96DkukG4bwdtyTh?dt=1234", result)
        // The contact is stored under the full tagged string and the coin's symbol.
        assertNotNull(ContactManager.findContact(address, "XRP"))
    }

    /** Scan asks for the camera first; the scanner opens once the user has allowed it, and its address fills the field. */
    @Test
    fun scanOpensTheScannerOnceTheCameraIsAllowed() {
        CoinManager.setSelectedCoin(Coin("BTC", 8))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(R.style.Theme_Ralrevik)
        val form = AddressFormFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, form).commitNow()
        form.binding!!.scanButton.performClick()
        (ShadowDialog.getLatestDialog() as PermissionDialog).confirm()
        val screen = shadowOf(activity)
        // The system's prompt, and not yet the scanner.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, screen.nextStartedActivityForResult.intent.action)
        // nextStartedActivityForResult removes the entry it returns, so this null shows the
        // permission request is the only activity started so far.
        assertNull(screen.nextStartedActivityForResult)

        val asked = screen.lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.CAMERA), asked.requestedPermissions)
        // The grant is recorded in the shadow application before the result is delivered, so a
        // permission check inside the callback also sees it granted.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        @Suppress("DEPRECATION")
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        val scanner = screen.nextStartedActivityForResult
        assertEquals(ScannerActivity::class.java.name, scanner.intent.component?.className)
        // The scanned address comes back with spaces around it, and the field is expected to hold
        // it trimmed.
        screen.receiveResult(scanner.intent, Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", " 1BoatSLRHtKNngkdXEeobR76b53LETtpyT "))
        assertEquals("1BoatSLRHtKNngkdXEeobR76b53LETtpyT", form.binding!!.inputField.text.toString())
    }
}
