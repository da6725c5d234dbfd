/*
 * Checks NotificationBuilder's notification end to end. After muting, createNotification creates
 * the channel and posts one notification with a title, an end time and a single action. Sending
 * that action's PendingIntent restores the ringer and shows a toast, and cancelNotification
 * removes the notification again.
 */
package eu.veldetia.smartsilentmode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.media.AudioManager;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class NotificationTest extends AppTest {

    @Test
    public void notificationShowsTheEndAndItsActionTurnsSoundOn() throws Exception {
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        SoundSwitcher.switchSoundsOff(audioManager, app);
        NotificationBuilder.createNotification(app, 30);

        assertNotNull(manager.getNotificationChannel(NotificationBuilder.CHANNEL_ID));
        assertEquals(1, shadowOf(manager).size());
        Notification notification = shadowOf(manager).getNotification(NotificationBuilder.DEFAULT_NOTIFICATION_ID);
        assertEquals("Silent mode is on", notification.extras.getString(Notification.EXTRA_TITLE));
        assertTrue(notification.extras.getString(Notification.EXTRA_TEXT).startsWith("Sound off until "));
        assertEquals(1, notification.actions.length);
        assertEquals("Set sound on", notification.actions[0].title.toString());

        // The broadcast is delivered through the main looper, so it must be idled before the
        // ringer and toast are checked.
        notification.actions[0].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audioManager.getRingerMode());
        assertEquals("Sound is on again", ShadowToast.getTextOfLatestToast());

        // Cancelling leaves the manager with no notifications.
        NotificationBuilder.cancelNotification(app);
        assertEquals(0, shadowOf(manager).size());
    }
}
