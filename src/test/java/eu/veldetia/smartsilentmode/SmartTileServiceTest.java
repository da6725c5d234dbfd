/*
 * Tests the quick settings tile service: its tile follows the ringer mode, and a click either asks
 * for policy access, opens the duration picker dialog and mutes, or turns sound back on when
 * already muted. Before each test the service is created and given an IQSService proxy as
 * mService, as the quick settings panel would, because the tile's update calls go through that
 * interface. Every call on the proxy returns null.
 */
package eu.veldetia.smartsilentmode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;
import android.provider.Settings;
import android.service.quicksettings.IQSService;
import android.service.quicksettings.Tile;
import android.widget.TextView;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;

public class SmartTileServiceTest extends AppTest {
    private SmartTileService service;

    /** Binds the service as the quick settings panel does, which hands it an IQSService. */
    @Before
    public void bindTile() {
        service = Robolectric.buildService(SmartTileService.class).create().get();
        ReflectionHelpers.setField(service, "mService", Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{IQSService.class}, (p, m, a) -> null));
    }

    @Test
    public void tileShowsTheRingerState() {
        // Silent and vibrate both give an active tile; only normal gives an inactive one with the
        // volume-up icon.
        audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        service.onTileAdded();
        Tile tile = service.getQsTile();
        assertEquals("Silent mode", tile.getLabel());
        assertEquals(Tile.STATE_ACTIVE, tile.getState());
        assertEquals(R.drawable.ic_volume_disabled_black_24dp, tile.getIcon().getResId());

        audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        service.onStartListening();
        assertEquals(Tile.STATE_ACTIVE, tile.getState());

        audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        service.onStartListening();
        assertEquals(Tile.STATE_INACTIVE, tile.getState());
        assertEquals(R.drawable.ic_volume_up_black_24dp, tile.getIcon().getResId());
    }

    @Test
    public void clickWithoutPolicyAccessShowsThePermissionDialog() {
        // Without policy access the click opens the "Permission required" dialog, whose positive
        // button leads to the policy access settings.
        service.onClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Permission required", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The button's click arrives by handler message, so the looper must run first.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void clickWhileSoundIsOnMutesForTheChosenTime() throws Exception {
        grantPolicyAccess();
        // An earlier sound-on plan that choosing a new duration has to cancel.
        OneTimeWorkRequest earlier = planSoundOn(15);
        service.onClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog reuses the picker: minus from one hour gives 30 minutes, two pluses give 30 →
        // 60 → 120 minutes.
        dialog.findViewById(R.id.ButtonMinus).performClick();
        assertEquals("30", ((TextView) dialog.findViewById(R.id.duration_value)).getText().toString());
        dialog.findViewById(R.id.ButtonPlus).performClick();
        dialog.findViewById(R.id.ButtonPlus).performClick();
        assertEquals("2", ((TextView) dialog.findViewById(R.id.duration_value)).getText().toString());
        // Taken just before OK; the 60 000 ms tolerance below covers clock drift until the app
        // stores its end time.
        long expectedEnd = System.currentTimeMillis() + 120 * 60_000L;
        dialog.findViewById(R.id.okButton).performClick();

        // Polls for both the active tile and the new enqueued plan, since scheduling completes on
        // WorkManager's threads.
        waitFor(() -> service.getQsTile().getState() == Tile.STATE_ACTIVE && states(SoundSwitcher.SOUND_ON_WORK_TAG).contains(WorkInfo.State.ENQUEUED));
        assertFalse(dialog.isShowing());
        assertEquals(AudioManager.RINGER_MODE_SILENT, audioManager.getRingerMode());
        assertEquals(expectedEnd, app.getSharedPreferences("com.example.smartsilentmode", Context.MODE_PRIVATE)
                .getLong(MainActivity.PREF_MUTE_UNTIL_TIME, -1), 60_000);
        assertEquals(WorkInfo.State.CANCELLED, WorkManager.getInstance(app).getWorkInfoById(earlier.getId()).get().getState());
        // A two-hour mute also plans the periodic re-mute job.
        waitFor(() -> !states(SoundSwitcher.PERIODIC_SOUND_OFF_WORK_TAG).isEmpty());
    }

    @Test
    public void clickWhileMutedTurnsSoundOn() throws Exception {
        grantPolicyAccess();
        // Starting muted, the click restores the ringer and deactivates the tile before it
        // returns, while the toast is polled because it can arrive later.
        SoundSwitcher.switchSoundsOff(audioManager, app);
        service.onClick();

        assertEquals(Tile.STATE_INACTIVE, service.getQsTile().getState());
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audioManager.getRingerMode());
        waitFor(() -> "Sound is on again".equals(ShadowToast.getTextOfLatestToast()));
    }
}
