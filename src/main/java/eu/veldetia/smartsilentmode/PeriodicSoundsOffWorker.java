/*
 * Background work that re-applies silent mode if it has been turned off before the planned end. It
 * reads the mute-until time stored by MainActivity or SmartTileService from shared preferences.
 * While the current time is more than a minute before that end, it checks SoundSwitcher's silent
 * state and mutes again when sound is on. The result is success whenever an end time is stored,
 * even a past one, and failure otherwise.
 */
package eu.veldetia.smartsilentmode;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.Calendar;

import logging.Logger;

public class PeriodicSoundsOffWorker extends Worker {

    private Context context;

    public PeriodicSoundsOffWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
    }

    @Override
    public ListenableWorker.Result doWork() {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        SharedPreferences prefs = context.getSharedPreferences("com.example.smartsilentmode", Context.MODE_PRIVATE);

        if (audioManager != null && prefs != null) {
            long muteUntilTime = prefs.getLong(MainActivity.PREF_MUTE_UNTIL_TIME, -1);
            // The -1 default marks "no end time stored", which ends in failure below.
            if (muteUntilTime > 0) {
                // 1 minute before "muteUntilTime"
                Calendar muteUntilTimeCalendar = Calendar.getInstance();
                muteUntilTimeCalendar.setTimeInMillis(muteUntilTime);
                // Moves the limit one minute earlier: for an end of 14:30 the worker acts only
                // before 14:29.
                muteUntilTimeCalendar.add(Calendar.MINUTE, -1);

                // Near or after the end it does nothing, leaving the sound-on step to restore
                // sound.
                if (Calendar.getInstance().before(muteUntilTimeCalendar)) {
                    if (!SoundSwitcher.silentModeEnabled(audioManager)) {
                        Logger.logMessage("Sounds are not muted even it should be!");
                        // Switch off sounds
                        SoundSwitcher.switchSoundsOff(audioManager, context);
                    }
                }
                return ListenableWorker.Result.success(getInputData());
            }
        }

        // No audio service, no preferences or no planned mute time
        return ListenableWorker.Result.failure(getInputData());
    }
}
