package popup

import android.view.View
import android.widget.PopupWindow

/** A popup ([content]) under [anchor]: a tap on the anchor ([handleClick]) opens it when closed and closes it when open. */
class PopupController(private val anchor: View, content: View) {

    val popup = PopupWindow(content, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, true)

    fun handleClick() {
        if (popup.isShowing) popup.dismiss() else popup.showAsDropDown(anchor)
    }
}
