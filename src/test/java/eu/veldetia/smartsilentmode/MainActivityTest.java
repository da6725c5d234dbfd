/*
 * Drives MainActivity with Robolectric to check the duration picker, the OK and cancel buttons,
 * reopening during a mute and the rating dialog. Results are read from the ringer mode, stream
 * mutes, the saved mute end in the app's preferences and the WorkManager jobs under
 * SoundSwitcher's tags. Tests that mute first grant policy access, then use waitFor on the
 * activity finishing before asserting.
 */
package eu.veldetia.smartsilentmode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class MainActivityTest extends AppTest {

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private SharedPreferences prefs() {
        // The preferences file name has to match the app's; with another name the reads see an
        // empty file and the contains check would pass for the wrong reason.
        return app.getSharedPreferences("com.example.smartsilentmode", Context.MODE_PRIVATE);
    }

    private MainActivity start() {
        // setup() carries the activity through create, start and resume, so the views are filled
        // and the resume-time checks have run.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void pickerStepsBetween15MinutesAnd48Hours() {
        MainActivity activity = start();
        // The picker starts at one hour.
        assertEquals("1", text(activity, R.id.duration_value));
        assertEquals("hour", text(activity, R.id.duration_text));
        assertTrue(text(activity, R.id.target_time).startsWith("Sound on at "));
        assertEquals("Turn sound off", text(activity, R.id.okButton));
        assertEquals(View.GONE, activity.findViewById(R.id.cancelButton).getVisibility());

        activity.findViewById(R.id.ButtonMinus).performClick();
        assertEquals("30 minutes", text(activity, R.id.duration_value) + " " + text(activity, R.id.duration_text));
        // Two more presses end at 15 minutes: 30 goes to 15, and the next press stays at 15, the
        // lower bound.
        activity.findViewById(R.id.ButtonMinus).performClick();
        activity.findViewById(R.id.ButtonMinus).performClick();
        assertEquals("15", text(activity, R.id.duration_value));

        // Six presses from 15 minutes give 30 min, 1, 2, 3, 4, 5 hours; the 50 extra presses stop
        // at 48, the upper bound.
        for (int i = 0; i < 6; i++) {
            activity.findViewById(R.id.ButtonPlus).performClick();
        }
        assertEquals("5 hours", text(activity, R.id.duration_value) + " " + text(activity, R.id.duration_text));
        for (int i = 0; i < 50; i++) {
            activity.findViewById(R.id.ButtonPlus).performClick();
        }
        assertEquals("48", text(activity, R.id.duration_value));
    }

    @Test
    public void okWithoutPolicyAccessAsksForItAndMutesNothing() throws Exception {
        MainActivity activity = start();
        activity.findViewById(R.id.okButton).performClick();

        // Without policy access, OK only shows this dialog; nothing may be muted, saved or
        // scheduled.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The dialog button's click is delivered through a handler message, so the looper must run
        // before the started settings activity is recorded.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audioManager.getRingerMode());
        assertFalse(prefs().contains(MainActivity.PREF_MUTE_UNTIL_TIME));
        assertEquals(Collections.emptyList(), states(SoundSwitcher.SOUND_ON_WORK_TAG));
    }

    @Test
    public void okMutesAndPlansSoundOnReplacingAnEarlierPlan() throws Exception {
        grantPolicyAccess();
        // An earlier plan under the same tag, 15 minutes out, that the new mute has to cancel.
        OneTimeWorkRequest earlier = planSoundOn(15);
        MainActivity activity = start();
        activity.findViewById(R.id.ButtonPlus).performClick();
        // Taken just before the click; the 60 000 ms tolerance in the check covers the gap to the
        // app's own clock read.
        long expectedEnd = System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(120);
        activity.findViewById(R.id.okButton).performClick();
        // The activity finishing is used as the signal that muting and scheduling are done.
        waitFor(activity::isFinishing);

        assertEquals(expectedEnd, prefs().getLong(MainActivity.PREF_MUTE_UNTIL_TIME, -1), 60_000);
        assertEquals(AudioManager.RINGER_MODE_SILENT, audioManager.getRingerMode());
        assertTrue(audioManager.isStreamMute(AudioManager.STREAM_MUSIC));
        assertEquals(WorkInfo.State.CANCELLED, WorkManager.getInstance(app).getWorkInfoById(earlier.getId()).get().getState());
        // Both the cancelled earlier job and the new one share the tag, so only the ENQUEUED one
        // is the new plan.
        WorkInfo planned = null;
        for (WorkInfo info : WorkManager.getInstance(app).getWorkInfosByTag(SoundSwitcher.SOUND_ON_WORK_TAG).get()) {
            if (info.getState() == WorkInfo.State.ENQUEUED) {
                planned = info;
            }
        }
        String plannedId = planned.getId().toString();
        // The DAO is queried off the test thread because Room rejects database access on the main
        // thread unless allowed; the stored delay must equal the chosen 120 minutes exactly.
        assertEquals(TimeUnit.MINUTES.toMillis(120), (long) Executors.newSingleThreadExecutor().submit(() -> WorkManagerImpl
                .getInstance(app).getWorkDatabase().workSpecDao().getWorkSpec(plannedId).initialDelay).get());
        // A two-hour mute also plans a periodic re-mute job, polled because it appears
        // asynchronously.
        waitFor(() -> !states(SoundSwitcher.PERIODIC_SOUND_OFF_WORK_TAG).isEmpty());
    }

    @Test
    public void okFor15MinutesPlansNoPeriodicReMute() throws Exception {
        grantPolicyAccess();
        MainActivity activity = start();
        // Two presses from one hour give 60 → 30 → 15 minutes.
        activity.findViewById(R.id.ButtonMinus).performClick();
        activity.findViewById(R.id.ButtonMinus).performClick();
        activity.findViewById(R.id.okButton).performClick();
        waitFor(activity::isFinishing);

        assertEquals(Collections.singletonList(WorkInfo.State.ENQUEUED), states(SoundSwitcher.SOUND_ON_WORK_TAG));
        // At 15 minutes only the sound-on job exists and no periodic re-mute is planned.
        assertEquals(Collections.emptyList(), states(SoundSwitcher.PERIODIC_SOUND_OFF_WORK_TAG));
    }

    @Test
    public void reopenShowsThePlannedMuteOrTurnsSoundOnWhenItIsAlreadyOn() throws Exception {
        // First case: a plan exists but the ringer is normal and no end time is saved, so opening
        // the screen turns sound on, seen here as the music stream no longer muted.
        planSoundOn(60);
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, 0);
        start();
        assertFalse(audioManager.isStreamMute(AudioManager.STREAM_MUSIC));

        // Second case: a silent ringer plus a saved end 3 600 000 ms (one hour) ahead makes the
        // screen show the running mute, with cancel visible and OK relabelled Update.
        planSoundOn(60);
        audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        prefs().edit().putLong(MainActivity.PREF_MUTE_UNTIL_TIME, System.currentTimeMillis() + 3_600_000).apply();
        MainActivity activity = start();
        assertTrue(text(activity, R.id.activeModeUntil).startsWith("Sound off until "));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.activeModeUntil).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cancelButton).getVisibility());
        assertEquals("Update", text(activity, R.id.okButton));
    }

    @Test
    public void cancelTurnsSoundOnDropsThePlannedSoundOnAndCloses() throws Exception {
        OneTimeWorkRequest planned = planSoundOn(60);
        SoundSwitcher.switchSoundsOff(audioManager, app);
        MainActivity activity = start();
        activity.findViewById(R.id.cancelButton).performClick();
        // The toast marks that cancel has finished, so the ringer, stream and finishing checks
        // follow it; the job's cancellation is polled separately.
        waitFor(() -> ShadowToast.shownToastCount() == 1);

        assertEquals(AudioManager.RINGER_MODE_NORMAL, audioManager.getRingerMode());
        assertFalse(audioManager.isStreamMute(AudioManager.STREAM_RING));
        assertEquals("Sound is on again", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        waitFor(() -> WorkManager.getInstance(app).getWorkInfoById(planned.getId()).get().getState() == WorkInfo.State.CANCELLED);
    }

    @Test
    public void ratingShowsOnceOnTheSixthStartAndFallsBackToTheWebLink() {
        // Starts 1 to 5 show no dialog, the 6th shows the rating dialog, and the 7th adds none, so
        // the count stays at 1.
        for (int i = 1; i <= 7; i++) {
            start();
            assertEquals(i >= 6 ? 1 : 0, ShadowDialog.getShownDialogs().size());
        }
        // With activity checking on, starting an intent that nothing resolves fails; only the web
        // link has a resolver here, so the test expects the web link to be opened.
        shadowOf(app).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(
                "http://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID)), browser);
        ((AlertDialog) ShadowDialog.getShownDialogs().get(0)).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http", shadowOf(app).getNextStartedActivity().getData().getScheme());

        // Setting the counter to 5 makes the next start the 6th, so the dialog shows again; now
        // the market link resolves too and is the one opened.
        prefs().edit().putInt("pref_number_of_starts", 5).apply();
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(
                "market://details?id=" + BuildConfig.APPLICATION_ID)), browser);
        start();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market", shadowOf(app).getNextStartedActivity().getData().getScheme());
    }
}
