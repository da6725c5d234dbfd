/*
 * Application subclass whose onCreate only runs the superclass startup.
 */
package eu.veldetia.smartsilentmode;

import android.app.Application;

public class AppClass extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
