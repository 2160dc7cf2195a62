package mapper

import app.kyc.KycStatus
import app.user.UserInfo
import dto.UserStatusDto
import kyc.KycViewModel

/** The user's status as the screens see it: the KYC status read from its JSON, verified once approved. */
class UserStatusMapper {
    fun map(dto: UserStatusDto): UserInfo {
        val status = dto.kycStatus?.let { with(KycViewModel) { it.toKycData() }.status }
        return UserInfo(
            kycStatus = status,
            isEnabled = dto.enabled,
            name = dto.name,
            email = dto.email,
            phone = dto.phone,
            verified = status?.let { it == KycStatus.Approved },
        )
    }
}
