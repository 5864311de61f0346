/*
 * Drives the app under Robolectric through DashboardHost. Each test builds a new host, launches
 * the launcher activity and reads the resulting views. The tests check the default categories in
 * tab and drawer order with the Sinhala footer, and that a drawer tap selects the matching page
 * and closes the drawer. They also check that choosing English in settings gives a new dashboard
 * with the English footer, that About shows the bitmap kept on the application, and
 * TimeFormatter's outputs and the rendered month names.
 */
package lk.bhasha.dinamina;

import static lk.bhasha.dinamina.DashboardHost.drawerRows;
import static lk.bhasha.dinamina.DashboardHost.tabTitles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import lk.bhasha.dinamina.activities.AboutActivity;
import lk.bhasha.dinamina.activities.DashboardActivity;
import lk.bhasha.dinamina.activities.SettingsActivity;
import lk.bhasha.dinamina.configs.PuvathController;
import lk.bhasha.dinamina.utill.AppHandler;
import lk.bhasha.dinamina.utill.TimeFormatter;

/** The dashboard on a fresh install, its drawer, settings, about, and the time formats. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /**
     * Expected titles in order, the latest category first; the tabs and the drawer rows must both
     * equal this list exactly.
     */
    static final String[] DEFAULTS = {"නවතම", "පුවත්", "දේශපාලන", "විශේෂාංග", "දේශීය", "ව්‍යාපාර", "විදෙස්",
            "ක්‍රීඩා", "නීතිය", "කාටූන්", "ඕපාදූප", "විනෝදාස්වාද"};

    private DashboardHost host;

    @Before
    public void setUp() {
        // A new host per test resets the dashboard's player flag and the service's player, so no
        // test depends on another's leftovers.
        host = new DashboardHost();
    }

    private static String footer(DashboardActivity dashboard) {
        return ((TextView) dashboard.findViewById(R.id.txt_footer_text)).getText().toString();
    }

    @Test
    public void freshInstallShowsDefaultCategoriesAndSinhalaFooter() throws Exception {
        DashboardActivity dashboard = host.launch();

        assertEquals(Arrays.asList(DEFAULTS), tabTitles(dashboard));
        assertEquals(Arrays.asList(DEFAULTS), drawerRows(dashboard));
        assertEquals("සැකසුම්", footer(dashboard));
    }

    @Test
    public void drawerTapShowsThatCategoryAndClosesTheDrawer() throws Exception {
        DashboardActivity dashboard = host.launch();
        DrawerLayout drawer = dashboard.findViewById(R.id.drawer_layout);
        ListView rows = dashboard.findViewById(R.id.listview_drawer);
        drawer.openDrawer(GravityCompat.START, false);
        assertTrue(drawer.isDrawerOpen(rows));

        // The row and the page share index 3, so this relies on the drawer rows and the pager
        // pages being in the same order.
        rows.performItemClick(rows.getChildAt(3), 3, 0);
        // The drawer slides shut as it is drawn: let the slide's time pass, then draw once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppHandler.takeScreenshot(dashboard);
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pager = dashboard.findViewById(R.id.viewpager_activity_dashboard);
        assertEquals(3, pager.getCurrentItem());
        android.support.v4.app.Fragment page =
                (android.support.v4.app.Fragment) pager.getAdapter().instantiateItem(pager, 3);
        assertEquals(DEFAULTS[3], ((TextView) page.getView()).getText().toString());
        assertFalse(drawer.isDrawerOpen(rows));
    }

    @Test
    public void choosingEnglishGivesADashboardWithTheEnglishFooter() throws Exception {
        DashboardActivity dashboard = host.launch();
        dashboard.findViewById(R.id.txt_footer_text).performClick();
        // The footer opens settings and finishes the dashboard, so the settings intent is the next
        // started activity.
        assertTrue(dashboard.isFinishing());

        SettingsActivity settings = host.startNext();
        // Clicking the radio button fires the group's change listener, which saves "en" and queues
        // the next dashboard.
        settings.findViewById(R.id.rb_english).performClick();
        assertTrue(settings.isFinishing());

        DashboardActivity next = host.startNext();
        assertEquals("Settings", footer(next));
    }

    @Test
    public void aboutShowsTheStoredScreenshot() throws Exception {
        DashboardActivity dashboard = host.launch();
        // Launching alone stores no screenshot on the application.
        assertNull(((PuvathController) dashboard.getApplication()).getScreenShot());

        shadowOf(dashboard).clickMenuItem(R.id.action_about);
        AboutActivity about = host.startNext();

        ImageView shown = about.findViewById(R.id.img_screenshot);
        assertSame(((PuvathController) about.getApplication()).getScreenShot(),
                ((BitmapDrawable) shown.getDrawable()).getBitmap());
        // The about text is the app name and the package's versionName joined by one space.
        assertEquals("Newsline 1.0", ((TextView) about.findViewById(R.id.txt_about)).getText().toString());
    }

    @Test
    public void timeFormats() throws Exception {
        host.launch();

        // Anything under one second reads as now.
        assertEquals("now", TimeFormatter.millisToLong(999));
        assertEquals("මිනිත්තු 1 කට පෙර", TimeFormatter.millisToLong(90000));
        // Two days and one hour is reported in whole days, so the extra hour is dropped.
        assertEquals("දින 2 කට පෙර", TimeFormatter.millisToLong(2 * TimeFormatter.ONE_DAY + TimeFormatter.ONE_HOUR));
        // 3725000 ms is 3600 s plus 120 s plus 5 s, giving one hour, two minutes and five seconds.
        assertEquals("1 hour, 2 minutes and 5 seconds ago", TimeFormatter.millisToLongDHMS(3725000));
        // One day plus 30000 ms leaves out the zero hours and minutes and joins the two parts with
        // "and".
        assertEquals("1 day and 30 seconds ago", TimeFormatter.millisToLongDHMS(TimeFormatter.ONE_DAY + 30000));
        assertEquals("now", TimeFormatter.millisToLongDHMS(500));

        // GregorianCalendar months are zero-based, so 2 is March; a date with minutes but no
        // seconds parses, while text not in this pattern gives null.
        assertEquals(new GregorianCalendar(2024, 2, 5, 14, 30).getTime(), TimeFormatter.convertStringToDate("2024-03-05 14:30"));
        assertNull(TimeFormatter.convertStringToDate("5 March"));
        Date date = new GregorianCalendar(2024, 2, 5, 14, 30, 15).getTime();
        // Text in Date.toString() form comes back as year-month-day with seconds, while text
        // already in that form gives null.
        assertEquals("2024-03-05 14:30:15", TimeFormatter.converdatetoServer(date.toString()));
        assertNull(TimeFormatter.converdatetoServer("2024-03-05 14:30:15"));

        // Exactly twelve rendered names, checked at the first and the last index.
        String[] months = DashboardActivity.getRenderedMonthArray();
        assertEquals(12, months.length);
        assertEquals("ජනවාරි", months[0]);
        assertEquals("දෙසැම්බර්", months[11]);
    }
}
