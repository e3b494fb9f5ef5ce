/*
 * Registers itself as the given channel's stream handler on construction, then holds the event
 * sink only while a listener is subscribed.
 */
package iap

import io.flutter.plugin.common.EventChannel

class EventStreamHandler(channel: EventChannel) : EventChannel.StreamHandler {

    init {
        channel.setStreamHandler(this)
    }

    var eventSink: EventChannel.EventSink? = null
        private set

    override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
        eventSink = events
    }

    override fun onCancel(arguments: Any?) {
        eventSink = null
    }
}
