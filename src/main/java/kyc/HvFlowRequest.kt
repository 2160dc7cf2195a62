package kyc

/**
 * Which KYC flow the server asks a user to go through: the vendor's automatic flow ([Auto], the
 * "AutoKyc" of analytics), its manual document flow ([Manual], "Zerodoc"), or the app's own
 * in-house screens ([InHouse], KycActivity).
 */
enum class HvFlowRequest {
    Auto,
    Manual,
    InHouse;

    companion object {
        /** The flow named by the server's `flow` field; anything unknown is [Auto]. */
        fun from(value: String?): HvFlowRequest =
            entries.firstOrNull { it.name.equals(value, ignoreCase = true) } ?: Auto
    }
}
