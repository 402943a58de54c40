/*
 * Shows the latitude and longitude from GPSTracker, plus an address that the Geocoder finds for
 * them, and redraws when Refresh is tapped. showLocation takes the exact point 0, 0 to mean there
 * is no fix yet. Otherwise it asks the Geocoder for one result and appends each of that result's
 * address lines. If the lookup throws, it appends the error message instead.
 */
package solmenix.mobilenumberlocator;

import android.app.Activity;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.io.IOException;
import java.util.List;

/**
 * Shows GPSTracker's fix and the address that the Geocoder gives for it. The fix arrives after the
 * screen opens, so Refresh shows the latest values.
 */
public class CurrentAddressLocation extends Activity {
    GPSTracker gps;
    Geocoder geocoder;
    TextView address;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.current_location);
        gps = new GPSTracker(this);
        geocoder = new Geocoder(this);
        address = (TextView) findViewById(R.id.address);
        findViewById(R.id.refresh).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showLocation();
            }
        });
        showLocation();
    }

    void showLocation() {
        // GPSTracker holds 0, 0 until its first fix.
        if (gps.getLatitude() == 0 && gps.getLongitude() == 0) {
            address.setText("Waiting for a location fix...");
            return;
        }
        String text = "Latitude: " + gps.getLatitude() + "\nLongitude: " + gps.getLongitude();
        try {
            // getFromLocation blocks until it answers. A null or empty result leaves only the
            // coordinates in the text.
            List<Address> found = geocoder.getFromLocation(gps.getLatitude(), gps.getLongitude(), 1);
            if (found != null && !found.isEmpty()) {
                for (int i = 0; i <= found.get(0).getMaxAddressLineIndex(); i++) {
                    text += "\n" + found.get(0).getAddressLine(i);
                }
            }
        } catch (IOException e) {
            text += "\nNo address: " + e.getMessage();
        }
        address.setText(text);
    }
}
