/*
 * Tests the three lookup screens against the database that DataBaseManager copies from the assets.
 * Before each test the database file is deleted, so each screen copies the asset again. search
 * opens a screen, types the text, taps Search and returns the text shown as the result.
 */
package solmenix.mobilenumberlocator;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class LookupTest {
    File db;

    @Before
    public void freshInstall() {
        // This name must match the file that DataBaseManager copies, or the delete would leave the
        // copied database in place.
        db = RuntimeEnvironment.getApplication().getDatabasePath("mobileNumberfinderdatabase");
        db.delete();
    }

    static String search(Class<? extends Activity> screen, String text) {
        Activity activity = Robolectric.setupActivity(screen);
        ((EditText) activity.findViewById(R.id.input)).setText(text);
        activity.findViewById(R.id.search).performClick();
        return ((TextView) activity.findViewById(R.id.result)).getText().toString();
    }

    @Test
    public void searchNumberGivesOperatorAndCircleOfItsSeries() {
        assertEquals("Operator, circle: Airtel, Delhi", search(SearchNumber.class, "9810012345"));
        // The first four digits, 1234, form the series that is looked up.
        assertEquals("Series 1234 not found", search(SearchNumber.class, "1234567890"));
        // Nine digits fail the 10-digit check before any query is made.
        assertEquals("Enter a 10-digit mobile number", search(SearchNumber.class, "981001234"));
    }

    @Test
    public void stdCodeGivesTheCitysCode() {
        // The query compares with COLLATE NOCASE, so lowercase "mumbai" is found, and the result
        // repeats the name as it was typed.
        assertEquals("STD code of mumbai: 022", search(StdCode.class, "mumbai"));
        assertEquals("Atlantis not found", search(StdCode.class, "Atlantis"));
        // A space trims to empty; the prompt names the screen's column, "city".
        assertEquals("Enter a city", search(StdCode.class, " "));
    }

    @Test
    public void isdCodeGivesTheCountrysCode() {
        assertEquals("ISD code of India: +91", search(IsdCode.class, "India"));
    }

    @Test
    public void databaseIsCopiedOnlyWhenAbsent() throws Exception {
        new DataBaseManager(RuntimeEnvironment.getApplication());
        // The copied file's length must equal the asset's available byte count, so the whole asset
        // was written.
        assertEquals(RuntimeEnvironment.getApplication().getAssets().open("mobileNumberfinderdatabase").available(), db.length());

        // The file now holds one byte. If its length is still 1 after createNewDatabase, that call
        // made no copy over an existing file.
        Files.write(db.toPath(), new byte[]{1});
        new DataBaseManager(RuntimeEnvironment.getApplication()).createNewDatabase();
        assertEquals(1, db.length());
    }
}
