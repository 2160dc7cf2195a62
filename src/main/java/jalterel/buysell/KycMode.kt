package jalterel.buysell

/** How the quick trade user goes through KYC: the automatic check or the manual (document) flow. */
enum class KycMode { Auto, Manual }
