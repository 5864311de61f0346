/*
 * Sends debug messages to Logcat; a null message is logged as the text null.
 */
package lk.bhasha.dinamina.utill;

import android.util.Log;

/**
 * The app's debug log.
 */
public class BhashaLog {

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
