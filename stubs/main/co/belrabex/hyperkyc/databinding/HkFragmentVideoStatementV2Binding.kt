// Stand-in for the KYC vendor SDK's video-statement screen view binding (the SDK's own screen; not
// rebuilt here): only what the app's click glue hands on.
package co.belrabex.hyperkyc.databinding

import android.view.View

class HkFragmentVideoStatementV2Binding(@JvmField val root: View)
