/*
 * Single screen, shown as a wrap-content dialog-style window, where the user picks a silent period
 * and starts or cancels it. The plus and minus buttons change the duration, and updateTextViews
 * shows that duration and the time sound returns. OK first checks notification policy access, then
 * stores the end time in shared preferences, cancels pending periodic and sound-on work, and only
 * after that cancellation completes asks SoundSwitcher to mute for the chosen minutes. onResume
 * checks the pending sound-on work and silent mode together to choose between the "active until"
 * layout and the idle layout. A launch counter in the same preferences triggers a one-time rating
 * prompt.
 */
package eu.veldetia.smartsilentmode;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import logging.Logger;

public class MainActivity extends AppCompatActivity {
    /**
     * The stored start count is compared with this value: the prompt appears on the launch that
     * finds exactly 5, after which the counter stops at 6.
     */
    private static final int NUMBER_OF_STARTS_TO_SHOW_RATING = 5;
    /**
     * Key for the planned end of silence in epoch milliseconds, shared with
     * PeriodicSoundsOffWorker and SmartTileService through the same preferences file.
     */
    public static final String PREF_MUTE_UNTIL_TIME = "pref_mute_until_time";
    private static final String PREF_NUMBER_OF_STARTS = "pref_number_of_starts";
    private AudioManager audioManager;
    private Button cancelButton;
    private TextView durationText;
    private TextView durationValue;
    /**
     * Chosen silent duration in minutes; the buttons keep it on the steps 15, 30, 60, 120, 180 …
     * 2880.
     */
    private int _minutes;
    private Button okButton;
    private SharedPreferences prefs;
    private TextView targetTime;
    private TextView activeModeUntil;

    /**
     * Tries the store app through a market: URI and, if no activity can handle it, opens the same
     * app page over http instead.
     */
    private void rateTheApp() {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.Theme_AppCompat_Light_Dialog));

        builder.setCancelable(true);
        builder.setTitle(R.string.rate_dialog_title);
        builder.setMessage(R.string.rate_dialog_body)
                .setPositiveButton(R.string.rate, (di, i) -> {
                    final Uri uri = Uri.parse("market://details?id=" + BuildConfig.APPLICATION_ID);
                    final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID)));
                    }
                    di.dismiss();
                })
                .setNegativeButton(android.R.string.cancel, (di, i) -> di.dismiss());

        final Dialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    private void updateTextViews() {
        // At or above 60 the value is shown in whole hours; since steps above 60 are multiples of
        // 60, 180 shows as "3" with no remainder lost.
        durationValue.setText(String.valueOf(_minutes >= 60 ? _minutes / 60 : _minutes));
        // Label choice: under 60 uses minutes, exactly 60 uses hour, 61 to 240 uses hours2_4, and
        // anything larger uses hours; for example 300 shows "5" with hours.
        durationText.setText(_minutes < 60 ? getString(R.string.minutes) : _minutes == 60 ? getString(R.string.hour) : _minutes <= 240 ? getString(R.string.hours2_4) : getString(R.string.hours));

        Calendar c = Calendar.getInstance();
        c.add(Calendar.MINUTE, _minutes);
        // Sound-on time is now plus the duration, formatted with the device's 12 or 24 hour
        // setting.
        targetTime.setText(getString(R.string.sound_on_at, DateFormat.getTimeFormat(this).format(c.getTime())));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setBackgroundDrawableResource(R.drawable.main_activity_background_shape);

        // The same preferences file name is opened by the worker and the tile service, so all
        // three see the same mute-until value.
        prefs = getSharedPreferences("com.example.smartsilentmode", Context.MODE_PRIVATE);
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

        // Get the number of starts
        int starts = prefs.getInt(PREF_NUMBER_OF_STARTS, 0);
        // Counts launches only up to 6, so the value stops growing once the prompt has been shown.
        if (starts <= NUMBER_OF_STARTS_TO_SHOW_RATING) {
            prefs.edit().putInt(PREF_NUMBER_OF_STARTS, starts + 1).apply();
        }
        // Uses the count read before the increment: the prompt shows on the sixth launch (count 5)
        // and never again, because later launches read 6.
        if (starts == NUMBER_OF_STARTS_TO_SHOW_RATING) {
            rateTheApp();
        }

        // Every new activity instance starts at one hour.
        _minutes = 60;

        durationValue = findViewById(R.id.duration_value);
        durationText = findViewById(R.id.duration_text);
        targetTime = findViewById(R.id.target_time);
        activeModeUntil = findViewById(R.id.activeModeUntil);
        cancelButton = findViewById(R.id.cancelButton);

        ImageButton btMinus = findViewById(R.id.ButtonMinus);
        btMinus.setOnClickListener(v -> {
            // Minus steps back 30→15 and 60→30, otherwise by an hour; 15 is the floor and stays
            // unchanged.
            if (_minutes > 15) {
                if (_minutes == 30) {
                    _minutes = _minutes - 15;
                } else if (_minutes == 60) {
                    _minutes = _minutes - 30;
                } else {
                    _minutes = _minutes - 60;
                }
            }
            updateTextViews();
        });

        ImageButton btPlus = findViewById(R.id.ButtonPlus);
        btPlus.setOnClickListener(v -> {
            // Plus steps 15→30 and 30→60, otherwise by an hour, until the 2880-minute (48 hour)
            // cap.
            if (_minutes < 2880) {
                if (_minutes == 15) {
                    _minutes = _minutes + 15;
                } else if (_minutes == 30) {
                    _minutes = _minutes + 30;
                } else {
                    _minutes = _minutes + 60;
                }
            }
            updateTextViews();
        });

        updateTextViews();

        okButton = findViewById(R.id.okButton);
        okButton.setOnClickListener(v -> {
            NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            // Without notification policy access the user is only sent to the system access
            // screen; nothing is stored or scheduled on this path.
            if (!notificationManager.isNotificationPolicyAccessGranted()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(MainActivity.this, R.style.Theme_AppCompat_Light_Dialog));
                builder.setTitle(R.string.permission_required_title);
                builder.setMessage(R.string.permission_required_body)
                        .setPositiveButton(android.R.string.ok, (di, i) -> startActivity(new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS)));

                final Dialog dialog = builder.create();
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
            } else {
                final Calendar c = Calendar.getInstance();
                c.add(Calendar.MINUTE, _minutes);
                // The end time is stored before any work is cancelled or scheduled, so the worker
                // and onResume can read it.
                prefs.edit().putLong(PREF_MUTE_UNTIL_TIME, c.getTime().getTime()).apply();

                // Drops any periodic re-mute work left from an earlier silent period.
                WorkManager.getInstance(MainActivity.this).cancelAllWorkByTag(SoundSwitcher.PERIODIC_SOUND_OFF_WORK_TAG);

                // Switching waits for this operation's result. The listener runs on a new
                // single-thread executor, so switchSoundsOffPlanned and finish run off the main
                // thread; the executor is shut down once the listener has run.
                ExecutorService executor = Executors.newSingleThreadExecutor();
                WorkManager.getInstance(MainActivity.this).cancelAllWorkByTag(SoundSwitcher.SOUND_ON_WORK_TAG).getResult()
                        .addListener(() -> {
                            SoundSwitcher.switchSoundsOffPlanned(audioManager, getApplicationContext(), _minutes);
                            finish();
                            executor.shutdown();
                        }, executor);
            }
        });

        // Restores sound right away and closes the screen.
        cancelButton.setOnClickListener(v -> {
            SoundSwitcher.switchSoundsOn(audioManager, getApplicationContext(), true);
            finish();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The blocking get() waits on the main thread for the work query; any failure lands in the
        // catch and falls through to the idle layout.
        try {
            List<WorkInfo> workers = WorkManager.getInstance(this).getWorkInfosByTag(SoundSwitcher.SOUND_ON_WORK_TAG).get();
            // Check if there is a running or enqueued worker
            for (WorkInfo iWorkInfo : workers) {
                WorkInfo.State state = iWorkInfo.getState();
                // Only work that is still running or waiting counts as an active silent period.
                if (state == WorkInfo.State.RUNNING || state == WorkInfo.State.ENQUEUED) {
                    if (SoundSwitcher.silentModeEnabled(audioManager)) {
                        Calendar calendar = Calendar.getInstance();
                        // A missing value gives -1, which is shown as a time just before the
                        // epoch.
                        calendar.setTimeInMillis(prefs.getLong(MainActivity.PREF_MUTE_UNTIL_TIME, -1));

                        activeModeUntil.setText(getString(R.string.sound_off_at, DateFormat.getTimeFormat(this).format(calendar.getTime())));
                        activeModeUntil.setVisibility(View.VISIBLE);
                        cancelButton.setVisibility(View.VISIBLE);

                        okButton.setText(R.string.update_sound_off);
                        // Returns early so the idle layout below does not overwrite the active
                        // one.
                        return;
                    } else {
                        // Work is pending but sound is already on, so sounds are restored and the
                        // idle layout below is shown.
                        SoundSwitcher.switchSoundsOn(audioManager, getApplicationContext(), false);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            Logger.logException(e);
        }

        // Reached when no work is pending, after the break above, or after an exception.
        okButton.setText(R.string.button_turn_off_sound);
        activeModeUntil.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
    }
}
