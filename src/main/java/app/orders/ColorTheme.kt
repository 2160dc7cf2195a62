package app.orders

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.Fragment

/**
 * The order lookup page: a field for order ids separated by commas ([binding]'s orderIdsText,
 * first filled from the argument "orderIds") in its [Binding.container].
 */
class ColorTheme : Fragment() {

    /** The page's views. */
    class Binding(val container: LinearLayout, val orderIdsText: EditText)

    private var views: Binding? = null

    /** The page's views; only while its view exists. */
    val binding: Binding
        get() = views ?: throw IllegalStateException("The order lookup page has no view")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val field = EditText(context).apply {
            hint = "Order ids, separated by commas"
            inputType = InputType.TYPE_CLASS_TEXT
            setText(arguments?.getString("orderIds").orEmpty())
        }
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(32, 32, 32, 32)
            addView(field)
        }
        views = Binding(root, field)
        return root
    }

    override fun onDestroyView() {
        views = null
        super.onDestroyView()
    }
}
