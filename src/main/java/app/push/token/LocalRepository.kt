/*
 * Implements Repository against the SDK. initialize checks that the SDK is enabled for this
 * instance before starting it, and each storage or token call looks up the SDK repository for the
 * same context and instance afresh instead of caching it.
 */
package app.push.token

import android.content.Context
import sdk.SdkFacade
import sdk.SecurityViewModel
import app.logging.Logger2
import app.coreutils.SdkUtils
import model.AccountViewModel
import core.model.SdkInstance

class LocalRepository(val context: Context, val sdkInstance: SdkInstance) :
    Repository {
    override fun initialize(): Boolean {
        // When the SDK is disabled, this logs and returns false without calling initializeSdk, so
        // the SDK stays uninitialized.
        if (!SdkUtils.isSdkEnabled(sdkInstance)) {
            Logger2.log(sdkInstance.logger, 0, SecurityViewModel.instance, 3)
            return false
        }

        SdkUtils.initializeSdk(context, sdkInstance)
        return true
    }

    override fun getStorage(): AccountViewModel {
        return SdkFacade.getRepository(context, sdkInstance).getAccountViewModel()
    }

    override fun saveToken(token: String) {
        SdkFacade.getRepository(context, sdkInstance).saveToken(token)
    }

    override fun getToken(): String {
        return SdkFacade.getRepository(context, sdkInstance).getTokenInfo().token
    }
}
