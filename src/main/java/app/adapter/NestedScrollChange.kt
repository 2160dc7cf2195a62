package app.adapter

import androidx.core.widget.NestedScrollView

/**
 * The shrunk `NestedScrollView.c_2` listener: told the new and old vertical scroll of a
 * NestedScrollView ([d]). It is a NestedScrollView.OnScrollChangeListener, so it is set on the view as is.
 */
fun interface NestedScrollChange : NestedScrollView.OnScrollChangeListener {
    fun d(view: NestedScrollView, scrollY: Int, oldScrollY: Int)

    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) =
        d(v, scrollY, oldScrollY)
}
