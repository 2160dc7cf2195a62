package ralrevik.application.ui.activity

import android.content.Context
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.util.Log
import android.widget.FrameLayout

/** The scanner's area: [flash] is the device's torch (the first camera with a flash unit). */
class ScannerView(context: Context) : FrameLayout(context) {

    /** Whether the torch is on; setting it turns the torch on or off (nothing happens without one). */
    var flash: Boolean = false
        set(value) {
            field = value
            setTorch(value)
        }

    private fun setTorch(on: Boolean) {
        val manager = context.getSystemService(CameraManager::class.java) ?: return
        try {
            val cameraId = manager.cameraIdList.firstOrNull {
                manager.getCameraCharacteristics(it).get(CameraCharacteristics.FLASH_INFO_AVAILABLE) == true
            } ?: return
            manager.setTorchMode(cameraId, on)
        } catch (e: CameraAccessException) {
            Log.w("ScannerView", "Torch unavailable", e)
        } catch (e: IllegalArgumentException) {
            Log.w("ScannerView", "Torch unavailable", e)
        }
    }
}
