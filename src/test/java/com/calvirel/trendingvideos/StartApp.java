/*
 * Starts the app the way the system would and prints what the first screen shows. Robolectric
 * creates the application, the test asks the package manager for the launch intent, builds that
 * activity through its full startup and idles the main looper. Every visible TextView's text is
 * then printed, depth first. Nothing is asserted, so the test fails only if startup or printing
 * throws.
 */
package com.calvirel.trendingvideos;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: Robolectric, the host, creates App and launches the manifest's launcher activity, visible,
 * then the texts on its screen are printed. Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The unchecked cast holds only if the launch component is an Activity; Class.forName
        // throws if the class cannot be found.
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        shadowOf(getMainLooper()).idle();
        print(activity.getWindow().getDecorView());
    }

    static void print(View view) {
        // isShown requires every ancestor to be visible as well, so text inside hidden containers
        // is skipped. TextView subclasses such as buttons and edit fields print too.
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
