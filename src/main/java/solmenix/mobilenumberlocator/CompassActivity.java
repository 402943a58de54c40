/*
 * Shows the heading from the orientation sensor and turns the compass image to match it. The
 * listener is registered in onResume and removed in onPause, so readings arrive only while the
 * screen is visible. On a phone without the sensor, the screen shows a message and registers
 * nothing. The unregister call in onPause still runs in that case.
 */
package solmenix.mobilenumberlocator;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Shows the heading from the orientation sensor and turns the compass image to it. It listens only
 * while the screen is in front.
 */
public class CompassActivity extends Activity implements SensorEventListener {
    SensorManager sensorManager;
    Sensor sensor;
    ImageView compass;
    TextView heading;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compass);
        compass = (ImageView) findViewById(R.id.compass);
        heading = (TextView) findViewById(R.id.heading);
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        if (sensor == null) {
            heading.setText("This phone has no orientation sensor");
        }
    }

    protected void onResume() {
        super.onResume();
        if (sensor != null) {
            // SENSOR_DELAY_GAME delivers frequent updates, so the image turns smoothly.
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    protected void onPause() {
        super.onPause();
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // values[0] is the azimuth: degrees from north, clockwise.
        int degree = Math.round(event.values[0]);
        heading.setText("Heading: " + degree + "°");
        // The image turns against the heading so that its north keeps pointing north: at a heading
        // of 90 the image is rotated by -90 degrees.
        compass.setRotation(-degree);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
