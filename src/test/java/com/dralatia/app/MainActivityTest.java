/*
 * Robolectric tests that launching MainActivity moves seeded session fields from the default
 * SharedPreferences into FlutterSharedPreferences under a flutter. prefix and empties the old
 * file, while zero values stay where they are.
 */
package com.dralatia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final SharedPreferences legacy = PreferenceManager.getDefaultSharedPreferences(app);

    /**
     * Checks that the launcher intent targets MainActivity, runs the activity through create,
     * start and resume via setup(), then returns everything in the Flutter file.
     */
    private Map<String, ?> launch() {
        // This is null when no launcher activity is declared, which makes the next line fail.
        var intent = app.getPackageManager().getLaunchIntentForPackage("com.dralatia.app");
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildActivity(MainActivity.class, intent).setup();
        return app.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE).getAll();
    }

    @Test
    public void launchMovesSession() {
        legacy.edit().putString("active_session_access_token", "a").putString("active_session_refresh_token", "r")
                .putLong("active_session_token_issued_at", 5).putInt("active_session_token_expires_in", 6)
                .putInt("active_session_user_id", 7).commit();
        // Ints 6 and 7 must come back as Long, because Map.equals finds Integer 6 unequal to 6L.
        assertEquals(Map.of("flutter.active_session_access_token", "a", "flutter.active_session_refresh_token", "r",
                "flutter.active_session_token_issued_at", 5L, "flutter.active_session_token_expires_in", 6L,
                "flutter.active_session_user_id", 7L), launch());
        assertTrue(legacy.getAll().isEmpty());
    }

    @Test
    public void zerosMoveNothing() {
        legacy.edit().putLong("active_session_token_issued_at", 0).putInt("active_session_user_id", 0).commit();
        assertTrue(launch().isEmpty());
        // Both zero entries are left in the old file.
        assertEquals(2, legacy.getAll().size());
    }
}
