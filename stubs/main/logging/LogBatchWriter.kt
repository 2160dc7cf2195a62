// Stand-in for the MoEngage SDK's remote log writer of one instance (not served here).
package logging

import android.content.Context
import core.model.SdkInstance

/** Writes batches of log entries of [sdkInstance] (core.SdkFacade's session keeps them). */
class LogBatchWriter(val context: Context, val sdkInstance: SdkInstance)
