/*
 * Downloads a text file line by line on a background thread and joins the lines with no separator.
 * On the UI thread it then refills the shared Constant.link list and starts the image load through
 * the MenuActivity it was given, passing along the stored image view.
 */
package solmenix.mobilenumberlocator;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class ReadTextFile extends AsyncTask<String, Integer, Void> {
    public ProgressDialog pd;
    public String text = "";
    public TextView txtview;
    public Activity context;
    public ImageView imageView;
    public MenuActivity mStart;
    public boolean isGotoMenuState;

    public ReadTextFile(MenuActivity context, boolean isGotoMenuState, ImageView imageView) {
        this.imageView = imageView;
        this.mStart = context;
        this.isGotoMenuState = isGotoMenuState;
    }

    @Override
    protected Void doInBackground(String... strings) {
        try {
            BufferedReader r = new BufferedReader(new InputStreamReader(((HttpURLConnection) new URL(strings[0]).openConnection()).getInputStream()));
            while (true) {
                String readLine = r.readLine();
                if (readLine != null) {
                    // Line breaks are dropped. For example, the lines "x&y" and "z" become "x&yz",
                    // so y and z merge into a single link.
                    this.text += readLine;
                } else {
                    r.close();
                    return null;
                }
            }
        } catch (Exception e) {
            // Any failure, including one partway through the read, ends the task. text keeps
            // whatever was read before the error.
            e.printStackTrace();
            if (this.pd != null) {
                this.pd.dismiss();
            }
            return null;
        }
    }

    // The downloaded text holds '&'-separated links; the first one is the exit image
    @Override
    protected void onPostExecute(Void result) {
        // A failed download leaves no text, so there is no link to store or load.
        if (this.text.isEmpty()) {
            return;
        }
        String[] data = this.text.split("&");
        // Clearing first replaces the links from an earlier run instead of adding to them. split
        // drops trailing empty strings, so "a&b&" gives two links.
        Constant.link.clear();
        for (int i = 0; i < data.length; i++) {
            Constant.link.add(data[i]);
        }
        this.mStart.LoadExitImage(Constant.link.get(0), this.imageView);
    }
}
