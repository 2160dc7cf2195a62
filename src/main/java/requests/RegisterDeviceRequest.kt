package requests

import android.os.Build

/** The device a number is verified on (POST api/v1/auth/device): its app-made uuid and its model. */
class RegisterDeviceRequest(
    val model: String = Build.MANUFACTURER + " " + Build.MODEL,
    val osVersion: String = Build.VERSION.RELEASE ?: "",
) {
    private var uuid: String = ""

    fun setUuid(uuid: String) {
        this.uuid = uuid
    }
}
