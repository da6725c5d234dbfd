package logging;

import android.util.Log;

/**
 * Writes the app's log lines to the Android log under one tag.
 */
public class Logger {
    private static final String TAG = "SmartSilentMode";

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void logMessage(String message) {
        Log.w(TAG, message);
    }

    public static void logException(Exception e) {
        Log.e(TAG, e.getMessage(), e);
    }
}
