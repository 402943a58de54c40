/*
 * Shows the bundled privacy policy page from the app's assets in a WebView on a full-screen screen
 * with no title, with zoom controls and JavaScript turned on.
 */
package solmenix.mobilenumberlocator;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class PolicyActivity extends Activity
{
    WebView WebViewWithImages;

    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The fullscreen flag hides the status bar while this screen is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.policy_main);
        WebViewWithImages = (WebView) findViewById(R.id.webView1);
        WebSettings setting = WebViewWithImages.getSettings();
        setting.setBuiltInZoomControls(true);
        setting.setJavaScriptEnabled(true);
        // The override only calls the default, which returns false. That lets this WebView load
        // clicked links itself rather than passing them to a browser.
        WebViewWithImages.setWebViewClient(new WebViewClient());
        WebViewWithImages.loadUrl("file:///android_asset/PrivacyPolicy.htm");
}

    private class WebViewClient extends android.webkit.WebViewClient {
        private WebViewClient() {
        }

        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
