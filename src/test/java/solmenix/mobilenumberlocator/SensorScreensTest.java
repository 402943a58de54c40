/*
 * Drives two activities under Robolectric with simulated hardware and checks what their screens
 * show. Each test first arranges the shadow services its activity depends on: a registered
 * orientation sensor for the compass, and a granted fine-location permission for the location
 * screen. Sensor readings and location fixes are then pushed through the shadows. The tests read
 * the resulting text and view rotation back from the layout.
 */
package solmenix.mobilenumberlocator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.util.Collections;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SensorScreensTest {

    @Test
    public void compassShowsTheHeadingWhileInFront() {
        Context app = RuntimeEnvironment.getApplication();
        ShadowSensorManager sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        // Registered before the activity is built, so the sensor exists when the compass starts;
        // the next test leaves it out to reach the no-sensor message.
        sensors.addSensor(orientation);
        ActivityController<CompassActivity> controller = Robolectric.buildActivity(CompassActivity.class).setup();
        CompassActivity compass = controller.get();

        // An azimuth of 90.4 is expected to show as a whole 90 degrees and to turn the dial to
        // -90, opposite the heading.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(orientation, new float[]{90.4f, 0, 0}).build());
        assertEquals("Heading: 90°", ((TextView) compass.findViewById(R.id.heading)).getText().toString());
        assertEquals(-90f, compass.findViewById(R.id.compass).getRotation(), 0f);

        controller.pause();
        assertFalse(sensors.hasListener(compass));
    }

    @Test
    public void compassWithoutTheSensorSaysSo() {
        CompassActivity compass = Robolectric.setupActivity(CompassActivity.class);
        assertEquals("This phone has no orientation sensor", ((TextView) compass.findViewById(R.id.heading)).getText().toString());
    }

    @Test
    public void currentLocationShowsTheFixAndItsAddress() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        CurrentAddressLocation screen = Robolectric.setupActivity(CurrentAddressLocation.class);
        TextView address = screen.findViewById(R.id.address);
        assertEquals("Waiting for a location fix...", address.getText().toString());

        Location fix = new Location("gps");
        fix.setLatitude(28.63);
        fix.setLongitude(77.22);
        shadowOf((LocationManager) screen.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // Runs the main-looper callbacks queued by the simulated fix, so the screen has received
        // the fix before the refresh.
        shadowOf(Looper.getMainLooper()).idle();
        Address found = new Address(Locale.US);
        found.setAddressLine(0, "Connaught Place, New Delhi");
        // The geocoder answer is set only after the fix; the refresh click is what makes the
        // screen show the fix and the address line together.
        shadowOf(screen.geocoder).setFromLocation(Collections.singletonList(found));
        screen.findViewById(R.id.refresh).performClick();
        assertEquals("Latitude: 28.63\nLongitude: 77.22\nConnaught Place, New Delhi", address.getText().toString());
    }
}
