/*
 * Shows the splash layout, then starts MenuActivity after 2000 ms and finishes itself, so Back
 * from the menu does not return to the splash.
 */
package solmenix.mobilenumberlocator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

/**
 * Shows the app's name briefly, then opens the home menu.
 */
public class SplashScreen extends Activity {

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                startActivity(new Intent(SplashScreen.this, MenuActivity.class));
                finish();
            }
        }, 2000);
    }
}
