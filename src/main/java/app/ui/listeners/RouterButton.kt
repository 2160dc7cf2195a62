package app.ui.listeners

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import ralrevik.application.R

/**
 * A button whose tap is one case of the shared click listeners, named in its layout: `router`
 * ("action" ClickActionRouter, "view" ViewClickRouter, "dispatch2" ClickDispatcher2) and
 * `routerKind`. The case runs on the fragment that shows the button, or on its activity when no
 * fragment does.
 */
class RouterButton(context: Context, attrs: AttributeSet?) : AppCompatButton(context, attrs) {

    private val router: String
    private val kind: Int

    init {
        val values = context.obtainStyledAttributes(attrs, R.styleable.RouterButton)
        try {
            router = values.getString(R.styleable.RouterButton_router) ?: "action"
            kind = values.getInt(R.styleable.RouterButton_routerKind, 0)
        } finally {
            values.recycle()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val target: Any = runCatching { FragmentManager.findFragment<Fragment>(this) }.getOrNull() ?: activityOf(context) ?: return
        setOnClickListener(
            when (router) {
                "view" -> ViewClickRouter(target, kind)
                "dispatch2" -> ClickDispatcher2(target, kind)
                else -> ClickActionRouter(target, kind)
            }
        )
    }

    private fun activityOf(context: Context): Activity? = when (context) {
        is Activity -> context
        is ContextWrapper -> activityOf(context.baseContext)
        else -> null
    }
}
