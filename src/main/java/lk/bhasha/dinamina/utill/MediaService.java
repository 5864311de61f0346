/*
 * Streams live audio as an Android service that can be both started and bound. A start command
 * whose action is "action_play_pause" releases any current player, builds a new MediaPlayer on the
 * music stream with a remote source, and prepares it asynchronously. onPrepared then starts
 * playback, posts an ongoing notification and re-enables the dashboard live button. The player
 * sits in a static field shared with PlayerBroadcastReceiver, which drives it through
 * controlMediaPlayer and getmMediaPlayer. CustomNotification builds expanded and collapsed views
 * whose stop and play/pause buttons broadcast "action_stop" and "action_play_pause", with the
 * play/pause icon taken from the player's state.
 */
package lk.bhasha.dinamina.utill;

import android.annotation.SuppressLint;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.RemoteViews;

import java.io.IOException;

import lk.bhasha.dinamina.R;
import lk.bhasha.dinamina.activities.DashboardActivity;
import lk.bhasha.dinamina.configs.PuvathController;

public class MediaService extends Service implements MediaPlayer.OnPreparedListener {

    /**
     * Shared by the service, the notification and the receiver; it is null until the first play
     * command and again after the receiver handles a stop.
     */
    public static MediaPlayer mMediaPlayer = null;
    private static Application application;
    /**
     * Assigned from getApplication() on each start command, so the app's Application class must be
     * a PuvathController or the cast throws ClassCastException.
     */
    private static PuvathController puvathController;
    private final IBinder mBinder = new MediaPlayerServiceBinder();
    private NotificationManager notiManager;
    private Context context;
    private String action;
    /**
     * Filled lazily by the binder's getService on its first call.
     */
    private MediaService mediaService;
    private CustomNotification customNotification;

    /**
     * The platform creates services through this no-argument constructor; PlayerBroadcastReceiver
     * also calls it, only to get an outer instance for building CustomNotification.
     */
    public MediaService() {

    }

    public MediaService(Context cont) {
        context = cont;

    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * Codes are 1 to start, 2 to pause and 3 to stop; any other value does nothing. The static
     * player must be non-null before calling.
     */
    public static void controlMediaPlayer(int value) {
        if (value == 1) {
            mMediaPlayer.start();
        } else if (value == 2) {
            mMediaPlayer.pause();
        } else if (value == 3) {
            mMediaPlayer.stop();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        puvathController = (PuvathController) getApplication();
        Log.d(MediaService.class.getSimpleName(), "On Start Com: " + intent);

        if (intent != null) {
            action = intent.getAction();

            Log.d(MediaService.class.getSimpleName(), "OnStartCommandMethod action : " + action);
            // Intents with no action or another action skip straight to START_STICKY.
            if (action != null && action.equalsIgnoreCase("action_play_pause")) {
                // Every such command creates a fresh player and replaces the static reference,
                // after releasing the one it replaces.
                if (mMediaPlayer != null) {
                    mMediaPlayer.release();
                }
                mMediaPlayer = new MediaPlayer();
                // Registering this service means onPrepared starts playback once the stream is
                // ready.
                mMediaPlayer.setOnPreparedListener(this);
                mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                try {
                    mMediaPlayer.setDataSource("https://s2.radio.co/s997790e15/listen");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Returns at once; no sound plays until onPrepared runs.
                mMediaPlayer.prepareAsync();
            }
        }
        return START_STICKY;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();

        // The constructor posts the notification itself; the object is not kept. The player is now
        // playing, so the pause icon is shown.
        new CustomNotification(
                getApplicationContext());

        // ibLive is a static dashboard view, null when the dashboard has not set it.
        if (DashboardActivity.ibLive != null)
            DashboardActivity.ibLive.setEnabled(true);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Log.d(MediaService.class.getSimpleName(), "OnCreate : ");
    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        Log.d(MediaService.class.getSimpleName(), "MediaServiceOnDestroy");
    }

    public static MediaPlayer getmMediaPlayer() {
        return mMediaPlayer;
    }

    public class CustomNotification extends Notification {
        private Context ctxt;
        NotificationManager mNotificationManager;

        @SuppressLint("NewApi")
        public CustomNotification(Context ctx) {
            /** Constructor */
            ctxt = ctx;

            RemoteViews bpView = new RemoteViews(ctx.getPackageName(),
                    R.layout.notification_layout);
            setListeners(bpView);
            RemoteViews bpViewSmall = new RemoteViews(ctx.getPackageName(),
                    R.layout.notification_layout_small);
            setListenersSmall(bpViewSmall);
            mNotificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification notif = new NotificationCompat.Builder(ctx, "dinamina_noti_channel").setContentTitle("Newsline")
                    .setContentText("Live Broadcast..")
                    .setSmallIcon(R.drawable.notific_icon)
                    .build();
            notif.flags |= Notification.FLAG_ONGOING_EVENT;
            // The expanded layout goes in bigContentView and the small one in contentView, so both
            // sizes carry the buttons.
            notif.bigContentView = bpView;
            notif.contentView = bpViewSmall;
            // The fixed id 0 makes each new CustomNotification replace the previous one, which is
            // how the button icon gets refreshed.
            mNotificationManager.notify(0, notif);

        }

        void setListeners(RemoteViews view) {
            Intent stop = new Intent("action_stop");
            // Both intents share request code 100 but differ in action, so they still produce two
            // separate PendingIntents.
            PendingIntent pStop = PendingIntent.getBroadcast(ctxt, 100, stop, 0);
            view.setOnClickPendingIntent(R.id.bStopNotification, pStop);

            Intent playPause = new Intent(
                    "action_play_pause");
            PendingIntent pPlayPause = PendingIntent.getBroadcast(ctxt, 100,
                    playPause, 0);
            view.setOnClickPendingIntent(R.id.bPlayPauseNotification,
                    pPlayPause);

            // The icon reflects the player at build time; with no player, the layout's own image
            // is left.
            if (mMediaPlayer != null) {
                if (mMediaPlayer.isPlaying()) {
                    view.setImageViewResource(R.id.bPlayPauseNotification,
                            R.drawable.pause_noti);
                } else {
                    view.setImageViewResource(R.id.bPlayPauseNotification,
                            R.drawable.play_noti);
                }
            }

        }

        void setListenersSmall(RemoteViews view) {
            Intent stop = new Intent("action_stop");
            PendingIntent pStop = PendingIntent.getBroadcast(ctxt, 100, stop, 0);
            view.setOnClickPendingIntent(R.id.bStopNotificationSmall, pStop);

            Intent playPause = new Intent(
                    "action_play_pause");
            PendingIntent pPlayPause = PendingIntent.getBroadcast(ctxt, 100,
                    playPause, 0);
            view.setOnClickPendingIntent(R.id.bPlayPauseNotificationSmall,
                    pPlayPause);

            if (mMediaPlayer != null) {
                if (mMediaPlayer.isPlaying()) {
                    view.setImageViewResource(R.id.bPlayPauseNotificationSmall,
                            R.drawable.pause_noti);
                } else {
                    view.setImageViewResource(R.id.bPlayPauseNotificationSmall,
                            R.drawable.play_noti);
                }
            }

        }
    }

    /**
     * getService returns the enclosing service instance, cached in mediaService after the first
     * call.
     */
    public class MediaPlayerServiceBinder extends Binder {
        public MediaService getService() {
            if (mediaService == null) {
                mediaService = MediaService.this;
            }
            return mediaService;
        }
    }

}
