/*
 * Lets the user add numbers to a block list shown in a ListView. The numbers are stored
 * comma-joined in the "blocklist" preferences under "numbers". blockedNumbers reads that store for
 * two callers: this screen, where it builds the adapter's backing list, and BlockCallReceiver on
 * each ringing call. The add handler appends to that same list, writes the whole list back, then
 * tells the adapter. On API 28 and later the screen requests the call permissions when either of
 * the two it checks is missing.
 */
package blocklist.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;

import solmenix.mobilenumberlocator.R;

/**
 * Keeps the list of blocked numbers. BlockCallReceiver ends ringing calls from them.
 */
public class BlockMainActivity extends Activity {
    /**
     * The adapter's backing list; the add handler changes it in place, so it must stay the same
     * instance that was passed to the adapter.
     */
    ArrayList<String> numbers;
    ArrayAdapter<String> adapter;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.block_main);
        numbers = blockedNumbers(this);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, numbers);
        ((ListView) findViewById(R.id.blockList)).setAdapter(adapter);
        final EditText input = (EditText) findViewById(R.id.number);
        findViewById(R.id.add).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String number = input.getText().toString().trim();
                // Input of only spaces trims to empty and is refused with a toast, so no empty
                // entry is ever stored.
                if (number.isEmpty()) {
                    Toast.makeText(BlockMainActivity.this, "Enter a number to block", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Duplicates are kept; nothing checks whether the number is already listed.
                numbers.add(number);
                // commit writes synchronously, so a receiver that runs right after the tap already
                // reads the new entry.
                getSharedPreferences("blocklist", Context.MODE_PRIVATE).edit().putString("numbers", TextUtils.join(",", numbers)).commit();
                adapter.notifyDataSetChanged();
                input.setText("");
            }
        });
        // Ending a call needs ANSWER_PHONE_CALLS, and the ringing number READ_CALL_LOG, from API 28.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && (checkSelfPermission(Manifest.permission.ANSWER_PHONE_CALLS) != PackageManager.PERMISSION_GRANTED
                || checkSelfPermission(Manifest.permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED)) {
            // Request code 10 is what BlockTest expects as the last permission request.
            requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_CALL_LOG, Manifest.permission.ANSWER_PHONE_CALLS}, 10);
        }
    }

    static ArrayList<String> blockedNumbers(Context context) {
        String saved = context.getSharedPreferences("blocklist", Context.MODE_PRIVATE).getString("numbers", "");
        // Splitting an empty string would give one empty entry, hence the separate empty case. The
        // result is wrapped in a new ArrayList because the list from Arrays.asList cannot grow,
        // and the add handler appends to it.
        return saved.isEmpty() ? new ArrayList<String>() : new ArrayList<String>(Arrays.asList(saved.split(",")));
    }
}
