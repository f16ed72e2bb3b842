package unnamed;

import android.util.Log;

/**
 * Log helpers: debug and warning lines under a tag, and received settings as "key=value" lines.
 */
public class LogUtils {
    public static void logDebug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void logWarning(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }

    public static void logParam(String key, String value) {
        Log.d("ParamConfig", key + "=" + value);
    }
}
