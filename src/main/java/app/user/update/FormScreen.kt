package app.user.update

import app.core.ApiResult
import app.user.UserInfo
import kotlinx.coroutines.flow.Flow

/**
 * The user repository: whether the user is a global (non-Indian) one and their remark, logout,
 * the session, the currency, name and e-mail, the user's status, and clearing what the device keeps.
 * The flows emit Outcomes (Loading, then Success or Failure).
 */
interface FormScreen {
    suspend fun isGlobalUser(): Boolean
    fun submitRemark(remark: String): Flow<Any>
    fun logout(): Flow<Any>
    suspend fun isActiveSession(): Boolean
    suspend fun getCurrency(): String
    fun updateUserDetails(emailId: String, name: String): Flow<Any>
    suspend fun getUserStatus(): ApiResult<String, UserInfo>
    suspend fun clearData()
}
