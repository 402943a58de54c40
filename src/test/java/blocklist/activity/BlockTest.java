/*
 * Robolectric tests for the block list. They cover adding numbers on the screen, keeping them
 * across a recreate, the permission request, and the receiver ending only ringing calls from
 * listed numbers. CountingTelecomManager takes the place of TelecomManager's shadow and counts
 * each endCall in a static field, which a test must reset before it asserts on the count. The add
 * helper types a number and taps Add. The ring helper broadcasts a phone-state intent and runs the
 * main looper, so the receiver has run before any assertion.
 */
package blocklist.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTelecomManager;
import org.robolectric.shadows.ShadowToast;

import solmenix.mobilenumberlocator.R;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = BlockTest.CountingTelecomManager.class)
public class BlockTest {

    /** Robolectric's endCall records nothing: this one counts the calls ended. */
    @Implements(TelecomManager.class)
    public static class CountingTelecomManager extends ShadowTelecomManager {
        /**
         * Static because Robolectric creates the shadow instances. The value therefore carries
         * over between tests until a test resets it.
         */
        static int ended;

        @Implementation
        public boolean endCall() {
            ended++;
            return true;
        }
    }

    /**
     * Taps Add as a user would, so the empty-input check and the preference write both run.
     */
    static void add(BlockMainActivity screen, String number) {
        ((EditText) screen.findViewById(R.id.number)).setText(number);
        screen.findViewById(R.id.add).performClick();
    }

    @Test
    public void addedNumbersAreListedAndKept() {
        // setup() takes the activity through create, start and resume, so onCreate's permission
        // request has already been made.
        ActivityController<BlockMainActivity> controller = Robolectric.buildActivity(BlockMainActivity.class).setup();
        add(controller.get(), "9810012345");
        // A lone space trims to empty, so it is refused and only produces the toast.
        add(controller.get(), " ");
        assertEquals("Enter a number to block", ShadowToast.getTextOfLatestToast());
        // recreate builds a new activity that reads preferences again. One listed entry therefore
        // shows that the number was stored and the blank one was not.
        ListView list = controller.recreate().get().findViewById(R.id.blockList);
        assertEquals(1, list.getCount());
        assertEquals("9810012345", list.getItemAtPosition(0));
        assertEquals(10, shadowOf(controller.get()).getLastRequestedPermission().requestCode);
    }

    @Test
    public void ringingCallFromAListedNumberIsEnded() {
        add(Robolectric.setupActivity(BlockMainActivity.class), "9810012345");
        CountingTelecomManager.ended = 0;
        // The same digits with a country code and spaces still match the saved entry.
        ring(TelephonyManager.EXTRA_STATE_RINGING, "+91 98100 12345");
        assertEquals(1, CountingTelecomManager.ended);
        // A number that is not listed, and a listed number whose state is not ringing, both leave
        // the count at 1.
        ring(TelephonyManager.EXTRA_STATE_RINGING, "9820012345");
        ring(TelephonyManager.EXTRA_STATE_OFFHOOK, "9810012345");
        assertEquals(1, CountingTelecomManager.ended);
    }

    static void ring(String state, String number) {
        Context app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
        // The broadcast is delivered on the main looper, so the looper must be idled before the
        // count is read.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
