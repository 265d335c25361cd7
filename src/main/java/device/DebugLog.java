/*
 * Static logging shortcuts over android.util.Log. The two-argument methods take the caller's tag,
 * while the one-argument v, error and debug log under this class's simple name.
 */
package device;

import android.util.Log;

public class DebugLog {
    private static final String TAG = DebugLog.class.getSimpleName();

    public static void verbose(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void v(String msg) {
        Log.v(TAG, msg);
    }

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }
}
