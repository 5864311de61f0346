/*
 * Tests the live button, the media service and its notification together under Robolectric.
 * DashboardHost binds and runs the service, and the shadow media player does the playback.
 * Playback starts when the dashboard's static live button is clicked and the queued start intents
 * are then delivered to the service. The tests cover toggling from the button and from broadcasts,
 * replacing the player on a second play command, the no-internet dialog, opening the app from a
 * broadcast, and ending playback when the dashboard is destroyed.
 */
package lk.bhasha.dinamina;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.ImageButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import lk.bhasha.dinamina.activities.DashboardActivity;
import lk.bhasha.dinamina.utill.MediaService;

/** The live button and the notification's controls. */
@RunWith(RobolectricTestRunner.class)
public class LiveRadioTest {

    private DashboardHost host;
    private NotificationManager notifications;

    @Before
    public void setUp() {
        host = new DashboardHost();
        notifications = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static int shownIcon(ImageButton button) {
        // The background records which drawable resource it was made from, so the play or pause
        // icon can be compared by resource id.
        return shadowOf(button.getBackground()).getCreatedFromResId();
    }

    /** Starts the dashboard and plays the stream from its live button. */
    private DashboardActivity playing() throws Exception {
        DashboardActivity dashboard = host.launch();
        // The click only queues a service start, and the next line delivers it.
        DashboardActivity.ibLive.performClick();
        host.runStartedServices();
        return dashboard;
    }

    private void broadcast(String action) {
        host.app.sendBroadcast(new Intent(action));
        // Idling the main looper delivers the broadcast to its receivers before the test reads any
        // state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void liveButtonPlaysThenPauses() throws Exception {
        playing();
        ImageButton live = DashboardActivity.ibLive;
        assertTrue(MediaService.getmMediaPlayer().isPlaying());
        assertTrue(live.isEnabled());
        assertEquals(R.drawable.radio_pause, shownIcon(live));
        // Playing posts exactly one notification.
        assertEquals(1, shadowOf(notifications).size());

        live.performClick();

        assertFalse(MediaService.getmMediaPlayer().isPlaying());
        assertTrue(live.isEnabled());
        assertEquals(R.drawable.radio_play, shownIcon(live));
        // Pausing keeps that notification, and no second channel is created.
        assertEquals(1, shadowOf(notifications).size());
        assertEquals(1, shadowOf(notifications).getNotificationChannels().size());
    }

    @Test
    public void aSecondPlayCommandReleasesTheFirstPlayer() throws Exception {
        playing();
        MediaPlayer first = MediaService.getmMediaPlayer();

        // A play/pause command sent straight to the service with a new start id while a player
        // already exists.
        host.service.onStartCommand(new Intent("action_play_pause"), 0, 9);
        shadowOf(Looper.getMainLooper()).idle();

        // END is the shadow player's state after release, so the first player was released and a
        // new one is playing.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertTrue(MediaService.getmMediaPlayer().isPlaying());
    }

    @Test
    public void offlineTapShowsNoInternet() throws Exception {
        host.launch();
        // Going offline after launch leaves the dashboard built, but makes the network check fail
        // when the button is tapped.
        host.disconnectNetwork();

        DashboardActivity.ibLive.performClick();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("අන්තර්ජාල සම්බන්ධතාවයක් නොමැත", shadowOf(dialog).getMessage().toString());
        // With no network the button stays enabled and no player is created.
        assertTrue(DashboardActivity.ibLive.isEnabled());
        assertNull(MediaService.getmMediaPlayer());
    }

    @Test
    public void notificationPlayPauseAndStop() throws Exception {
        playing();
        ImageButton live = DashboardActivity.ibLive;

        broadcast("action_play_pause");
        assertFalse(MediaService.getmMediaPlayer().isPlaying());
        assertEquals(R.drawable.radio_play, shownIcon(live));

        broadcast("action_play_pause");
        assertTrue(MediaService.getmMediaPlayer().isPlaying());
        assertEquals(R.drawable.radio_pause, shownIcon(live));

        // Stop clears the player, puts the play icon back and cancels the notification.
        broadcast("action_stop");
        assertNull(MediaService.getmMediaPlayer());
        assertEquals(R.drawable.radio_play, shownIcon(live));
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void notificationOpensTheApp() throws Exception {
        // No dashboard is launched first, so the broadcast alone must start one, with
        // FLAG_ACTIVITY_NEW_TASK as Android requires outside an activity.
        broadcast("action_open_app");

        Intent started = shadowOf(host.app).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void closingTheDashboardEndsThePlayer() throws Exception {
        playing();

        // Pausing, stopping and destroying the dashboard must cancel the notification and make the
        // service stop itself.
        host.closeLast();

        assertEquals(0, shadowOf(notifications).size());
        assertTrue(shadowOf(host.service).isStoppedBySelf());
    }
}
