// Stand-in for the Facebook SDK's metadata view observer, under the app's renamed package (not served here):
// keeps in memory the e-mail or phone typed into a text field; nothing leaves the machine.
package tracking

import android.widget.EditText

class ViewObserver {
    /** What was read, by kind ("em" an e-mail, "ph" a phone number). */
    val userData: MutableMap<String, String> = mutableMapOf()

    fun process(view: EditText) {
        val text = view.text?.toString()?.trim().orEmpty()
        when {
            text.contains('@') -> userData["em"] = text.lowercase()
            text.isNotEmpty() && text.all { it.isDigit() || it == '+' || it == ' ' || it == '-' } ->
                userData["ph"] = text.filter { it.isDigit() }
        }
    }
}
