/*
 * Ensures a local copy of the bundled database file exists before DataHelper is built over it. The
 * constructor checks the database path and copies the asset only when no file is there, so the
 * helper created afterwards opens the copied file.
 */
package solmenix.mobilenumberlocator;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DataBaseManager {
    private Context context;
    /**
     * The same string is used as the asset name opened below, so the copy keeps the asset's file
     * name.
     */
    static final String DB_NAME = "mobileNumberfinderdatabase";
    DataHelper DH;

    public DataBaseManager(Context context) {
        this.context = context;
        if (!context.getDatabasePath(DB_NAME).exists()) {
            createNewDatabase();
        }
        this.DH = new DataHelper(context);
    }

    // Copies the bundled database from assets into the app's databases folder
    public void createNewDatabase() {
        try {
            InputStream mInput = this.context.getAssets().open("mobileNumberfinderdatabase");
            String outFolderName = this.context.getDatabasePath(DB_NAME).getParent();
            File f = new File(outFolderName);
            if(!f.isDirectory()){
                f.mkdir();
            }
            File outFile = this.context.getDatabasePath(DB_NAME);
            // This is checked again here, so a direct call never overwrites a database that
            // already exists.
            if (!outFile.exists()) {
                OutputStream mOutput = new FileOutputStream(outFile);
                byte[] mBuffer = new byte[1024];
                while (true) {
                    int mLength = mInput.read(mBuffer);
                    // read returns -1 at the end of the stream, which ends the loop. A chunk of
                    // 300 bytes writes only those 300, not the full 1024.
                    if (mLength <= 0) {
                        break;
                    }
                    mOutput.write(mBuffer, 0, mLength);
                }
                mOutput.flush();
                mOutput.close();
                mInput.close();
            }
        } catch (IOException mIOException) {
            mIOException.printStackTrace();
            // A part-written copy is removed, so that the next start copies the asset again.
            this.context.getDatabasePath(DB_NAME).delete();
        }
    }
}
