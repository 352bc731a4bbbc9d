/*
 * A touch listener for a view placed through WindowManager. On down it records the finger's screen
 * position and the window's origin. On move, once the finger has passed the touch slop, it shifts
 * the window by the finger's offset. On up it either stores the new origin in MMKV or performs a
 * click.
 */
package suspendwindow

import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import com.tencent.mmkv.MMKV
import kotlin.math.abs

/**
 * Moves the float window with the finger and saves where it was dropped ("suspendedWindowX",
 * "suspendedWindowY"), so the next add puts it back there. A touch that does not move is a click.
 */
class DragTouchListener(
    private val layoutParams: WindowManager.LayoutParams,
    private val windowManager: WindowManager,
    private val kv: MMKV
) : View.OnTouchListener {
    private var downX = 0f
    private var downY = 0f
    private var startX = 0
    private var startY = 0
    private var dragging = false

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                downY = event.rawY
                startX = layoutParams.x
                startY = layoutParams.y
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - downX
                val dy = event.rawY - downY
                val slop = ViewConfiguration.get(v.context).scaledTouchSlop
                // Once dragging is set it stays set until the next down, so later moves under the
                // slop still follow the finger. For example, with a slop of 8 and startX of 100, a
                // move of dx 5 does nothing, and a move of dx 12 sets x to 112.
                if (dragging || abs(dx) > slop || abs(dy) > slop) {
                    dragging = true
                    layoutParams.x = startX + dx.toInt()
                    layoutParams.y = startY + dy.toInt()
                    windowManager.updateViewLayout(v, layoutParams)
                }
            }
            MotionEvent.ACTION_UP -> {
                if (dragging) {
                    kv.encode("suspendedWindowX", layoutParams.x)
                    kv.encode("suspendedWindowY", layoutParams.y)
                } else {
                    v.performClick()
                }
            }
        }
        // Returning true consumes every event, which is why a click has to be triggered by
        // performClick on up.
        return true
    }
}
