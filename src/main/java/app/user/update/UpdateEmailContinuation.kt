/*
 * Calls the repository API to change the email and turns the result into a flow emission: the
 * returned data value on success, or the error message on failure.
 */
package app.user.update

import app.user.update.EmailUpdateResult as ApiResult
import app.core.flow.emitError
import app.core.flow.emitSuccess
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<String>.UpdateEmailContinuation(repository: UserRepoImpl, email: String, password: String) {
    when (val result = repository.api.updateEmail(email, password)) {
        is ApiResult.Success -> {
            emitSuccess(result.value.data?.value ?: "")
        }

        is ApiResult.Error -> {
            emitError(result.value.message)
        }
    }
}
