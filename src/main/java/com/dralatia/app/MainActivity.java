/*
 * On activity creation, copies stored session values from the default SharedPreferences into the
 * "FlutterSharedPreferences" store, then registers the generated plugins. Each copied key gains a
 * "flutter." prefix.
 */
package com.dralatia.app;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import io.flutter.app.FlutterActivity;
import io.flutter.plugins.GeneratedPluginRegistrant;

public class MainActivity extends FlutterActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before the FlutterActivity setup in super.onCreate, so the copied values are
        // already written when that setup begins.
        migrate();
        super.onCreate(savedInstanceState);
        GeneratedPluginRegistrant.registerWith(this);
    }

    // Moves the session values from the default preferences into the store read by Flutter,
    // then clears the old preferences.
    private void migrate() {
        SharedPreferences legacy = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences flutter = getSharedPreferences("FlutterSharedPreferences", MODE_PRIVATE);
        SharedPreferences.Editor editor = flutter.edit();
        boolean mod = false;
        String key;
        long lval;
        int ival;
        key = "active_session_access_token";
        if (legacy.contains(key)) {
            // For example, "active_session_access_token" is stored as
            // "flutter.active_session_access_token".
            editor.putString("flutter." + key, legacy.getString(key, null));
            mod = true;
        }
        key = "active_session_refresh_token";
        if (legacy.contains(key)) {
            editor.putString("flutter." + key, legacy.getString(key, null));
            mod = true;
        }
        key = "active_session_token_issued_at";
        if (legacy.contains(key)) {
            lval = legacy.getLong(key, 0);
            // A stored zero is treated as absent and not copied.
            if (lval != 0) {
                editor.putLong("flutter." + key, lval);
                mod = true;
            }
        }
        key = "active_session_token_expires_in";
        if (legacy.contains(key)) {
            ival = legacy.getInt(key, 0);
            if (ival != 0) {
                // Int values are widened and stored as longs, so an expiry of 3600 is written as
                // 3600L.
                editor.putLong("flutter." + key, ival);
                mod = true;
            }
        }
        key = "active_session_user_id";
        if (legacy.contains(key)) {
            ival = legacy.getInt(key, 0);
            if (ival != 0) {
                editor.putLong("flutter." + key, ival);
                mod = true;
            }
        }
        if (mod) {
            // The legacy store is cleared only when at least one value was copied, and only after
            // the synchronous commit has been called.
            editor.commit();
            legacy.edit().clear().apply();
        }
    }
}
