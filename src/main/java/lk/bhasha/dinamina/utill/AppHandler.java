package lk.bhasha.dinamina.utill;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * App-wide helpers: the chosen language, screenshots and analytics.
 */
public class AppHandler {

    public static final String PREFERENCES = "Dinamina";
    public static final String KEY_LANGUAGE = "selected_language";

    /**
     * "en", "si" or "ta", as SettingsActivity saved it; "si" until a language is chosen.
     */
    public static String getSelelctedLanguage(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(KEY_LANGUAGE, "si");
    }

    /**
     * A bitmap of the activity's window as it is drawn now.
     */
    public static Bitmap takeScreenshot(Activity activity) {
        View view = activity.getWindow().getDecorView().getRootView();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static void sendFirebaseAnalytics(Context context, String screen, String category) {
        Bundle params = new Bundle();
        params.putString("screen_name", screen);
        params.putString("category", category);
        FirebaseAnalytics.getInstance(context).logEvent("screen_view", params);
    }
}
