/*
 * Posts and removes the single notification shown while sound is off. createNotification posts
 * only if the user allows notifications and createNotificationChannel reports a usable channel.
 * The notification states when sound comes back, computed as now plus the given minutes, and
 * carries one action. That action sends an ACTION_DISABLE_SILENT_MODE broadcast to
 * NotificationBroadcastReceiver with the notification id as an extra. Every post and cancel uses
 * the same fixed id, so a new notification replaces the old one and cancelNotification removes
 * whichever is shown.
 */
package eu.veldetia.smartsilentmode;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.format.DateFormat;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import java.util.Calendar;

public class NotificationBuilder {
    /**
     * Action string set on the button's broadcast intent, for NotificationBroadcastReceiver to
     * tell this request apart.
     */
    public static final String ACTION_DISABLE_SILENT_MODE = "com.example.smartsilentmode.ACTION_DISABLE_SILENT_MODE";
    public static final String CHANNEL_ID = "smartsilentmode";
    /**
     * Fixed id shared by notify and cancel, so at most one such notification exists at a time.
     */
    public static final int DEFAULT_NOTIFICATION_ID = 239871729;
    public static final String EXTRA_NOTIFICATION_ID = "EXTRA_NOTIFICATION_ID";

    public static void cancelNotification(Context context) {
        NotificationManagerCompat.from(context).cancel(DEFAULT_NOTIFICATION_ID);
    }

    public static void createNotification(Context context, int minutes) {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        // The channel is created lazily on each post; if either check fails nothing is shown and
        // no error is reported.
        if (notificationManager.areNotificationsEnabled() && createNotificationChannel(context)) {
            Calendar calendar = Calendar.getInstance();
            // Sound-on time shown is now plus minutes, for example 14:00 plus 90 gives 15:30.
            calendar.add(Calendar.MINUTE, minutes);

            Intent intentButton = new Intent(context, NotificationBroadcastReceiver.class);
            intentButton.setAction(ACTION_DISABLE_SILENT_MODE);
            intentButton.putExtra(EXTRA_NOTIFICATION_ID, DEFAULT_NOTIFICATION_ID);
            // Request code 0 with FLAG_IMMUTABLE: the extras cannot be changed by whoever fires
            // the intent.
            PendingIntent pendingIntent = PendingIntent
                    .getBroadcast(context, 0, intentButton, PendingIntent.FLAG_IMMUTABLE);

            NotificationCompat.Builder builder =
                    new NotificationCompat.Builder(context, CHANNEL_ID)
                            .setSmallIcon(R.drawable.ic_volume_disabled_black_24dp)
                            .setContentTitle(context.getString(R.string.notification_title))
                            .setContentText(context.getString(R.string.sound_off_at, DateFormat.getTimeFormat(context).format(calendar.getTime())))
                            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                            .setAutoCancel(true)
                            .addAction(R.drawable.ic_volume_up_black_24dp, context.getString(R.string.set_sound_on), pendingIntent);

            // Cancels the old notification first so the new one is posted fresh under the same id.
            notificationManager.cancel(DEFAULT_NOTIFICATION_ID);
            notificationManager.notify(DEFAULT_NOTIFICATION_ID, builder.build());
        }
    }

    /**
     * Returns true below API 26, where channels do not exist; on 26+ returns false, without
     * registering, when the channel reports it cannot show a badge.
     */
    private static boolean createNotificationChannel(Context context) {
        // Create the NotificationChannel, but only on API 26+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = context.getString(R.string.notification_channel_name);
            String description = context.getString(R.string.notification_channel_description);
            // High importance applies only the first time the channel id is registered; the system
            // keeps the existing channel's settings after that.
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = NotificationChannelFactory.createChannel(CHANNEL_ID, name, importance);

            if (channel.canShowBadge()) {
                // Register the channel with the system
                channel.setDescription(description);

                NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
                notificationManager.createNotificationChannel(channel);
            } else {
                return false;
            }
        }
        return true;
    }
}
