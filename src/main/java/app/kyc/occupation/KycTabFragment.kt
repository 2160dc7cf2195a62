package app.kyc.occupation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import ralrevik.application.data.managers.CountryManager
import ralrevik.application.data.managers.KycStatusUtils
import ralrevik.application.ui.kyc.kycGlobal.KycTabModel

/**
 * The KYC steps as tabs (personal details, ID document, address proof), the personal tab showing
 * the declaration (OccupationFundsFragment) once the country configuration is known, the others
 * their step's documents (KycDocFragment), each marked with its status from the cached KYC status.
 * [selectedTab] is the step to show; [updateSelectedTab] moves the tabs there.
 */
class KycTabFragment : Fragment() {

    @JvmField
    var selectedTab = 0

    /** The steps and their status codes, in tab order. */
    @JvmField
    var tabList: MutableList<KycTabModel> = buildTabs()

    private var tabs: TabLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val tabLayout = TabLayout(context)
        STEPS.forEach { tabLayout.addTab(tabLayout.newTab().setText(it.first)) }
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = showStep(tab.position)
            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
        root.addView(tabLayout)
        root.addView(FrameLayout(context).apply { id = R_ID_CONTAINER })
        tabs = tabLayout
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateSelectedTab()
    }

    override fun onDestroyView() {
        tabs = null
        super.onDestroyView()
    }

    /** Moves the tabs to [selectedTab] and shows its step. */
    fun updateSelectedTab() {
        val tabLayout = tabs ?: return
        val index = selectedTab.coerceIn(0, STEPS.size - 1)
        if (tabLayout.selectedTabPosition != index) tabLayout.getTabAt(index)?.select() else showStep(index)
    }

    /** Reads the steps' statuses again and shows the selected step anew. */
    fun refreshTabFragment() {
        tabList = buildTabs()
        updateSelectedTab()
    }

    private fun showStep(position: Int) {
        selectedTab = position
        KycDocFragment.POSITION = position
        if (!isAdded || childFragmentManager.isStateSaved) return
        // The personal step is the declaration (occupation and source of funds), whose options the
        // country configuration lists; the other steps are documents.
        val step = if (position == 0 && CountryManager.getInstance().getCountryConfig().data != null) {
            OccupationFundsFragment().apply { arguments = Bundle().apply { putString("docType", STEPS[0].second) } }
        } else {
            KycDocFragment.newInstance(STEPS[position].second, tabList)
        }
        childFragmentManager.beginTransaction().replace(R_ID_CONTAINER, step).commitNow()
    }

    companion object {
        /** The steps' titles and document types. */
        @JvmField
        val STEPS = listOf("Personal" to "Personal", "ID Document" to "IDdocument", "Address Proof" to "AddressProof")

        private val R_ID_CONTAINER = View.generateViewId()

        /** Each step's status: the verification status for the personal step, the document's status for the others. */
        @JvmStatic
        fun buildTabs(): MutableList<KycTabModel> {
            val status = KycStatusUtils.getKycStatus()
            return STEPS.mapIndexed { index, step ->
                if (index == 0) KycTabModel(status?.verificationStatus ?: 0)
                else KycTabModel(KycStatusUtils.getDocumentStatus(step.second))
            }.toMutableList()
        }
    }
}
