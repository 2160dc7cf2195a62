// Stand-in for the KYC vendor SDK's web page step view binding (the SDK's own screen; not rebuilt
// here): only what the app's click glue hands on.
package co.belrabex.hyperkyc.databinding

import android.view.View

class HkFragmentWebviewBinding(@JvmField val root: View)
