package lk.bhasha.dinamina.activities;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import lk.bhasha.dinamina.R;
import lk.bhasha.dinamina.configs.PuvathController;

/**
 * Shows the app's name and version, and the screenshot of the dashboard that was stored on the
 * application.
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // the app's own package is always there
        }
        ((TextView) findViewById(R.id.txt_about)).setText(getString(R.string.app_name) + " " + version);
        ((ImageView) findViewById(R.id.img_screenshot))
                .setImageBitmap(((PuvathController) getApplication()).getScreenShot());
    }
}
