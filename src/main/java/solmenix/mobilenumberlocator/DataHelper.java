package solmenix.mobilenumberlocator;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the database file that DataBaseManager copies from the assets. Its tables come with the
 * asset, so nothing is created or upgraded here.
 */
public class DataHelper extends SQLiteOpenHelper {

    public DataHelper(Context context) {
        super(context, DataBaseManager.DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The other columns of the row of table whose column equals value (any case), joined by ", ";
     * null when there is none.
     */
    public String find(String table, String column, String value) {
        Cursor cursor = getReadableDatabase().query(table, null, column + " = ? COLLATE NOCASE",
                new String[]{value}, null, null, null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            StringBuilder found = new StringBuilder();
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                if (!cursor.getColumnName(i).equals(column)) {
                    found.append(found.length() > 0 ? ", " : "").append(cursor.getString(i));
                }
            }
            return found.toString();
        } finally {
            cursor.close();
        }
    }
}
