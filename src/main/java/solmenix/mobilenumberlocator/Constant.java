package solmenix.mobilenumberlocator;

import java.util.ArrayList;

/**
 * State shared between screens: the policy flag and the exit link list with its image.
 */
public class Constant {
    // The exit-link stand-in in stubs/exitlinks, served on this machine (see README). Not final, so
    // that a test can point it at its own server.
    public static String EXIT_URL = "http://localhost:8000/links.txt";
    public static ArrayList<String> link = new ArrayList<String>();
    public static boolean isPolicyAccepted = false;
    public static LoadImageFromUrl mExitLoadImage;
}
