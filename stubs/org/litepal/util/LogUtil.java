// Stand-in for LitePal's LogUtil: debug lines go to android.util.Log.
package org.litepal.util;

import android.util.Log;

public class LogUtil {
    /**
     * Always logs here; LitePal's LogUtil first checks its log level.
     */
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
