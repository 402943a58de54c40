/*
 * Checks whether the GPS or network provider is switched on. If either one is, it registers one
 * listener with each provider present and keeps the first fix in lat and longi. The constructor
 * runs getLocation at once, which sets the flags and builds the listener. requestLocationUpdates
 * then registers that listener only when fine or coarse location permission is held. The listener
 * removes itself after its first update, so lat and longi hold a single reading and stay 0 until
 * it arrives.
 */
package solmenix.mobilenumberlocator;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

public class GPSTracker {

    // flag for GPS status
    public boolean isGPSEnabled = false;

    // flag for network status
    public boolean isNetworkEnabled = false;

    // flag for whether a location provider is available
    public boolean canGetLocation = false;

    public Context mContext;
    public LocationManager locationManager;

    public GPSTracker(Context context) {
        this.mContext = context;
        this.isNetworkEnabled = false;
        this.isGPSEnabled = false;
        getLocation();
    }

    /**
     * This is created only in getLocation, and only when at least one provider is enabled.
     */
    private LocationListener listener;
    /**
     * These are the latitude and longitude of the first fix, narrowed to float. Both read 0 until
     * onLocationChanged has run.
     */
    public float lat;
    public float longi;

    void getLocation() {
        this.locationManager = (LocationManager) this.mContext.getSystemService(Context.LOCATION_SERVICE);
        // getting GPS status
        this.isGPSEnabled = this.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        // getting network status
        this.isNetworkEnabled = this.locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        // canGetLocation is set true only here. When both providers are off it stays false and no
        // listener is registered.
        if (this.isGPSEnabled || this.isNetworkEnabled) {
            this.canGetLocation = true;

            this.listener = new LocationListener() {
                public void onLocationChanged(Location location) {
                    lat = (float) location.getLatitude();
                    longi = (float) location.getLongitude();
                    // The same listener was registered with both providers, so removing it here
                    // stops updates from both. No later fix is recorded.
                    locationManager.removeUpdates(this);
                }

                public void onStatusChanged(String s, int i, Bundle bundle) {
                }

                public void onProviderEnabled(String s) {
                }

                // If a provider is turned off while the listener is registered, the system
                // location settings screen opens.
                public void onProviderDisabled(String s) {
                    Intent gpsOptionsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    mContext.startActivity(gpsOptionsIntent);
                }
            };
            requestLocationUpdates();

        }
    }

    /**
     * GPSTracker is not an activity, so this runs only if some caller forwards a permission result
     * to it. Code 10 retries the registration.
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 10:
                requestLocationUpdates();
                break;
        }
    }

    /**
     * A minimum time of zero and a minimum distance of zero ask for every update. Without either
     * location permission this returns without registering anything, so no fix ever arrives.
     */
    void requestLocationUpdates() {
        // first check for permissions
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                ) {
            // getAllProviders lists the providers present on the device whether or not they are
            // enabled. Whether they are enabled was already checked in getLocation.
            if (this.locationManager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER)) {
                this.locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0.0f, this.listener);
            }
            if (this.locationManager.getAllProviders().contains(LocationManager.GPS_PROVIDER)) {
                this.locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0.0f, this.listener);
            }
        }
    }

    /**
     * Function to check GPS/wifi enabled
     *
     * @return boolean
     */
    public boolean canGetLocation() {
        return this.canGetLocation;
    }

    public float getLatitude() {
        // return latitude
        return this.lat;
    }

    public float getLongitude() {
        // return longitude
        return this.longi;
    }

    /**
     * Function to show settings alert dialog On pressing Settings button will
     * lauch Settings Options
     */
    public void showSettingsAlert() {
        // The dialog is shown whatever state the providers are in. Settings opens the location
        // settings screen, and Cancel only closes the dialog.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);


        // Setting Dialog Title
        alertDialog.setTitle("GPS is settings");

        // Setting Dialog Message
        alertDialog.setMessage("Location Service is not enabled. Do you want to go to settings menu?");

        // On pressing Settings button
        alertDialog.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                mContext.startActivity(intent);
            }
        });

        // On pressing cancel button
        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        // Showing Alert Message
        alertDialog.show();
    }
}
