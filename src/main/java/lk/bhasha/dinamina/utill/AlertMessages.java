package lk.bhasha.dinamina.utill;

import android.app.Activity;
import android.app.AlertDialog;

import lk.bhasha.dinamina.R;
import lk.bhasha.sdk.SettRenderingEngine;

/**
 * Dialogs shown to the user.
 */
public class AlertMessages {

    /**
     * Tells, in Sinhala, that there is no internet connection.
     */
    public static void showNoInternetSI(Activity activity) {
        SettRenderingEngine renderingEngine = new SettRenderingEngine(activity);
        new AlertDialog.Builder(activity)
                .setMessage(renderingEngine.getSettString(activity.getString(R.string.text_no_internet_si)))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
