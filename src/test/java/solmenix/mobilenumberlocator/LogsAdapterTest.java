/*
 * Checks that LogsAdapter draws one row for each call type, showing the number, the duration, the
 * date and the icon that belongs to the type. The four LogObjects share a timestamp and a duration
 * and differ only in the number's last digit and the type. A wrong value can therefore be traced
 * to one row.
 */
package solmenix.mobilenumberlocator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.provider.CallLog;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.wickerlabs.logmanager.LogObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.DateFormat;
import java.util.Arrays;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class LogsAdapterTest {

    @Test
    public void rowsShowNameDurationDateAndTypeIcon() {
        Context context = RuntimeEnvironment.getApplication();
        int[] types = {CallLog.Calls.INCOMING_TYPE, CallLog.Calls.OUTGOING_TYPE, CallLog.Calls.MISSED_TYPE, CallLog.Calls.REJECTED_TYPE};
        int[] icons = {R.drawable.received, R.drawable.sent, R.drawable.missed, R.drawable.cancelled};
        LogObject[] logs = new LogObject[4];
        for (int i = 0; i < 4; i++) {
            // A duration of 65 seconds is expected to show as "1 mins 05 secs", with the seconds
            // padded to two digits.
            logs[i] = new LogObject(context, "981001234" + i, 1700000000000L, 65, types[i]);
        }
        LogsAdapter adapter = new LogsAdapter(context, R.layout.log_layout, Arrays.asList(logs));
        for (int i = 0; i < 4; i++) {
            // With a null convertView the adapter inflates a new row; the FrameLayout only serves
            // as the parent.
            View row = adapter.getView(i, null, new FrameLayout(context));
            assertEquals("981001234" + i, ((TextView) row.findViewById(R.id.phoneNum)).getText().toString());
            assertEquals("1 mins 05 secs", ((TextView) row.findViewById(R.id.callDuration)).getText().toString());
            // The expected text uses the same DateFormat styles (full date, short time) and the
            // same defaults, so the assertion holds under any default locale or time zone.
            assertEquals(DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.SHORT).format(new Date(1700000000000L)),
                    ((TextView) row.findViewById(R.id.callDate)).getText().toString());
            // getCreatedFromResId reveals which drawable resource was set; icons[i] lines up with
            // types[i].
            assertEquals(icons[i], shadowOf(((ImageView) row.findViewById(R.id.callImage)).getDrawable()).getCreatedFromResId());
        }
    }
}
