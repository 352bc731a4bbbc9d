package suspendwindow

import android.os.Bundle
import androidx.lifecycle.MutableLiveData

/**
 * The float window's inputs, observed by SuspendwindowService: whether the view shows, whether it
 * is added to the window, the pushed order, the status text, and whether a tap stays put instead
 * of opening the main screen.
 */
object EventDispatcher {
    private val showFloatView = MutableLiveData<Boolean>()
    private val attachFloatView = MutableLiveData<Boolean>()
    private val orderEvent = MutableLiveData<Bundle>()
    private val statusMessage = MutableLiveData<String>()
    private val leftCanViewPage = MutableLiveData<Boolean>()

    fun showFloatView(): MutableLiveData<Boolean> = showFloatView

    fun attachFloatView(): MutableLiveData<Boolean> = attachFloatView

    fun orderEvent(): MutableLiveData<Bundle> = orderEvent

    fun statusMessage(): MutableLiveData<String> = statusMessage

    fun leftCanViewPage(): MutableLiveData<Boolean> = leftCanViewPage
}
