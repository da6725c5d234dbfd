/*
 * Quick settings tile that shows and toggles silent mode. The tile state follows SoundSwitcher's
 * silent check: active with a muted icon when silent, inactive otherwise, refreshed when listening
 * starts or the tile is added. A click first asks for notification policy access if it is missing.
 * When sound is on, it opens QuickSettingsDialog, and the chosen duration is stored as the
 * mute-until time. Pending sound-on work is then cancelled, and once that finishes the tile is set
 * active and sound is switched off for that duration. When sound is already off, a click restores
 * it and marks the tile inactive.
 */
package eu.veldetia.smartsilentmode;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Icon;
import android.media.AudioManager;
import android.os.Bundle;
import android.provider.Settings;
import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.work.WorkManager;

import java.util.Calendar;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SmartTileService extends TileService {

    /**
     * Rebuilds label, icon and state from the current silent mode so the tile is right even after
     * changes made elsewhere.
     */
    private void updateStatusTile() {
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

        Tile tile = TileHelper.getTile(this);
        tile.setLabel(getString(R.string.smart_tile_name));

        if (SoundSwitcher.silentModeEnabled(audioManager)) {
            tile.setIcon(Icon.createWithResource(this, R.drawable.ic_volume_disabled_black_24dp));
            tile.setState(Tile.STATE_ACTIVE);
        } else {
            tile.setIcon(Icon.createWithResource(this, R.drawable.ic_volume_up_black_24dp));
            tile.setState(Tile.STATE_INACTIVE);
        }
        tile.updateTile();
    }

    /**
     * Three paths: missing access shows the permission dialog, sound on opens the duration dialog,
     * sound off restores sound.
     */
    @Override
    public void onClick() {
        super.onClick();

        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (!notificationManager.isNotificationPolicyAccessGranted()) {

            // The application context is themed here because a service has no activity for the
            // dialog.
            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getApplicationContext(), R.style.Theme_AppCompat_Light_Dialog));
            builder.setTitle(R.string.permission_required_title);
            builder.setMessage(R.string.permission_required_body)
                    .setPositiveButton(android.R.string.ok, (di, i) -> {
                        // FLAG_ACTIVITY_NEW_TASK is needed because the settings screen is started
                        // from a service, not an activity.
                        startActivity(new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    });

            final Dialog dialog = builder.create();
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            DialogHelper.showDialog(this, dialog);
        } else {

            final Tile tile = TileHelper.getTile(this);

            final AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
            // Sound is ON?
            if (!SoundSwitcher.silentModeEnabled(audioManager)) {

                QuickSettingsDialog.Builder dialogBuilder = new QuickSettingsDialog.Builder(getApplicationContext());
                dialogBuilder.setClickListener(dialog -> {
                            // The end time is stored as MainActivity does, for the periodic worker and
                            // the main screen.
                            Calendar c = Calendar.getInstance();
                            c.add(Calendar.MINUTE, dialog.getMinutes());
                            getSharedPreferences("com.example.smartsilentmode", Context.MODE_PRIVATE).edit().putLong(MainActivity.PREF_MUTE_UNTIL_TIME, c.getTime().getTime()).apply();

                            // Tile update and muting wait for the cancellation result; the
                            // single-thread executor runs that listener and is shut down at the
                            // end of it.
                            ExecutorService executor = Executors.newSingleThreadExecutor();
                            WorkManager.getInstance()
                                    .cancelAllWorkByTag(SoundSwitcher.SOUND_ON_WORK_TAG)
                                    .getResult()
                                    .addListener(new Runnable() {
                                        @Override
                                        public void run() {
                                            tile.setIcon(Icon.createWithResource(SmartTileService.this, R.drawable.ic_volume_disabled_black_24dp));
                                            tile.setState(Tile.STATE_ACTIVE);
                                            tile.updateTile();

                                            // getMinutes is read when the listener runs, still
                                            // holding the value chosen before OK.
                                            SoundSwitcher.switchSoundsOffPlanned(audioManager, getApplicationContext(), dialog.getMinutes());
                                            executor.shutdown();
                                        }
                                    }, executor);

                        }
                );
                // onCreateDialog is called directly with an empty bundle to get a plain Dialog,
                // without a fragment manager.
                QuickSettingsDialog settingsDialog = dialogBuilder.create();
                Bundle savedInstanceState = new Bundle();
                Dialog dialog = settingsDialog.onCreateDialog(savedInstanceState);
                DialogHelper.showDialog(this, dialog);
            } else {
                // Sound is off, so the tile turns inactive and sound is restored now.
                tile.setIcon(Icon.createWithResource(SmartTileService.this, R.drawable.ic_volume_up_black_24dp));
                tile.setState(Tile.STATE_INACTIVE);

                SoundSwitcher.switchSoundsOn(audioManager, getApplicationContext(), true);
            }
            // In the duration-dialog path this pushes the tile unchanged; the active state is
            // pushed later by the listener.
            tile.updateTile();
        }
    }

    @Override
    public void onStartListening() {
        super.onStartListening();
        // Brings the tile in line with the current sound state whenever it becomes visible.
        updateStatusTile();
    }

    @Override
    public void onTileAdded() {
        super.onTileAdded();
        // A newly added tile is set from the current state at once.
        updateStatusTile();
    }
}
