package click

import android.os.SystemClock
import android.view.View

/**
 * Sets a click action on a view that ignores a second tap within half a second of the first,
 * so that a double tap submits a form or opens a screen only once. Every method does the same.
 */
object ViewClickHelper {

    @JvmField
    val instance: ViewClickHelper = this

    private const val INTERVAL_MS = 500L

    fun setOnClick(view: View, action: (View) -> Unit) {
        view.setOnClickListener(object : View.OnClickListener {
            private var last = 0L
            override fun onClick(v: View) {
                val now = SystemClock.elapsedRealtime()
                if (last != 0L && now - last < INTERVAL_MS) return
                last = now
                action(v)
            }
        })
    }

    fun setClickListener(view: View, action: (View) -> Unit) = setOnClick(view, action)

    fun setOnSingleClickListener(view: View, action: (View) -> Unit) = setOnClick(view, action)

    fun registerClick(view: View, action: (View) -> Unit) = setOnClick(view, action)

    fun onClick(view: View, action: (View) -> Unit) = setOnClick(view, action)

    @JvmName("onViewClick")
    fun View.onClick(action: (View) -> Unit) = setOnClick(this, action)

    fun click(view: View, action: (View) -> Unit) = setOnClick(view, action)

    fun bind(view: View, action: (View) -> Unit) = setOnClick(view, action)

    fun bindClick(view: View, action: (View) -> Unit) = setOnClick(view, action)

    fun setClick(view: View, action: (View) -> Unit) = setOnClick(view, action)
}
