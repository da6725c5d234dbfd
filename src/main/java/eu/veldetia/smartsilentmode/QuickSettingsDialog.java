/*
 * DialogFragment that repeats MainActivity's duration picker for the quick settings tile.
 * Builder.create inflates MainActivity's layout without a parent and hands the view, context and
 * listener to a new instance through private chained setters. onCreateDialog wraps that view in a
 * transparent AlertDialog, resets the duration to 60 and wires the plus and minus buttons with the
 * same steps as MainActivity. The OK button calls the listener, which reads getMinutes, then
 * dismisses the dialog. The Builder must be used, since onCreateDialog needs the context and view
 * it sets.
 */
package eu.veldetia.smartsilentmode;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

public class QuickSettingsDialog extends DialogFragment {
    /**
     * Context given by the Builder; used instead of the fragment's own host for themes and
     * strings.
     */
    private Context _context;
    private DialogListener _listener;
    private TextView durationValue;
    private TextView durationText;
    private TextView targetTime;
    private ImageButton minusButton;
    private ImageButton plusButton;
    private Button okButton;
    /**
     * Layout inflated by Builder.create; all view lookups go through it.
     */
    private View _view;
    /**
     * Duration in minutes, same 15 to 2880 steps as MainActivity.
     */
    private int _minutes;

    /**
     * Private setters return this so Builder.create can chain them on a new instance.
     */
    private QuickSettingsDialog setClickListener(DialogListener _listener) {
        this._listener = _listener;
        return this;
    }

    private QuickSettingsDialog setContext(Context _context) {
        this._context = _context;
        return this;
    }

    private QuickSettingsDialog setView(View _view) {
        this._view = _view;
        return this;
    }

    /**
     * Looks the views up in _view on every call before writing them.
     */
    private void updateTextViews() {
        durationValue = _view.findViewById(R.id.duration_value);
        durationValue.setText(String.valueOf(_minutes >= 60 ? _minutes / 60 : _minutes));

        durationText = _view.findViewById(R.id.duration_text);
        // Under 60 uses minutes, exactly 60 uses hour, and every larger value uses hours2_4; for
        // example 600 shows "10" with hours2_4.
        durationText.setText(_minutes < 60 ? _context.getString(R.string.minutes) : _minutes == 60 ? _context.getString(R.string.hour) : _context.getString(R.string.hours2_4));

        targetTime = _view.findViewById(R.id.target_time);
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MINUTE, _minutes);
        targetTime.setText(_context.getString(R.string.sound_on_at, DateFormat.getTimeFormat(_context).format(c.getTime())));
    }

    /**
     * Read by the listener after OK to get the chosen duration.
     */
    public int getMinutes() {
        return _minutes;
    }

    /**
     * Each call builds a new AlertDialog around the same _view and resets the duration to one
     * hour.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // _context must already be set by the Builder; a plain new instance has none.
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(_context, R.style.AppTheme));
        builder.setView(_view);

        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Applied before show, so the dialog keeps to its content size.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        _minutes = 60;

        minusButton = _view.findViewById(R.id.ButtonMinus);
        minusButton.setOnClickListener(v -> {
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

        plusButton = _view.findViewById(R.id.ButtonPlus);
        plusButton.setOnClickListener(v -> {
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

        okButton = _view.findViewById(R.id.okButton);
        okButton.setAllCaps(true);
        okButton.setOnClickListener(v -> {
            // Requires a listener set on the Builder; the listener runs before dismiss, while
            // getMinutes still holds the choice.
            _listener.onDialogPositiveClick(QuickSettingsDialog.this);
            dialog.dismiss();
        });

        return dialog;
    }

    public interface DialogListener {
        void onDialogPositiveClick(QuickSettingsDialog dialog);
    }

    public static class Builder {
        private Context _context;
        private DialogListener _listener;

        public Builder(Context context) {
            this._context = context;
        }


        /**
         * Inflates with a null parent, so the view has no layout params from a container and the
         * ids match MainActivity's layout.
         */
        public QuickSettingsDialog create() {
            LayoutInflater inflater = LayoutInflater.from(_context);

            return new QuickSettingsDialog()
                    .setContext(_context)
                    .setClickListener(_listener)
                    .setView(inflater.inflate(R.layout.activity_main, null));
        }

        /**
         * A null listener is ignored and keeps any earlier one.
         */
        public Builder setClickListener(DialogListener listener) {
            if (listener != null)
                this._listener = listener;

            return this;
        }
    }
}
