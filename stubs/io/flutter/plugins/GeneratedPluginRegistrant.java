// Stand-in for the Flutter tool's generated plugin registrant: no plugins.
package io.flutter.plugins;

public final class GeneratedPluginRegistrant {
    public static void registerWith(io.flutter.app.FlutterActivity activity) {
    }
}
