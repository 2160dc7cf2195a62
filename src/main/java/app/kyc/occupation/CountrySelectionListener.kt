package app.kyc.occupation

/**
 * The host of the KYC country picker (CountryListBottomSheet). The first commit's sheet keeps it
 * and calls nothing on it, so the type declares no members.
 */
interface CountrySelectionListener
