package lk.bhasha.sdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the SDK's sign-in service, which can't be had here. It signs nobody in: init only
 * notes that it was called.
 */
public class AuthManager {

    public void init(Context context) {
        Log.d(AuthManager.class.getSimpleName(), "init: stand-in, no sign-in service");
    }
}
