package eu.veldetia.smartsilentmode;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTest {

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void pickerStepsBetween15MinutesAnd48Hours() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("1", text(activity, R.id.duration_value));
        assertEquals("hour", text(activity, R.id.duration_text));
        assertEquals(true, text(activity, R.id.target_time).startsWith("Sound on at "));

        activity.findViewById(R.id.ButtonMinus).performClick();
        assertEquals("30 minutes", text(activity, R.id.duration_value) + " " + text(activity, R.id.duration_text));
        activity.findViewById(R.id.ButtonMinus).performClick();
        activity.findViewById(R.id.ButtonMinus).performClick();
        assertEquals("15", text(activity, R.id.duration_value));

        for (int i = 0; i < 6; i++) {
            activity.findViewById(R.id.ButtonPlus).performClick();
        }
        assertEquals("5 hours", text(activity, R.id.duration_value) + " " + text(activity, R.id.duration_text));
        for (int i = 0; i < 50; i++) {
            activity.findViewById(R.id.ButtonPlus).performClick();
        }
        assertEquals("48", text(activity, R.id.duration_value));
    }
}
