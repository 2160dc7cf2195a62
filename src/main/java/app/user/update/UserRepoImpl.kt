/*
 * Implements the user-account operations of FormScreen against the remote UserApi and a local
 * settings store. Network calls run inside FlowHelpers.resultFlow and emit Outcome.Success or
 * Outcome.Failure, while getUserStatus returns an ApiResult directly. Session, currency and region
 * checks read keys from the settings store. logout and clearData wipe that store and both API
 * clients, so local session state is gone once logout's network call succeeds.
 */
package app.user.update

import app.core.ApiResult
import app.core.EnvironmentConfig
import app.core.FlowHelpers
import app.core.Outcome
import dto.UserStatusDto
import kotlinx.coroutines.flow.Flow
import mapper.UserStatusMapper
import app.user.UserInfo
import network.NetResult
import datastore.PreferenceKeys
import datastore.ZSettings as SettingsStore
import remote.UserApi
import ui.callbacks.ApiClient
import ui.callbacks.ApiClient as FApiClient

internal class UserRepoImpl(
    val api: UserApi,
    private val settings: SettingsStore,
    private val apiClient: ApiClient,
    private val fApiClient: FApiClient,
    private val userStatusMapper: UserStatusMapper,
    private val buildKonfig: EnvironmentConfig,
) : FormScreen {
    override suspend fun isGlobalUser(): Boolean {
        val global = settings.store.getString(PreferenceKeys.GLOBAL_USER.key)
        // Any stored value other than "IN", compared case-insensitively, counts as a global user.
        return global.equals("IN", ignoreCase = true).not()
    }

    override fun submitRemark(remark: String): Flow<Any> = FlowHelpers.resultFlow {
        // The remark is sent under the REMARK status name, and only the response message is
        // emitted on success.
        api.updateGlobalUserStatus(
            userStatus = UserStatusTypeDto.REMARK.name,
            globalRemark = remark,
        ).processResponse(transform = { it.message },
            onSuccess = { emit(Outcome.Success(it)) },
            onFailure = { emit(Outcome.Failure(it)) })

    }

    override fun logout(): Flow<Any> = FlowHelpers.resultFlow {
        // A missing session token is sent as an empty string instead of skipping the call.
        val sessionToken = settings.store.getString(PreferenceKeys.SESSION.key) ?: ""
        when (val result = api.logout(sessionToken, buildKonfig.appKey, buildKonfig.appSecret)) {
            is NetResult.Success -> {
                val response = result.value
                // Local data is cleared on any transport success, before the status code is
                // checked, so a non-200 reply still ends the local session.
                clearData()
                // Logout counts as successful only for an HTTP 200 status
                emit(Outcome.Success(response.statusCode == 200))
            }
            is NetResult.Failure -> emit(Outcome.Failure(result.error.message))
        }
    }

    override suspend fun isActiveSession(): Boolean {
        // A session counts as active only when a non-empty token is stored.
        return settings.store.getString(PreferenceKeys.SESSION.key).isNullOrEmpty().not()
    }

    override suspend fun getCurrency(): String =
        settings.store.getString(PreferenceKeys.CURRENCY.key).orEmpty()

    override fun updateUserDetails(emailId: String, name: String): Flow<Any> = FlowHelpers.resultFlow {
        // A status of 201, for example, yields isSuccess false even though the call itself
        // succeeded.
        api.updateUserDetails(email_id = emailId, user_name = name).processResponse(transform = {
            UpdateUserDetails(
                isSuccess = it.statusCode == 200,
                description = it.message
            )
        }, onSuccess = {
            emit(Outcome.Success(it))

        }, onFailure = { emit(Outcome.Failure(it)) })
    }

    override suspend fun getUserStatus(): ApiResult<String, UserInfo> =
        when (val result = api.getUserStatus()) {
            is NetResult.Success -> result.value.data?.let { ApiResult.Success(userStatusMapper.map(it as UserStatusDto)) }
                ?: ApiResult.Failure(result.value.message, result.value.message)
            is NetResult.Failure -> FlowHelpers.failureOf(result.error)
        }


    override suspend fun clearData() {
        settings.clearAll()
        apiClient.clear()
        fApiClient.clear()
    }
}
