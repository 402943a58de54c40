/*
 * Ends an incoming call while it rings, if its number matches an entry that BlockMainActivity
 * saved. Broadcasts in any other state, or without a number, are ignored. The saved list is read
 * again from preferences on every broadcast, so a number added a moment ago already counts.
 */
package blocklist.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telecom.TelecomManager;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;

/**
 * Declared in the manifest for PHONE_STATE: ends a ringing call from a number on the block list.
 */
public class BlockCallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
        if (!TelephonyManager.EXTRA_STATE_RINGING.equals(intent.getStringExtra(TelephonyManager.EXTRA_STATE)) || number == null) {
            return;
        }
        for (String blocked : BlockMainActivity.blockedNumbers(context)) {
            // compare matches across formatting, so "+91 98100 12345" matches a saved
            // "9810012345", as BlockTest checks. The first match ends the call and stops the scan.
            if (PhoneNumberUtils.compare(blocked, number)) {
                ((TelecomManager) context.getSystemService(Context.TELECOM_SERVICE)).endCall();
                return;
            }
        }
    }
}
