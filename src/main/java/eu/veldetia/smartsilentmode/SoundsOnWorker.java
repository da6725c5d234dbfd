package eu.veldetia.smartsilentmode;

import android.content.Context;
import android.media.AudioManager;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

/**
 * Turns the sound on.
 */
public class SoundsOnWorker extends Worker {

    /**
     * The constructor's context is kept here so doWork can look up the audio service.
     */
    private Context context;

    public SoundsOnWorker(Context context, WorkerParameters workerParameter) {
        super(context, workerParameter);

        this.context = context;
    }

    @Override
    public ListenableWorker.Result doWork() {

        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        // getSystemService can return null. In that case nothing is unmuted and Result.failure is
        // returned with the same input data.
        if (audioManager != null) {

            // showToast is true, so the user is told that the planned mute has ended.
            SoundSwitcher.switchSoundsOn(audioManager, this.context, true);
            return ListenableWorker.Result.success(getInputData());

        } else {

            return ListenableWorker.Result.failure(getInputData());

        }

    }

}
