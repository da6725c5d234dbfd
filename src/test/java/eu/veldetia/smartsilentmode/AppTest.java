/*
 * Base class for the Robolectric tests, which start the app the way Android does. Before each test
 * it fetches the application, creates the androidx.startup InitializationProvider so WorkManager
 * is initialised from the manifest, and takes the AudioManager. After each test it closes the work
 * database and clears the WorkManager and AppInitializer singletons, so the next test builds fresh
 * ones. Subclasses seed a pending sound-on job with planSoundOn, grant notification policy access,
 * and read WorkManager, which answers asynchronously, through states and waitFor.
 */
package eu.veldetia.smartsilentmode;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.media.AudioManager;
import android.os.Looper;

import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app as Android does (the manifest's startup provider initialises WorkManager) and
 * resets WorkManager's and androidx.startup's singletons after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    Application app;
    AudioManager audioManager;

    @Before
    public void startApp() {
        app = RuntimeEnvironment.getApplication();
        // Creating the provider runs androidx.startup's initializers, which is what sets up
        // WorkManager here as on a device.
        Robolectric.setupContentProvider(InitializationProvider.class, "eu.veldetia.smartsilentmode.androidx-startup");
        audioManager = app.getSystemService(AudioManager.class);
    }

    @After
    public void resetWorkManager() {
        // The open database is closed before the static references are cleared; without clearing
        // them the next test would get the instance built for the previous application.
        WorkManagerImpl.getInstance(app).getWorkDatabase().close();
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDefaultInstance", null);
        WorkManagerImpl.setDelegate(null);
        ReflectionHelpers.setStaticField(AppInitializer.class, "sInstance", null);
    }

    /** Runs the main looper until the condition holds; WorkManager answers on its own threads. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // Polls at most 500 rounds of 10 ms, about five seconds, draining the main looper each
        // round so results posted there from WorkManager's threads get delivered.
        for (int i = 0; i < 500 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The final check turns a timeout into a test failure instead of letting the test go on.
        assertTrue(condition.call());
    }

    /** Work under SoundSwitcher's tag that ends an earlier mute after the given minutes. */
    OneTimeWorkRequest planSoundOn(int minutes) throws Exception {
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(SoundsOnWorker.class)
                .setInitialDelay(minutes, TimeUnit.MINUTES).addTag(SoundSwitcher.SOUND_ON_WORK_TAG).build();
        // Blocking on the enqueue result means the job is stored before the code under test looks
        // for jobs under this tag.
        WorkManager.getInstance(app).enqueue(request).getResult().get();
        return request;
    }

    void grantPolicyAccess() {
        // Without this grant the app under test asks for policy access instead of muting, as the
        // tests without it show.
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationPolicyAccessGranted(true);
    }

    /** The states of the work under the tag. */
    List<WorkInfo.State> states(String tag) throws Exception {
        List<WorkInfo.State> states = new ArrayList<>();
        // An empty list means nothing was enqueued under the tag since the database was reset.
        for (WorkInfo info : WorkManager.getInstance(app).getWorkInfosByTag(tag).get()) {
            states.add(info.getState());
        }
        return states;
    }
}
