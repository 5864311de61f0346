package lk.bhasha.dinamina;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Paths;

import newsapi.NewsApiStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import lk.bhasha.dinamina.activities.DashboardActivity;
import lk.bhasha.dinamina.utill.AppHandler;

/**
 * Starts the app in Robolectric as Android does (its Application, then the manifest's launcher
 * activity), with the news API stand-in serving -Dcategories (its default list otherwise), then
 * prints what the dashboard shows and writes a picture of it to target/dashboard.png. The default
 * test run leaves it out; the README's start command names it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        NewsApiStandIn api = new NewsApiStandIn(Paths.get(System.getProperty("categories", "stubs/server/newsapi/categories.json")));
        api.start();
        try {
            DashboardActivity dashboard = new DashboardHost().launch();
            System.out.println("Tabs:        " + DashboardHost.tabTitles(dashboard));
            System.out.println("Drawer rows: " + DashboardHost.drawerRows(dashboard));
            System.out.println("Footer:      " + ((TextView) dashboard.findViewById(R.id.txt_footer_text)).getText());
            System.out.println("Live button: " + (DashboardActivity.ibLive.isEnabled() ? "enabled" : "disabled") + ", showing "
                    + dashboard.getResources().getResourceEntryName(shadowOf(DashboardActivity.ibLive.getBackground()).getCreatedFromResId()));
            try (OutputStream png = new FileOutputStream("target/dashboard.png")) {
                AppHandler.takeScreenshot(dashboard).compress(Bitmap.CompressFormat.PNG, 100, png);
            }
            System.out.println("Picture:     target/dashboard.png");
        } finally {
            api.stop();
        }
    }
}
