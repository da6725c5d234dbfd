package eu.veldetia.smartsilentmode;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

/**
 * Receives the "set sound on" action of the notification and turns the sound back on.
 */
public class NotificationBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (NotificationBuilder.ACTION_DISABLE_SILENT_MODE.equals(intent.getAction())) {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            SoundSwitcher.switchSoundsOn(audioManager, context, true);
        }
    }
}
