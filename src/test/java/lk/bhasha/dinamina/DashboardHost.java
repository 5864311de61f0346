package lk.bhasha.dinamina;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import lk.bhasha.dinamina.activities.DashboardActivity;
import lk.bhasha.dinamina.model.NewsCategorie.Categorie;
import lk.bhasha.dinamina.utill.MediaService;

/**
 * Takes the part of Android that Robolectric leaves out, and no more: a new process's statics, a
 * bound MediaService's binder, running the services that the app starts, finishing its AsyncTasks,
 * and the stream's media info for the shadow media player, which stands in for the device's.
 */
public class DashboardHost {

    public static final String STREAM = "https://s2.radio.co/s997790e15/listen";
    public final Application app = RuntimeEnvironment.getApplication();
    public final MediaService service;
    private int startId;
    private ActivityController<? extends Activity> last;

    public DashboardHost() {
        DashboardActivity.playerStatus = true;
        MediaService.mMediaPlayer = null;
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(STREAM), new ShadowMediaPlayer.MediaInfo(3600000, 0));
        service = Robolectric.buildService(MediaService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MediaService.class), service.onBind(null));
    }

    /** Starts the manifest's launcher activity, as Android does. */
    public <T extends Activity> T launch() throws Exception {
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Starts the activity that the app asked for last. */
    public <T extends Activity> T startNext() throws Exception {
        return start(shadowOf(app).getNextStartedActivity());
    }

    @SuppressWarnings("unchecked")
    private <T extends Activity> T start(Intent intent) throws Exception {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        last = controller;
        finishBackgroundWork();
        return controller.get();
    }

    /** Closes the activity started last, as the system does when the user leaves it. */
    public void closeLast() {
        last.pause().stop().destroy();
    }

    /** Waits for the AsyncTasks executed so far, then runs what they posted to the main thread. */
    public static void finishBackgroundWork() throws Exception {
        FutureTask<Void> marker = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(marker);
        marker.get(20, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Delivers each intent that the app started the service with, as Android would. */
    public void runStartedServices() {
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            service.onStartCommand(intent, 0, ++startId);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public void disconnectNetwork() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    public static List<String> tabTitles(Activity dashboard) {
        TabLayout tabs = dashboard.findViewById(R.id.tab_layout_activity_dashboard);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(((TextView) tabs.getTabAt(i).getCustomView()).getText().toString());
        }
        return titles;
    }

    /** The drawer's category rows; the footer is left out. */
    public static List<String> drawerRows(Activity dashboard) {
        ListAdapter rows = ((ListView) dashboard.findViewById(R.id.listview_drawer)).getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getCount(); i++) {
            if (rows.getItem(i) instanceof Categorie) {
                names.add(((Categorie) rows.getItem(i)).getName());
            }
        }
        return names;
    }
}
