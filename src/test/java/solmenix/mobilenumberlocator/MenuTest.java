/*
 * Robolectric tests of the app's entry flow: the splash delay, the home grid with its tiles and
 * permission request, and the exit flow that downloads a link list and an image. The screen is
 * fixed at 800 by 1200 dp, so the grid's column count is predictable. The exit test runs a local
 * HttpServer and points Constant.EXIT_URL at it. Constant's fields are static and last across
 * tests in the process, so the test restores the URL in finally.
 */
package solmenix.mobilenumberlocator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h1200dp")
public class MenuTest {

    @Test
    public void splashOpensTheMenu() {
        SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
        // Advancing the main looper's clock by 2 seconds lets the splash's postDelayed Runnable
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(MenuActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void tilesOpenTheirScreensAndPages() {
        MenuActivity menu = Robolectric.setupActivity(MenuActivity.class);
        // MenuActivity requests permissions while it is created, with request code 10.
        ShadowActivity.PermissionsRequest asked = shadowOf(menu).getLastRequestedPermission();
        assertEquals(10, asked.requestCode);
        // A denial is not asked again at once.
        menu.onRequestPermissionsResult(10, asked.requestedPermissions, new int[]{-1, -1, -1, -1, -1});
        // The same request object still being the last one shows that no new request followed the
        // denial.
        assertSame(asked, shadowOf(menu).getLastRequestedPermission());
        // Clears any activities started so far, so each later getNextStartedActivity sees only the
        // tile that was tapped.
        shadowOf(menu).clearNextStartedActivities();
        RecyclerView grid = menu.findViewById(R.id.recyclerView);
        // All 12 tiles are attached as child views.
        assertEquals(12, grid.getChildCount());
        // 800 px (density 1) over columns of 150 px
        assertEquals(5, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());

        // Tile 0 opens the number search.
        grid.getChildAt(0).performClick();
        assertEquals(SearchNumber.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

        // With the GPS provider off, the third tile shows a dialog and starts nothing.
        shadowOf((LocationManager) menu.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled("gps", false);
        grid.getChildAt(2).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertNull(shadowOf(menu).getNextStartedActivity());

        String[] ids = {"com.solmenix.game.realracing", "solmenix.mobilenumberlocator", "com.igames.saga.cricket",
                "com.igames.saga.games.bullettrainsimulator", "com.igames.saga.mountain.car.drive",
                "electric_drum.solmenix.igames.com.electricdrumpad"};
        // Tiles 6 to 11 open store pages. Only the end of each link is checked, so the link's host
        // and path are not fixed by the test.
        for (int i = 0; i < ids.length; i++) {
            grid.getChildAt(6 + i).performClick();
            Intent page = shadowOf(menu).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, page.getAction());
            assertTrue(page.getDataString(), page.getDataString().endsWith("details?id=" + ids[i]));
        }
    }

    @Test
    public void exitFlowDownloadsTheLinksAndShowsTheImageOnBack() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        String base = "http://localhost:" + server.getAddress().getPort();
        // The link list is two entries joined by "&"; the first entry is the image's URL.
        serve(server, "/links", (base + "/exit.png&b").getBytes());
        serve(server, "/exit.png", Files.readAllBytes(Paths.get("stubs/exitlinks/exit")));
        server.start();
        String url = Constant.EXIT_URL;
        try {
            Constant.EXIT_URL = base + "/links";
            // Cleared so that the loop below waits for a task started by this menu and not one
            // left over from earlier.
            Constant.mExitLoadImage = null;
            MenuActivity menu = Robolectric.setupActivity(MenuActivity.class);
            // Polls at most 100 times, 50 ms apart (about 5 seconds), idling the main looper so
            // the AsyncTask's result is delivered, until the image task has finished.
            for (int i = 0; i < 100 && (Constant.mExitLoadImage == null
                    || Constant.mExitLoadImage.getStatus() != AsyncTask.Status.FINISHED); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // The downloaded body was split on "&" into Constant.link.
            assertEquals(Arrays.asList(base + "/exit.png", "b"), Constant.link);
            assertNotNull(Constant.mExitLoadImage.bitmap);

            // Back finishes the menu and starts the exit screen, which is then built from that
            // Intent.
            menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            assertTrue(menu.isFinishing());
            Intent exit = shadowOf(menu).getNextStartedActivity();
            AdActivity ad = Robolectric.buildActivity(AdActivity.class, exit).setup().get();
            // assertSame checks that the exit screen shows the very bitmap the task downloaded,
            // not another one made from the same bytes.
            assertSame(Constant.mExitLoadImage.bitmap, ((BitmapDrawable) ((ImageView) ad.findViewById(R.id.exitImage)).getDrawable()).getBitmap());
        } finally {
            server.stop(0);
            // Restores the URL so later tests in the process see the usual value.
            Constant.EXIT_URL = url;
        }
    }

    static void serve(HttpServer server, String path, byte[] body) {
        // Not image/png: a phone's URL.getContent hands over the stream for any type, where the
        // JDK's would turn an image into an ImageProducer.
        server.createContext(path, exchange -> {
            exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
            // The declared length equals the body, so the client reads exactly those bytes and the
            // response ends.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
    }
}
