package solmenix.mobilenumberlocator;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Looks up the operator and circle of a mobile number's series (its first four digits). StdCode and
 * IsdCode share this screen and change only the hint and the lookup.
 */
public class SearchNumber extends Activity {
    DataBaseManager dataBaseManager;
    EditText input;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lookup);
        dataBaseManager = new DataBaseManager(this);
        input = (EditText) findViewById(R.id.input);
        input.setHint("10-digit mobile number");
        final TextView result = (TextView) findViewById(R.id.result);
        findViewById(R.id.search).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                result.setText(find(input.getText().toString().trim()));
            }
        });
    }

    String find(String number) {
        if (!number.matches("\\d{10}")) {
            return "Enter a 10-digit mobile number";
        }
        String series = number.substring(0, 4);
        String found = dataBaseManager.DH.find("mobile", "series", series);
        return found == null ? "Series " + series + " not found" : "Operator, circle: " + found;
    }
}
