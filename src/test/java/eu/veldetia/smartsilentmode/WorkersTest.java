/*
 * Runs the two workers through WorkManager as if they were due. SoundsOnWorker is expected to
 * restore the ringer and streams, cancel the periodic re-mute and show a toast.
 * PeriodicSoundsOffWorker fails when no mute end is saved, leaves sound on when less than a minute
 * remains, and mutes again when more time remains.
 */
package eu.veldetia.smartsilentmode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;

import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

public class WorkersTest extends AppTest {

    /** Enqueues the worker as WorkManager would run it when due, and waits until it is done. */
    private WorkInfo.State run(Class<? extends ListenableWorker> worker) throws Exception {
        // A request from the class alone has no delay, so it runs at once; waitFor polls until any
        // finished state (succeeded, failed or cancelled).
        OneTimeWorkRequest request = OneTimeWorkRequest.from(worker);
        WorkManager.getInstance(app).enqueue(request);
        waitFor(() -> WorkManager.getInstance(app).getWorkInfoById(request.getId()).get().getState().isFinished());
        return WorkManager.getInstance(app).getWorkInfoById(request.getId()).get().getState();
    }

    @Test
    public void soundsOnWorkerTurnsSoundOnAndStopsTheReMute() throws Exception {
        SoundSwitcher.switchSoundsOff(audioManager, app);
        // The one-hour initial delay keeps this periodic job enqueued and unrun, so only the
        // worker's cancellation can change its state.
        WorkManager.getInstance(app).enqueue(new PeriodicWorkRequest.Builder(PeriodicSoundsOffWorker.class, 15, TimeUnit.MINUTES)
                .setInitialDelay(1, TimeUnit.HOURS).addTag(SoundSwitcher.PERIODIC_SOUND_OFF_WORK_TAG).build()).getResult().get();

        assertEquals(WorkInfo.State.SUCCEEDED, run(SoundsOnWorker.class));
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audioManager.getRingerMode());
        assertFalse(audioManager.isStreamMute(AudioManager.STREAM_ALARM));
        assertEquals(Collections.singletonList(WorkInfo.State.CANCELLED), states(SoundSwitcher.PERIODIC_SOUND_OFF_WORK_TAG));
        waitFor(() -> "Sound is on again".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void periodicWorkerReMutesOnlyBeforeTheLastMinuteOfAPlannedMute() throws Exception {
        SharedPreferences prefs = app.getSharedPreferences("com.example.smartsilentmode", Context.MODE_PRIVATE);
        // With no saved end time the worker fails and the ringer stays normal.
        assertEquals(WorkInfo.State.FAILED, run(PeriodicSoundsOffWorker.class));
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audioManager.getRingerMode());

        // commit() stores the value synchronously before the worker is enqueued; 30 000 ms left is
        // inside the last minute, so the worker succeeds without muting.
        prefs.edit().putLong(MainActivity.PREF_MUTE_UNTIL_TIME, System.currentTimeMillis() + 30_000).commit();
        assertEquals(WorkInfo.State.SUCCEEDED, run(PeriodicSoundsOffWorker.class));
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audioManager.getRingerMode());

        // 600 000 ms, ten minutes, left: the worker mutes the ringer and the music stream again.
        prefs.edit().putLong(MainActivity.PREF_MUTE_UNTIL_TIME, System.currentTimeMillis() + 600_000).commit();
        assertEquals(WorkInfo.State.SUCCEEDED, run(PeriodicSoundsOffWorker.class));
        assertEquals(AudioManager.RINGER_MODE_SILENT, audioManager.getRingerMode());
        assertTrue(audioManager.isStreamMute(AudioManager.STREAM_MUSIC));
    }
}
