/*
 * Finds the package's launcher activity through the package manager and starts it with the launch
 * intent. It then prints every visible text in the screen's view tree, walking the window's decor
 * view depth-first.
 */
package solmenix.mobilenumberlocator;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * The start (mvn -q test -Dtest=Start): launches the manifest's launcher activity as a phone's
 * launcher does and prints the texts that its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        new File("/data/data/solmenix.mobilenumberlocator").mkdirs(); // the installer's folder
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("solmenix.mobilenumberlocator");
        // The activity class is loaded by name from the intent's component; asSubclass throws
        // ClassCastException if it is not an Activity, and setup runs it through create, start and
        // resume.
        Activity screen = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        System.out.println(screen.getClass().getSimpleName() + ":");
        print(screen.getWindow().getDecorView());
    }

    static void print(View view) {
        // isShown is false if this view or any of its ancestors is hidden; button labels print
        // too, since Button extends TextView.
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
