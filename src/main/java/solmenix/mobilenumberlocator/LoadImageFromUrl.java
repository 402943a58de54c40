/*
 * Downloads an image on a background thread and decodes it into a Bitmap, which is stored in the
 * bitmap field and also returned as the task's result. onPostExecute does nothing, so the
 * ImageView passed in is never filled here.
 */
package solmenix.mobilenumberlocator;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class LoadImageFromUrl extends AsyncTask<String, String, Bitmap> {
    private static final String TAG = "AsyncTaskLoadImage";
    public MenuActivity mStart;
    public Bitmap bitmap = null;
    public boolean isGotoMenuState;
    private ImageView imageView;


    public LoadImageFromUrl(ImageView imageView, MenuActivity context, boolean isGotoMenuState) {
        this.imageView = imageView;

        this.isGotoMenuState = isGotoMenuState;
        this.mStart = context;

    }

    @Override
    protected Bitmap doInBackground(String... args) {
        try {
            // args[0] is the image URL. On an IOException the error is logged and null is
            // returned, because bitmap starts out null.
            InputStream in = (InputStream) new URL(args[0]).getContent();
            bitmap = BitmapFactory.decodeStream(in);
            in.close();
        } catch (IOException e) {
            Log.e(TAG, String.valueOf(e.getMessage()));
        }
        return bitmap;
    }

    @Override
    protected void onPostExecute(Bitmap image) {

    }
}
