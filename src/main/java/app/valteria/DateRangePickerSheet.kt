/*
 * Shows a bottom sheet where the user picks one of four preset periods or a custom start and end
 * date, keeping the choice in selectedLabel and the visible state (checked radio, bold label,
 * shown or hidden custom row) in the bound views. onViewCreated restores that state from userDate
 * and attaches this sheet as click listener to every row, radio and date field. onClick switches
 * the option, calls clearSelection, and enables the buttons, or disables them for the custom
 * option. Tapping a date field opens a picker whose callback goes to setStartDate or setEndDate,
 * which enable the buttons again once both fields hold text. Each picker's window comes from
 * startCalendar, endCalendar and baseCalendar, with a 365-day cap once the other side is known.
 */
package app.valteria

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.e_2
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.u_2
import args.FragmentArgs
import app.common.nav.DatePickerFragment2
import app.databinding.DateRangeSheetBinding
import clevertap.cache.DispatchTask
import app.fonts.TypefaceHelper
import app.inapp.ActionDispatcher
import app.inapp.ThunkTask
import app.tasks.FontResolver
import app.ui.listeners.ClickDispatcher
import app.ui.listeners.ClickListener
import app.util.DateHelper
import co.belrabex.hyperkyc.ui.FragmentActionClickListener as f_2
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.Calendar
import ralrevik.application.R

/**
 * userDate is the label of an earlier choice: empty selects the seven-day option, any text
 * containing a hyphen is read as a custom "start - end" range, and anything else is compared with
 * the four option strings.
 */
class DateRangePickerSheet(val userDate: String = "") : BottomSheetDialogFragment(),View.OnClickListener {

    /**
     * Initial value of the start picker, moved by setStartDate; once startText is set, its millis
     * are the end picker's lower bound and, plus 365 days, a candidate upper bound.
     */
    val startCalendar: Calendar = Calendar.getInstance()
    /**
     * Initial value of the end picker; setEndDate does not change it. When endText is set, its
     * millis are the start picker's upper bound and, minus 365 days, a candidate lower bound.
     */
    val endCalendar: Calendar = Calendar.getInstance()
    /**
     * Fixed in onViewCreated; its millis are the earliest bound of every picker window except the
     * bounded end picker, which starts at startCalendar instead.
     */
    val baseCalendar = Calendar.getInstance()
    /**
     * DateHelper.convertDate output of the start text, not the shown text; a non-empty value
     * switches the end picker to its bounded window.
     */
    var startText:String = ""
    var endText:String = ""
    /**
     * One of the option strings, the custom string once both dates exist, a single formatted date
     * while only one exists, or the raw userDate when the sheet opens.
     */
    var selectedLabel = ""
    /**
     * Set only from an incoming custom range, as the two converted texts joined by " - ";
     * clearSelection empties it.
     */
    var rangeText:String = ""
    companion object {
        const val defaultFlag = 0
    }

    /**
     * Assigned in onCreateView; every other method reads it, so none may run before the view
     * exists, or the lateinit access throws.
     */
    lateinit var mBinding:DateRangeSheetBinding
    /**
     * Apply and Cancel are always switched together; the custom option turns both off until both
     * date fields hold text.
     */
    fun setButtonsEnabled(enabled: Boolean) {
        mBinding.layoutButtons.btnApply.isEnabled = enabled
        mBinding.layoutButtons.btnCancel.isEnabled = enabled
    }
    /**
     * Inflates without attaching to container (attachToParent is false), because the fragment adds
     * the returned root itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding= DataBindingUtil.inflate(inflater, R.layout.date_range_sheet, container, false, null)
        return mBinding.root
    }



    /**
     * Runs on every view teardown, however the sheet was closed, so the call below with "back"
     * happens on each close.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        u_2.a(FragmentArgs.getInstance(), this, "back")
    }

    /**
     * Restores the earlier choice before wiring listeners. Both branches attach this sheet to the
     * same twelve views, so any change to that list has to be made in both.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Matching is exact string equality with the resource texts; a label with no hyphen that
        // equals none of the four checks no radio but is still kept in selectedLabel.
        if (userDate.isNotEmpty()) {
            selectedLabel=userDate
            // Any hyphen sends the label here, so it must contain the " - " separator with spaces:
            // "A - B" splits into "A" and "B", while a hyphen without spaces yields one part and
            // index 1 throws.
            if(userDate.trim().contains("-")){
                mBinding.rbCustom.isChecked=true
                // The heavier weight through TypefaceHelper is applied only on API 28 or newer;
                // onClick later sets the plain bold font without this check.
                if (Build.VERSION.SDK_INT >= 28) {
                    mBinding.tvCustom.typeface = TypefaceHelper.applyWeight(FontResolver.getFont(R.font.nunito_sans_bold,requireContext()))
                }
                mBinding.layoutCustomDate.visibility=View.VISIBLE
                mBinding.tvStartDate.text=userDate.split(" - ")[0]
                mBinding.tvStartDate.isEnabled=true
                mBinding.tvEndDate.text=userDate.split(" - ")[1]
                mBinding.tvEndDate.isEnabled=true
                // A non-empty endText from this line is what later bounds the start picker;
                // rangeText is the converted pair, not the shown pair.
                startText= DateHelper.convertDate(mBinding.tvStartDate.text.toString())
                endText= DateHelper.convertDate(mBinding.tvEndDate.text.toString())
                rangeText = "$startText - $endText"
                setButtonsEnabled(true)
            }

            else if(userDate==resources.getString(R.string.last_7_days)) {
                mBinding.rbLast7d.isChecked=true
                if (Build.VERSION.SDK_INT >= 28) {
                    mBinding.tvLast7d.typeface = TypefaceHelper.applyWeight(FontResolver.getFont(R.font.nunito_sans_bold,requireContext()))
                }
            }
            else if(userDate==resources.getString(R.string.last_1_month)){
                mBinding.rbLast1m.isChecked=true
                if (Build.VERSION.SDK_INT >= 28) {
                    mBinding.tvLast1m.typeface = TypefaceHelper.applyWeight(FontResolver.getFont(R.font.nunito_sans_bold,requireContext()))
                }
            }
            else if(userDate==resources.getString(R.string.last_3_months)){
                mBinding.rbLast3m.isChecked=true
                if (Build.VERSION.SDK_INT >= 28) {
                    mBinding.tvLast3m.typeface = TypefaceHelper.applyWeight(FontResolver.getFont(R.font.nunito_sans_bold,requireContext()))
                }
            }else if(userDate==resources.getString(R.string.last_1_year)){
                mBinding.rbLast1y.isChecked=true
                if (Build.VERSION.SDK_INT >= 28) {
                    mBinding.tvLast1y.typeface = TypefaceHelper.applyWeight(FontResolver.getFont(R.font.nunito_sans_bold,requireContext()))
                }
            }
            // Rows and radios share onClick; a row and its radio lead to the same result, so
            // tapping either is enough.
            mBinding.layoutLast7d.setOnClickListener(this)
            mBinding.layoutLast1m.setOnClickListener(this)
            mBinding.layoutLast3m.setOnClickListener(this)
            mBinding.layoutLast1y.setOnClickListener(this)
            mBinding.layoutCustom.setOnClickListener(this)
            mBinding.rbLast7d.setOnClickListener(this)
            mBinding.rbLast1m.setOnClickListener(this)
            mBinding.rbLast3m.setOnClickListener(this)
            mBinding.rbLast1y.setOnClickListener(this)
            mBinding.rbCustom.setOnClickListener(this)
            mBinding.tvStartDate.setOnClickListener(this)
            mBinding.tvEndDate.setOnClickListener(this)

        }else{
            // An empty userDate selects the seven-day option.
            selectedLabel = resources.getString(R.string.last_7_days)
            mBinding.rbLast7d.isChecked=true
            if (Build.VERSION.SDK_INT >= 28) {
                mBinding.tvLast7d.typeface = TypefaceHelper.applyWeight(FontResolver.getFont(R.font.nunito_sans_bold,requireContext()))
            }
            mBinding.layoutLast7d.setOnClickListener(this)
            mBinding.layoutLast1m.setOnClickListener(this)
            mBinding.layoutLast3m.setOnClickListener(this)
            mBinding.layoutLast1y.setOnClickListener(this)
            mBinding.layoutCustom.setOnClickListener(this)
            mBinding.rbLast7d.setOnClickListener(this)
            mBinding.rbLast1m.setOnClickListener(this)
            mBinding.rbLast3m.setOnClickListener(this)
            mBinding.rbLast1y.setOnClickListener(this)
            mBinding.rbCustom.setOnClickListener(this)
            mBinding.tvStartDate.setOnClickListener(this)
            mBinding.tvEndDate.setOnClickListener(this)
        }
        // Operator form of Calendar.set(year, month, date): moves baseCalendar to a fixed first
        // day while keeping the current time of day. It runs here, before any click can open a
        // picker.
        baseCalendar[2014, Calendar.JANUARY] = 1
            // Both buttons start enabled in every branch, including when no option matched the
            // incoming label.
            mBinding.layoutButtons.btnApply.isEnabled=true
            mBinding.layoutButtons.btnCancel.isEnabled = true
        // Apply, Cancel and Reset each get a listener built from this sheet and a different
        // integer.
        mBinding.layoutButtons.btnApply.setOnClickListener(ClickDispatcher(this, 19))
        mBinding.layoutButtons.btnCancel.setOnClickListener(ClickListener(this, 11))

        mBinding.tvReset.setOnClickListener(f_2(this, 18))
    }
    /**
     * Resets the shown dates, rangeText, startText and endText. Every option click calls this, so switching
     * options always drops a partly chosen custom range.
     */
    fun clearSelection(){
        // Emptying both texts makes isRangeComplete false, so setStartDate or setEndDate cannot
        // enable the buttons until both dates are picked again.
        mBinding.tvStartDate.text=""
        mBinding.tvEndDate.text=""
        rangeText = ""
        startText = ""
        endText = ""
    }
    /**
     * Checks the shown texts, not startText or endText, so an end date counts here even though
     * setEndDate never fills endText.
     */
    fun isRangeComplete(): Boolean {
        return mBinding.tvStartDate.text.toString().isNotEmpty() && mBinding.tvEndDate.text.toString().isNotEmpty()
    }
    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    /**
     * Both pickers' callbacks pass (selectedYear, selectedMonth, selectedDay), so in this method
     * day holds the year and year holds the day; formatDate receives them in that order.
     */
    fun setEndDate(day: Int, month: Int, year: Int) {
        mBinding.tvEndDate.text=DateHelper.formatDate(day, month, year, true)
        // Only when both fields hold text does the label become the custom string and do the
        // buttons come back on.
        if (isRangeComplete()) {

            selectedLabel = resources.getString(R.string.custom)
            setButtonsEnabled(true)
        }else{
            // With the end text just set, the range is incomplete only when the start field is
            // empty (as long as formatDate returns text), so the label becomes the formatted end
            // date alone.
            if(mBinding.tvStartDate.text.isNotEmpty()){
                selectedLabel = selectedLabel+" - "+DateHelper.formatDate(day, month, year, true)
            }else {

                selectedLabel = DateHelper.formatDate(day, month, year, true)
            }
        }
    }

    /**
     * Updates the shown start, startText and startCalendar together, so a later end picker is
     * bounded from this date.
     */
    fun setStartDate(day: Int, month: Int, year: Int) {
        mBinding.tvStartDate.text=DateHelper.formatDate(day, month, year, true)
        startText= DateHelper.convertDate(mBinding.tvStartDate.text.toString())
        // The end picker's window starts here (arguments in formatDate's order: year, 1-based month, day).
        startCalendar.set(day, month - 1, year)
        // Same rule as setEndDate: a complete range sets the custom label and enables both
        // buttons.
        if (isRangeComplete()) {
            setButtonsEnabled(true)
            selectedLabel = resources.getString(R.string.custom)
        }else{
            // In the incomplete case the final assignment decides the label, so it always ends as
            // the formatted start date alone.
            if(mBinding.tvEndDate.text.isNotEmpty()){
                val text = selectedLabel
                selectedLabel = DateHelper.formatDate(day, month, year, true)+" - "+text
            }
            selectedLabel = DateHelper.formatDate(day, month, year, true)

        }
    }
    /**
     * Dispatches on the clicked view. Each option branch sets selectedLabel, bolds its own text
     * and sets the others to regular, checks only its own radio, shows or hides the custom row,
     * and calls clearSelection last.
     */
    override fun onClick(v: View?) {
        when (v) {
            // Only the radio is matched here; layoutLast7d has its own branch below with the same
            // body, so a change to one must be copied to the other.
            mBinding.rbLast7d -> {
                selectedLabel = resources.getString(R.string.last_7_days)
                mBinding.tvLast7d.typeface = FontResolver.getFont(R.font.nunito_sans_bold,requireContext())
                mBinding.tvLast1m.typeface = FontResolver.getFont(R.font.nunito_sans,requireContext())
                mBinding.tvLast3m.typeface = FontResolver.getFont(R.font.nunito_sans,requireContext())
                mBinding.tvLast1y.typeface = FontResolver.getFont(R.font.nunito_sans,requireContext())

                mBinding.tvCustom.typeface = FontResolver.getFont(R.font.nunito_sans,requireContext())
                mBinding.rbLast7d.isChecked=true
                mBinding.rbLast1m.isChecked=false
                mBinding.rbLast3m.isChecked=false
                mBinding.rbLast1y.isChecked=false
                mBinding.rbCustom.isChecked=false
                mBinding.layoutCustomDate.visibility=View.GONE
                setButtonsEnabled(true)
                clearSelection()
            }
            mBinding.rbLast1m, mBinding.layoutLast1m -> {
                selectedLabel = resources.getString(R.string.last_1_month)
                mBinding.tvLast1m.typeface = FontResolver.getFont(R.font.nunito_sans_bold,requireContext())
                mBinding.tvLast7d.typeface = FontResolver.getFont(R.font.nunito_sans,requireContext())
                mBinding.tvLast3m.typeface = FontResolver.getFont(R.font.nunito_sans,requireContext())
                mBinding.tvLast1y.typeface = FontResolver.getFont(R.font.nunito_sans,requireContext())

                mBinding.tvCustom.typeface = FontResolver.getFont(R.font.nunito_sans,requireContext())
                mBinding.rbLast7d.isChecked=false
                mBinding.rbLast1m.isChecked=true
                mBinding.rbLast3m.isChecked=false
                mBinding.rbLast1y.isChecked=false
                mBinding.rbCustom.isChecked=false
                mBinding.layoutCustomDate.visibility=View.GONE
                setButtonsEnabled(true)
                clearSelection()
            }
            mBinding.rbLast3m, mBinding.layoutLast3m -> {
                selectedLabel = resources.getString(R.string.last_3_months)
                mBinding.tvLast3m.typeface = FontResolver.getFont(R.font.nunito_sans_bold,requireContext())
                mBinding.tvLast1m.typeface = FontResolver.getFont(R.font.nunito_sans,requireContext())
                mBinding.tvLast7d.typeface = FontResolver.getFont(R.font.nunito_sans,requireContext())
                mBinding.tvLast1y.typeface = FontResolver.getFont(R.font.nunito_sans,requireContext())

                mBinding.tvCustom.typeface = FontResolver.getFont(R.font.nunito_sans,requireContext())
                mBinding.rbLast7d.isChecked=false
                mBinding.rbLast1m.isChecked=false
                mBinding.rbLast3m.isChecked=true
                mBinding.rbLast1y.isChecked=false
                mBinding.rbCustom.isChecked=false
                mBinding.layoutCustomDate.visibility=View.GONE
                setButtonsEnabled(true)
                clearSelection()
            }
            mBinding.rbLast1y, mBinding.layoutLast1y -> {
                selectedLabel = resources.getString(R.string.last_1_year)
                mBinding.tvLast1y.typeface = FontResolver.getFont(R.font.nunito_sans_bold,requireContext())
                mBinding.tvLast1m.typeface = FontResolver.getFont(R.font.nunito_sans,requireContext())
                mBinding.tvLast7d.typeface = FontResolver.getFont(R.font.nunito_sans,requireContext())
                mBinding.tvLast3m.typeface = FontResolver.getFont(R.font.nunito_sans,requireContext())

                mBinding.tvCustom.typeface = FontResolver.getFont(R.font.nunito_sans,requireContext())
                mBinding.rbLast7d.isChecked=false
                mBinding.rbLast1m.isChecked=false
                mBinding.rbLast3m.isChecked=false
                mBinding.rbLast1y.isChecked=true
                mBinding.rbCustom.isChecked=false
                mBinding.layoutCustomDate.visibility=View.GONE
                setButtonsEnabled(true)
                clearSelection()
            }
            // Picking custom empties both dates and turns Apply and Cancel off; setStartDate or
            // setEndDate turns them on again once both fields hold text.
            mBinding.rbCustom, mBinding.layoutCustom -> {
                selectedLabel = resources.getString(R.string.custom)
                mBinding.tvCustom.typeface = FontResolver.getFont(R.font.nunito_sans_bold,requireContext())
                mBinding.tvLast1m.typeface = FontResolver.getFont(R.font.nunito_sans,requireContext())
                mBinding.tvLast7d.typeface = FontResolver.getFont(R.font.nunito_sans,requireContext())
                mBinding.tvLast1y.typeface = FontResolver.getFont(R.font.nunito_sans,requireContext())

                mBinding.tvLast3m.typeface = FontResolver.getFont(R.font.nunito_sans,requireContext())
                mBinding.rbLast7d.isChecked=false
                mBinding.rbLast1m.isChecked=false
                mBinding.rbLast3m.isChecked=false
                mBinding.rbLast1y.isChecked=false
                mBinding.rbCustom.isChecked=true
                mBinding.layoutCustomDate.visibility=View.VISIBLE
                setButtonsEnabled(false)

                clearSelection()
            }
            // Reached for the seven-day row, because the first branch lists only its radio.
            mBinding.layoutLast7d -> {
                selectedLabel = resources.getString(R.string.last_7_days)
                mBinding.tvLast7d.typeface = FontResolver.getFont(R.font.nunito_sans_bold,requireContext())
                mBinding.tvLast1m.typeface = FontResolver.getFont(R.font.nunito_sans,requireContext())
                mBinding.tvLast3m.typeface = FontResolver.getFont(R.font.nunito_sans,requireContext())
                mBinding.tvLast1y.typeface = FontResolver.getFont(R.font.nunito_sans,requireContext())

                mBinding.tvCustom.typeface = FontResolver.getFont(R.font.nunito_sans,requireContext())
                mBinding.rbLast7d.isChecked=true
                mBinding.rbLast1m.isChecked=false
                mBinding.rbLast3m.isChecked=false
                mBinding.rbLast1y.isChecked=false
                mBinding.rbCustom.isChecked=false
                mBinding.layoutCustomDate.visibility=View.GONE
                setButtonsEnabled(true)
                clearSelection()
            }
            // The field is restyled and disabled before the picker opens; a disabled view no
            // longer delivers clicks to onClick until it is enabled again.
            mBinding.tvStartDate -> {
                mBinding.tvStartDate.typeface = FontResolver.getFont(R.font.nunito_sans_semibold,requireContext())
                mBinding.tvStartDate.setTextColor(resources.getColor(R.color.black))
                mBinding.tvStartDate.setHintTextColor(resources.getColor(R.color.black))
                mBinding.tvStartDate.isEnabled=false
                // endText is set only in onViewCreated, from an incoming custom range, and
                // clearSelection empties it. Which window applies therefore depends on
                // that value, not on the text shown in tvEndDate.
                if(endText.isEmpty()) {

                    // Without endText, the start window runs from baseCalendar to the current
                    // time.
                    DatePickerFragment2(requireContext(),
                            { selectedYear: Int, selectedMonth: Int, selectedDay: Int -> setStartDate(selectedYear, selectedMonth, selectedDay) }, startCalendar, baseCalendar.timeInMillis, System.currentTimeMillis(), DispatchTask(this,14)
                    ).show(childFragmentManager, "start_date")
                }
                else{
                    // The window runs from max(endCalendar minus 365 days, baseCalendar) to
                    // endCalendar, where 31536000000 ms is 365 × 86,400,000. For example, with
                    // endCalendar ten days after baseCalendar, the subtraction falls before
                    // baseCalendar, so the lower bound is baseCalendar.
                    DatePickerFragment2(requireContext(),
                        { selectedYear: Int, selectedMonth: Int, selectedDay: Int -> setStartDate(selectedYear, selectedMonth, selectedDay)}, startCalendar, if(endCalendar.timeInMillis-31536000000>baseCalendar.timeInMillis) endCalendar.timeInMillis-31536000000 else baseCalendar.timeInMillis,
                        endCalendar.timeInMillis,ThunkTask(this,10)
                    ).show(childFragmentManager, "start_date")
                }
            }

            // Same restyle and disable as the start field, then picks the window from startText.
            mBinding.tvEndDate -> {
                mBinding.tvEndDate.typeface = FontResolver.getFont(R.font.nunito_sans_semibold,requireContext())
                mBinding.tvEndDate.setTextColor(resources.getColor(R.color.black))
                mBinding.tvEndDate.setHintTextColor(resources.getColor(R.color.black))
                mBinding.tvEndDate.isEnabled=false

                // Without startText, the end window runs from baseCalendar to the current time.
                if(startText.isEmpty()) {
                    DatePickerFragment2(requireContext(),
                            { selectedYear: Int, selectedMonth: Int, selectedDay: Int -> setEndDate(selectedYear, selectedMonth, selectedDay) }, endCalendar,baseCalendar.timeInMillis, System.currentTimeMillis(), ActionDispatcher(this,16)
                    ).show(childFragmentManager, "end_date")
                }else{
                    // The window runs from startCalendar to min(startCalendar plus 365 days, now).
                    // For a start 100 days ago the sum lies in the future, so the bound is now;
                    // for a start 400 days ago the bound is start plus 365 days, 35 days ago.
                    DatePickerFragment2(requireContext(),
                            { selectedYear: Int, selectedMonth: Int, selectedDay: Int -> setEndDate(selectedYear,selectedMonth, selectedDay)}, endCalendar, startCalendar.timeInMillis,if((startCalendar.timeInMillis+31536000000)>System.currentTimeMillis()) System.currentTimeMillis() else 31536000000+startCalendar.timeInMillis,
                        e_2(this,20)
                    ).show(childFragmentManager, "end_date")

                }
            }
        }
    }

}
