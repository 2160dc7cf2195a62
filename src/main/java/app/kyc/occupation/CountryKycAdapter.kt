/*
 * Binds a list of country KYC documents to rows of the country list sheet. Each row shows the
 * document's display name and, only when the country configuration enables points, its point
 * value. A null list gives zero rows.
 */
package app.kyc.occupation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemCountryListBinding
import viewholder.BaseViewHolder
import ralrevik.application.R
import ralrevik.application.data.managers.CountryManager
import ralrevik.application.data.models.country.CountryKYC

class CountryKycAdapter(
    private val mActivity: CountryListBottomSheet,
    private val items: ArrayList<CountryKYC>?
) :
    RecyclerView.Adapter<BaseViewHolder>() {
    private val displayItems: List<CountryKYC>? = items

    class CountryKycViewHolder(itemView: View) : BaseViewHolder(itemView)

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        /**
         * The cast relies on the holder having been inflated from item_country_list, which
         * onCreateViewHolder always does.
         */
        val binding = holder.binding as ItemCountryListBinding
        /**
         * Forces every binding expression to be evaluated again, because a recycled holder still
         * holds values from another position.
         */
        binding.invalidateAll()
        binding.setBottomSheet(mActivity)
        val data = displayItems?.get(position)
        /**
         * Both branches set the visibility of the points views on every bind, so a recycled row
         * never keeps the state it had at its old position. If data is null, the points text reads
         * "null".
         */
        if (CountryManager.getInstance().countryConfigStore.isPointsEnabled()) {
            binding.tvPoints.visibility = View.VISIBLE
            binding.pointsView.visibility = View.VISIBLE
            binding.tvPoints.text = data?.point.toString()

        } else {
            binding.tvPoints.visibility = View.GONE
            binding.pointsView.visibility = View.GONE
        }
        binding.tvDocName.text = data?.docDisplayName
    }

    override fun getItemCount() = displayItems?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return CountryKycViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_country_list, parent, false)
        )
    }
}
