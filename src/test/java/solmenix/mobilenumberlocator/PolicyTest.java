/*
 * Tests the privacy-policy gate: the link to the policy page, that page loading the bundled HTML
 * asset, and acceptance. isPolicyAccepted is a static flag that survives between tests in one
 * process, so it is reset before each test to match a fresh start. The second test shows that
 * acceptance is remembered beyond that flag, because a new PolicyMain goes straight to the splash
 * even with the flag unset.
 */
package solmenix.mobilenumberlocator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class PolicyTest {

    @Before
    public void newProcess() {
        Constant.isPolicyAccepted = false;
    }

    @Test
    public void policyLinkOpensThePolicyPageWhichLoadsTheAsset() throws Exception {
        PolicyMain policy = Robolectric.setupActivity(PolicyMain.class);
        // Tapping this view opens the policy page.
        policy.findViewById(R.id.txtLostpassword).performClick();
        assertEquals(PolicyActivity.class.getName(), shadowOf(policy).getNextStartedActivity().getComponent().getClassName());

        PolicyActivity page = Robolectric.setupActivity(PolicyActivity.class);
        // getLastLoadedUrl shows which URL the page passed to loadUrl.
        String url = shadowOf((WebView) page.findViewById(R.id.webView1)).getLastLoadedUrl();
        assertEquals("file:///android_asset/PrivacyPolicy.htm", url);
        // With the delimiter \A, Scanner returns the whole stream as one token.
        String html = new Scanner(page.getAssets().open("PrivacyPolicy.htm")).useDelimiter("\\A").next();
        assertTrue(html.contains("Location"));
    }

    @Test
    public void acceptOpensSplashAndTheNextLaunchSkipsThePolicy() {
        ActivityController<PolicyMain> first = Robolectric.buildActivity(PolicyMain.class).setup();
        // Before acceptance, PolicyMain starts nothing.
        assertEquals(null, shadowOf(first.get()).getNextStartedActivity());
        // Tapping this button accepts the policy and opens the splash.
        first.get().findViewById(R.id.btnFoo).performClick();
        assertEquals(SplashScreen.class.getName(), shadowOf(first.get()).getNextStartedActivity().getComponent().getClassName());
        // The first screen is fully torn down before a second one is created, as when the app is
        // closed.
        first.pause().stop().destroy();

        Constant.isPolicyAccepted = false; // a new process starts with the flag unset
        PolicyMain second = Robolectric.setupActivity(PolicyMain.class);
        assertEquals(SplashScreen.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        assertTrue(second.isFinishing());
    }
}
