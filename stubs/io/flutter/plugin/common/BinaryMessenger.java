// Stand-in for the Flutter engine's BinaryMessenger (not served), with the Dart side in place of
// the Dart UI: Dart sends a method call to a channel's handler, and sees every call the app sends.
package io.flutter.plugin.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BinaryMessenger {
    public final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();
    /** Every call the app sent to Dart, as "channel method argument". */
    public final List<String> sent = new ArrayList<>();

    /** Dart calls a method on a channel. */
    public void send(String channel, String method, Object arguments) {
        handlers.get(channel).onMethodCall(new MethodCall(method, arguments), null);
    }
}
