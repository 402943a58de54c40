package solmenix.mobilenumberlocator;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Exit screen: shows the image loaded from the exit link list's first link, if it loaded.
 */
public class AdActivity extends Activity {

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_activity);
        if (Constant.mExitLoadImage != null) {
            ((ImageView) findViewById(R.id.exitImage)).setImageBitmap(Constant.mExitLoadImage.bitmap);
        }
    }
}
