package app.event

import android.os.Bundle
import suspendwindow.EventDispatcher

/**
 * Carries a pushed order ("orderId", "type") from the push thread to the float window, which
 * shows it as new order, refund or cancelled refund.
 */
class MessageBus private constructor() {

    fun post(event: Bundle) {
        EventDispatcher.orderEvent().postValue(event)
    }

    companion object {
        private val bus = MessageBus()

        fun get(): MessageBus = bus
    }
}
