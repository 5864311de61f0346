/*
 * Shows the saved language as a checked radio button. On any change it saves the new code under
 * AppHandler's preference key, then replaces itself with a fresh DashboardActivity, so the
 * dashboard is built again after the choice is stored.
 */
package lk.bhasha.dinamina.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.RadioGroup;

import lk.bhasha.dinamina.R;
import lk.bhasha.dinamina.utill.AppHandler;

/**
 * Chooses the app's language, saves it and goes back to a new dashboard.
 */
public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        RadioGroup languages = (RadioGroup) findViewById(R.id.rg_language);
        // A saved value other than "en" or "ta", the "si" default included, checks the Sinhala
        // button.
        switch (AppHandler.getSelelctedLanguage(this)) {
            case "en":
                languages.check(R.id.rb_english);
                break;
            case "ta":
                languages.check(R.id.rb_tamil);
                break;
            default:
                languages.check(R.id.rb_sinhala);
        }
        // The listener is set after the first check, so restoring the saved choice neither saves
        // it again nor restarts the dashboard.
        languages.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                String language = checkedId == R.id.rb_english ? "en" : checkedId == R.id.rb_tamil ? "ta" : "si";
                getSharedPreferences(AppHandler.PREFERENCES, MODE_PRIVATE).edit()
                        .putString(AppHandler.KEY_LANGUAGE, language).apply();
                // apply() has already updated the in-memory preferences, so any read of the
                // language from here on sees the new code even before it reaches disk.
                startActivity(new Intent(getApplicationContext(), DashboardActivity.class));
                finish();
            }
        });
    }
}
