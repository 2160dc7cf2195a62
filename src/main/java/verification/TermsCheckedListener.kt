package verification

import android.widget.CompoundButton
import prefs.PreferenceStore

/** Remembers whether the user accepted the terms ("prefTermsAccepted"). */
class TermsCheckedListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        PreferenceStore.putBoolean("prefTermsAccepted", isChecked)
    }
}
