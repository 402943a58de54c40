/*
 * Acts as a gate for policy acceptance. Until the accept button is pressed, it shows a screen with
 * a link that opens PolicyActivity. Pressing accept sets Constant.isPolicyAccepted and moves on to
 * SplashScreen. The flag is saved to private shared preferences in onPause and read back in
 * onCreate and onResume, so later launches skip straight to SplashScreen.
 */
package solmenix.mobilenumberlocator;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class PolicyMain extends Activity {

    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.policy_activity);
        // The stored flag is loaded before the check below. A saved value overrides the in-memory
        // one, which is used only as the default when nothing has been stored yet.
        resume();
        if (Constant.isPolicyAccepted) {
            startActivity(new Intent(this, SplashScreen.class));
            // finish does not end onCreate, so the click listeners below are still set on the
            // closing screen.
            finish();
        }
        findViewById(R.id.txtLostpassword).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                Intent myIntent = new Intent(PolicyMain.this, PolicyActivity.class);
                startActivity(myIntent);
            }
        });
        findViewById(R.id.btnFoo).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Constant.isPolicyAccepted = true;
                Intent myIntent = new Intent(PolicyMain.this, SplashScreen.class);
                startActivity(myIntent);
                finish();
            }
        });
    }

    public void onPause() {
        // Saving before super.onPause keeps the flag for the next launch. This includes the accept
        // path, because finish leads to onPause.
        pause();
        super.onPause();
    }

    public void onResume() {
        resume();
        super.onResume();
    }
    void pause() {
        // commit writes synchronously, so the flag is stored before the activity goes away.
        SharedPreferences.Editor editor = getSharedPreferences("XX", MODE_PRIVATE).edit();
        editor.putBoolean("statescan", Constant.isPolicyAccepted);
        editor.commit();
    }

    void resume() {
        Constant.isPolicyAccepted = getSharedPreferences("XX", MODE_PRIVATE).getBoolean("statescan", Constant.isPolicyAccepted);
    }
}
