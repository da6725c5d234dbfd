package eu.veldetia.smartsilentmode;

import logging.Logger;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import java.util.concurrent.TimeUnit;

/**
 * Provides methods to check sound status and mute/unmute sound.
 */
public class SoundSwitcher {

    /**
     * This string is both the unique work name passed to enqueueUniquePeriodicWork and the tag
     * passed to cancelAllWorkByTag in switchSoundsOn. Changing it in only one of those places would put
     * them out of step.
     */
    public static final String PERIODIC_SOUND_OFF_WORK_TAG = "eu.example.smartsilentmode.PERIODIC_SOUND_OFF_WORK_TAG";

    public static final String SOUND_ON_WORK_TAG = "eu.example.smartsilentmode.SOUND_ON_WORK_TAG";

    /**
     * This value is multiplied by PeriodicWorkRequest.MIN_PERIODIC_INTERVAL_MILLIS (900,000 ms) in
     * switchSoundsOffPlanned, so 1 gives 15 minutes and 2 would give 30. WorkManager does not run
     * periodic work more often than every 15 minutes, so values below 1 gain nothing.
     */
    private static final int PERIODIC_SOUND_OFF_INTERVAL = 1; // in steps of 15 minutes


    /**
     * Returns true if the sound is turned off.
     */
    public static boolean silentModeEnabled(AudioManager audioManager) {
        // Vibrate counts as silent here, so this also returns true when the phone only vibrates.
        return audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT
            || audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE;
    }

    /**
     * Turns off the sound.
     */
    public static void switchSoundsOff(AudioManager audioManager, Context context) {

        // Silent ringer mode does not cover media, alarm or call audio, so each of those streams
        // is also muted below.
        audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);

        // STREAM_ACCESSIBILITY only exists from API 26, which is why the branch point is O.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {

            audioManager.setStreamMute(AudioManager.STREAM_SYSTEM, true);
            audioManager.setStreamMute(AudioManager.STREAM_NOTIFICATION, true);
            audioManager.setStreamMute(AudioManager.STREAM_ALARM, true);
            audioManager.setStreamMute(AudioManager.STREAM_RING, true);
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
            audioManager.setStreamMute(AudioManager.STREAM_VOICE_CALL, true);

        } else {

            // A flags value of 0 makes the change without showing the volume panel or playing a
            // sound.
            audioManager.adjustStreamVolume(AudioManager.STREAM_SYSTEM, AudioManager.ADJUST_MUTE, 0);
            audioManager.adjustStreamVolume(AudioManager.STREAM_NOTIFICATION, AudioManager.ADJUST_MUTE, 0);
            audioManager.adjustStreamVolume(AudioManager.STREAM_ALARM, AudioManager.ADJUST_MUTE, 0);
            audioManager.adjustStreamVolume(AudioManager.STREAM_RING, AudioManager.ADJUST_MUTE, 0);
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, 0);
            audioManager.adjustStreamVolume(AudioManager.STREAM_VOICE_CALL, AudioManager.ADJUST_MUTE, 0);
            audioManager.adjustStreamVolume(AudioManager.STREAM_ACCESSIBILITY, AudioManager.ADJUST_MUTE, 0);

        }

        Logger.log("Sounds muted");

    }

    /**
     * Turns the sound off and plans to switch it on after the given number of minutes.
     */
    public static void switchSoundsOffPlanned(AudioManager audioManager, Context context, int offDuration) {

        // Sound is muted first, so it is already off even if scheduling the work below throws.
        switchSoundsOff(audioManager, context);

        WorkManager workManager = WorkManager.getInstance(context);

        // The multiplication is in long, so 1 * 900,000 gives 900,000 ms, which is 15 minutes.
        long periodicSoundOffInterval = PERIODIC_SOUND_OFF_INTERVAL * PeriodicWorkRequest.MIN_PERIODIC_INTERVAL_MILLIS;
        // The long factor widens the multiplication, so large minute counts cannot overflow int.
        // For example, 60 minutes becomes 3,600,000 ms.
        long offDurationMillis = offDuration * 60000L;

        // Only durations longer than one interval get periodic re-muting. 15 minutes gives 900,000
        // ms, which is not greater, so only the unmute request is built; 30 minutes gives
        // 1,800,000 ms, which is. The flex window is the interval divided by 3, which is 300,000
        // ms. A zero or negative duration never enters this branch.
        if (offDurationMillis > periodicSoundOffInterval) {

            // Mutes the sounds again periodically while the planned mute lasts
            PeriodicWorkRequest periodicSoundOffRequest =
                    new PeriodicWorkRequest.Builder(PeriodicSoundsOffWorker.class,
                            periodicSoundOffInterval, TimeUnit.MILLISECONDS,
                            periodicSoundOffInterval / 3, TimeUnit.MILLISECONDS)
                            .addTag(PERIODIC_SOUND_OFF_WORK_TAG)
                            .build();

            // REPLACE means a new planned mute takes the place of any earlier periodic request
            // under the same name, so only one periodic re-mute exists at a time.
            workManager.enqueueUniquePeriodicWork(
                    PERIODIC_SOUND_OFF_WORK_TAG,
                    ExistingPeriodicWorkPolicy.REPLACE,
                    periodicSoundOffRequest);

        }

        // The duration is passed in minutes with TimeUnit.MINUTES, not the millisecond value
        // computed above. This request gets a tag but no unique name.
        OneTimeWorkRequest soundsOnRequest =
            new OneTimeWorkRequest.Builder(SoundsOnWorker.class)
                .setInitialDelay(offDuration, TimeUnit.MINUTES)
                .addTag(SOUND_ON_WORK_TAG)
                .build();

        workManager.enqueue(soundsOnRequest);

        // The notification is created only below P. switchSoundsOn cancels it under the same
        // check, so the two conditions must stay matched.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            NotificationBuilder.createNotification(context, offDuration);
        }

    }

    /**
     * Turns the sound on.
     *
     * @param showToast If true, we will show information to user that the sound has been turned on.
     */
    public static void switchSoundsOn(AudioManager audioManager, Context context, boolean showToast) {

        WorkManager workManager = WorkManager.getInstance(context);

        // These must be the same tags the periodic re-mute and the planned sound-on were enqueued
        // under in switchSoundsOffPlanned, so an earlier plan cannot fire after sound is back on.
        workManager.cancelAllWorkByTag(PERIODIC_SOUND_OFF_WORK_TAG);
        workManager.cancelAllWorkByTag(SOUND_ON_WORK_TAG);
        // Normal mode is set no matter what the ringer mode was before muting, so an earlier
        // vibrate setting is not brought back.
        audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);

        // These stream lists mirror switchSoundsOff. A stream that is muted there but left out
        // here would stay muted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {

            audioManager.setStreamMute(AudioManager.STREAM_SYSTEM, false);
            audioManager.setStreamMute(AudioManager.STREAM_NOTIFICATION, false);
            audioManager.setStreamMute(AudioManager.STREAM_ALARM, false);
            audioManager.setStreamMute(AudioManager.STREAM_RING, false);
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
            audioManager.setStreamMute(AudioManager.STREAM_VOICE_CALL, false);

        } else {

            audioManager.adjustStreamVolume(AudioManager.STREAM_SYSTEM, AudioManager.ADJUST_UNMUTE, 0);
            audioManager.adjustStreamVolume(AudioManager.STREAM_NOTIFICATION, AudioManager.ADJUST_UNMUTE, 0);
            audioManager.adjustStreamVolume(AudioManager.STREAM_ALARM, AudioManager.ADJUST_UNMUTE, 0);
            audioManager.adjustStreamVolume(AudioManager.STREAM_RING, AudioManager.ADJUST_UNMUTE, 0);
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, 0);
            audioManager.adjustStreamVolume(AudioManager.STREAM_VOICE_CALL, AudioManager.ADJUST_UNMUTE, 0);
            audioManager.adjustStreamVolume(AudioManager.STREAM_ACCESSIBILITY, AudioManager.ADJUST_UNMUTE, 0);

        }

        // This uses the same SDK check as the notification creation in switchSoundsOffPlanned.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            NotificationBuilder.cancelNotification(context);
        }

        if (showToast) {
            // The toast is posted to the main looper because this method is also called from
            // SoundsOnWorker.doWork, which WorkManager runs on a background thread without a
            // Looper. The application context is used so the toast does not hold on to the
            // caller's context.
            new Handler(Looper.getMainLooper()).post(() ->
                    Toast.makeText(
                            context.getApplicationContext(), context.getString(R.string.toast_sounds_on), Toast.LENGTH_SHORT
                    ).show()
            );
        }

        Logger.log("Sounds unmuted");

    }

}
