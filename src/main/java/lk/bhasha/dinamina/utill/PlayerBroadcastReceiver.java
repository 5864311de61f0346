/*
 * Handles the "action_stop", "action_play_pause" and "action_open_app" broadcasts sent by the
 * notification buttons. Each broadcast first posts the notification through a bare MediaService so
 * it can borrow its NotificationManager. Stop stops and releases the shared player, clears it,
 * resets the dashboard button and removes all notifications. Play/pause flips the player, updates
 * the dashboard button and playerStatus, and reposts the notification so its icon matches. Open
 * app launches the dashboard.
 */
package lk.bhasha.dinamina.utill;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import lk.bhasha.dinamina.R;
import lk.bhasha.dinamina.activities.DashboardActivity;
import lk.bhasha.dinamina.configs.PuvathController;

public class PlayerBroadcastReceiver extends BroadcastReceiver {


    private PuvathController puvathController;
    NotificationManager mNotificationManager;


    @Override
    public void onReceive(Context context, Intent intent) {
        // CustomNotification is an inner class and needs an outer instance; building it posts the
        // notification before any action is handled.
        MediaService.CustomNotification custom = new MediaService().new CustomNotification(context);
        mNotificationManager = custom.mNotificationManager;

        String action = intent.getAction();
        Log.d(PlayerBroadcastReceiver.class.getSimpleName(), "On receive - action " + action);

        // The intent must carry an action, since it is dereferenced here.
        if (action.equalsIgnoreCase("action_stop")) {
            MediaService.controlMediaPlayer(3);
            MediaService.getmMediaPlayer().release();
            // Clearing the static field means later code sees no player instead of a released one.
            MediaService.mMediaPlayer = null;
            if (DashboardActivity.ibLive != null) {
                DashboardActivity.ibLive.setBackgroundResource(R.drawable.radio_play);
                // playerStatus is true whenever the play icon is shown and false with the pause
                // icon.
                DashboardActivity.playerStatus = true;
            }
            mNotificationManager.cancelAll();
        }
        if (action.equalsIgnoreCase("action_play_pause")) {
            // Needs a live player; after a stop, getmMediaPlayer returns null.
            if (MediaService.getmMediaPlayer().isPlaying()) {
                MediaService.controlMediaPlayer(2);
                if (DashboardActivity.ibLive != null) {
                    DashboardActivity.ibLive.setBackgroundResource(R.drawable.radio_play);
                    DashboardActivity.playerStatus = true;
                }
                // Reposting after pausing lets setListeners read isPlaying as false and show the
                // play icon.
                new MediaService().new CustomNotification(context);
            } else {
                MediaService.controlMediaPlayer(1);
                if (DashboardActivity.ibLive != null) {
                    DashboardActivity.ibLive.setBackgroundResource(R.drawable.radio_pause);
                    DashboardActivity.playerStatus = false;
                }
                new MediaService().new CustomNotification(context);
            }
        }
        if (action.equalsIgnoreCase("action_open_app")) {
            Intent i = new Intent(context, DashboardActivity.class);
            // A receiver's context is not an activity, so the dashboard needs a task of its own.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        }
    }

}
