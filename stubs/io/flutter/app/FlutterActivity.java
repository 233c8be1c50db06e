// Stand-in for the Flutter engine's activity, not rebuilt here.
package io.flutter.app;

/**
 * Empty, unlike Flutter's class, which builds its engine and view.
 */
public class FlutterActivity extends android.app.Activity {
}
