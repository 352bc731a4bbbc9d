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

    // The same events under the names the screens use (shared): Java screens reach the object
    // as INSTANCE, Companion or instance.
    @JvmField
    val instance: EventDispatcher = this

    @JvmField
    val Companion: EventDispatcher = this

    private val foreground = MutableLiveData<Boolean>()

    fun getInstance(): EventDispatcher = this

    /** Whether the app's main screen is in front. */
    fun getForeground(): MutableLiveData<Boolean> = foreground

    fun getFloatVisible(): MutableLiveData<Boolean> = showFloatView

    fun getNavigationBlocked(): MutableLiveData<Boolean> = leftCanViewPage

    /** The float window switched on or off: it is added to or removed from the window. */
    fun suspendWindowEvent(): EventDispatcher = this

    fun post(enabled: Boolean) = attachFloatView.postValue(enabled)

    /** The store's status ("营业中" or "休息中") shown on the float window. */
    fun updateWorkStatus(status: String) = statusMessage.postValue(status)

    fun setWorkStatus(status: String) = updateWorkStatus(status)

    fun postStatus(status: String) = updateWorkStatus(status)
}
