package app.kyc.occupation

import ralrevik.application.data.models.country.FundsSources
import ralrevik.application.data.models.country.OccupationOptions

/** What OccupationFundsListDialog reports: the occupation or the source of funds picked. */
interface OnOccupationFundsListener {
    fun onOccupationSelected(mOccupation: OccupationOptions)
    fun onFundsSourceSelected(mFunds: FundsSources)
}
