/*
 * Registers itself on the given EventChannel and keeps the sink while Flutter listens; it is reset
 * to null on cancel, so senders must null-check it.
 */
package app.packageinfo

import io.flutter.plugin.common.EventChannel

class EventStreamHandler(channel: EventChannel) : EventChannel.StreamHandler {

    var eventSink: EventChannel.EventSink? = null

    init {
        channel.setStreamHandler(this)
    }

    override fun onListen(arguments: Any?, events: EventChannel.EventSink) {
        eventSink = events
    }

    override fun onCancel(arguments: Any?) {
        eventSink = null
    }
}
