// Stand-in for the Flutter engine's io.flutter.plugin.common.BinaryMessenger: the engine side
// implements it. The real one carries encoded bytes to a BinaryMessageHandler; this one is handed
// the channel's own handler (a MethodChannel.MethodCallHandler or an EventChannel.StreamHandler,
// or null to remove it) under the channel's name, and the engine side calls it directly.
package io.flutter.plugin.common;

public interface BinaryMessenger {

    void setMessageHandler(String channel, Object handler);
}
