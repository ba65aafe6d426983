// Stand-in for the registrant that Flutter's tooling generates (not served): it registers the
// app's one plugin, the Umeng Flutter plugin.
package io.flutter.plugins;

import com.umeng.umeng_common_sdk.UmengCommonSdkPlugin;

import io.flutter.embedding.engine.FlutterEngine;

public final class GeneratedPluginRegistrant {
    public static void registerWith(FlutterEngine flutterEngine) {
        flutterEngine.plugins.add(new UmengCommonSdkPlugin());
    }
}
