/*
 * Main menu screen. It shows a grid of twelve tiles, loads a banner ad and an interstitial ad,
 * starts downloading the exit link list, and requests location, phone and contacts permissions.
 * Tile clicks arrive in onItemClick keyed by tile id. ReadTextFile calls LoadExitImage back with
 * the first downloaded link. LoadExitImage reads mExitReadFile, so LoadTextFile must have run
 * first. Pressing back opens AdActivity and closes this screen.
 */
package solmenix.mobilenumberlocator;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ImageView;

import blocklist.activity.BlockMainActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

public class MenuActivity extends AppCompatActivity implements RecyclerViewAdapter.ItemListener{

    /**
     * Each DataModel id here is the value onItemClick switches on, so the ids and the cases must
     * match.
     */
    ArrayList<DataModel> arrayList;
    RecyclerView recyclerView;
    /**
     * This is kept so that LoadExitImage can read the task's isGotoMenuState flag.
     */
    public ReadTextFile mExitReadFile;
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;
    /**
     * This is set before the first request, so askPermissions shows the request at most once per
     * instance of the activity.
     */
    private boolean mAskedPermissions;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_menu);
        MobileAds.initialize(this, getString(R.string.ADMOB_APP_ID));
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.Interstitial_AD_ID));
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("D857AE79C8894485801BF7F614A04541").build();
        mInterstitialAd.loadAd(adRequest);
        // A new interstitial is loaded after each close, so the next ShowInterstitialAd call has
        // one ready once loading finishes. This reload request adds no test device.
        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdClosed()
            {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
        mAdView = (AdView) findViewById(R.id.adViewMenuActivity);
        AdRequest adRequest1 = new AdRequest.Builder().addTestDevice("D857AE79C8894485801BF7F614A04541").build();
        mAdView.loadAd(adRequest1);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        arrayList = new ArrayList<DataModel>();
        arrayList.add(new DataModel(0, "Search Number", R.drawable.tracker_bt, "#09A9FF"));
        arrayList.add(new DataModel(1, "Compass", R.drawable.call_log_bt, "#3E51B1"));
        arrayList.add(new DataModel(2, "Current Location", R.drawable.current_location_bt, "#673BB7"));
        arrayList.add(new DataModel(3, "Call Blocker", R.drawable.call_block_bt, "#4BAA50"));
        arrayList.add(new DataModel(4, "STD Code", R.drawable.std_code_bt, "#F94336"));
        arrayList.add(new DataModel(5, "ISD Code", R.drawable.isd_code_bt, "#0A9B88"));
        arrayList.add(new DataModel(6, "More Games", R.drawable.moregames_bt, "#3E51B1"));
        arrayList.add(new DataModel(7, "Rate Us", R.drawable.rate_us_bt, "#F94336"));

        // Tiles 8 to 11 have a blank title and show only their image. Their ids open store pages
        // in onItemClick.
        arrayList.add(new DataModel(8, " ", R.drawable.app_1, "#09A9FF"));
        arrayList.add(new DataModel(9, " ", R.drawable.app_2, "#3E51B1"));
        arrayList.add(new DataModel(10, " ", R.drawable.app_3, "#673BB7"));
        arrayList.add(new DataModel(11, " ", R.drawable.app_4, "#4BAA50"));
        // This activity is passed in as the ItemListener, which is how clicks reach onItemClick.
        RecyclerViewAdapter adapter = new RecyclerViewAdapter(this, arrayList, this);
        recyclerView.setAdapter(adapter);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // For example, a density of 2.0 falls in the (1.5, 2.0] branch and gives a column width of
        // 300, and 2.5 gives 450. Any value outside the listed ranges, such as 0.8 or 3.5, gives
        // 500.
        float density = getResources().getDisplayMetrics().density;
        // grid column width depends on screen density
        if (density == 0.75) {
            AutoFitGridLayoutManager layoutManager = new AutoFitGridLayoutManager(this, 100);
            recyclerView.setLayoutManager(layoutManager);
        } else if (density >= 1.0 && density < 1.5) {
            AutoFitGridLayoutManager layoutManager = new AutoFitGridLayoutManager(this, 150);
            recyclerView.setLayoutManager(layoutManager);
        } else if (density == 1.5) {
            AutoFitGridLayoutManager layoutManager = new AutoFitGridLayoutManager(this, 200);
            recyclerView.setLayoutManager(layoutManager);
        } else if (density > 1.5 && density <= 2.0) {
            AutoFitGridLayoutManager layoutManager = new AutoFitGridLayoutManager(this, 300);
            recyclerView.setLayoutManager(layoutManager);
        } else if (density > 2.0 && density <= 3.0) {
            AutoFitGridLayoutManager layoutManager = new AutoFitGridLayoutManager(this, 450);
            recyclerView.setLayoutManager(layoutManager);
        } else {
            AutoFitGridLayoutManager layoutManager = new AutoFitGridLayoutManager(this, 500);
            recyclerView.setLayoutManager(layoutManager);
        }
        // Starts the link download with no image view, so ReadTextFile later calls LoadExitImage
        // with a null view.
        LoadTextFile(Constant.EXIT_URL, null);
        askPermissions();
    }
    /**
     * Request code 10 matches the code passed to requestPermissions below, and the check runs
     * again for it. This screen asks only once, so a denial is not asked again in a loop.
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 10:
                askPermissions();
                break;
        }
    }

    /**
     * Permissions are requested only from API 23 on. On older versions nothing is asked at run
     * time.
     */
    void askPermissions(){

        // Only when all four permissions are already granted is nothing requested.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS)== PackageManager.PERMISSION_GRANTED){
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !mAskedPermissions) {
                mAskedPermissions = true;
                // The request also lists INTERNET, which is not one of the four checked above. The
                // result comes back to onRequestPermissionsResult with code 10.
                requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.INTERNET,
                        Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS
                        }, 10);
            }
        }
    }

    public void LoadTextFile(String url, ImageView view) {
        // The task is created with isGotoMenuState set to false and is kept in mExitReadFile.
        mExitReadFile = (ReadTextFile) new ReadTextFile(this, false, view).execute(url);
    }

    public void LoadExitImage(String url, ImageView imageLevelComplete) {
        // Reading mExitReadFile.isGotoMenuState needs LoadTextFile to have run first. The started
        // image task is stored in Constant.mExitLoadImage.
        Constant.mExitLoadImage = (LoadImageFromUrl) new LoadImageFromUrl(imageLevelComplete, this, mExitReadFile.isGotoMenuState).execute(url);
    }

    public void ShowInterstitialAd()
    {
        // If no interstitial has finished loading, nothing is shown and the call only writes a log
        // line.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
    }
    /**
     * Back starts AdActivity, shows the interstitial if one is ready, and finishes this screen.
     * The method returns false for every key, back included, so it never reports a key as handled.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            startActivity(new Intent(this, AdActivity.class));
            ShowInterstitialAd();
            finish();
        }

        return false;
    }
    @Override
    public void onItemClick(DataModel item) {
        // An id with no matching case does nothing.
        switch (item.id) {
            case 0:
                startActivity(new Intent(getApplicationContext(), SearchNumber.class));
                ShowInterstitialAd();
                break;

            case 1:
                startActivity(new Intent(getApplicationContext(), CompassActivity.class));
                break;

            case 2:
                // A new GPSTracker is built on each click, and it registers for updates at once
                // when a provider is on. With both providers off, the settings dialog is shown
                // instead of the location screen. The interstitial is shown in both cases.
                GPSTracker gps = new GPSTracker(MenuActivity.this);
                if (!gps.canGetLocation()) {
                    gps.showSettingsAlert();
                    ShowInterstitialAd();
                } else {
                    startActivity(new Intent(getApplicationContext(), CurrentAddressLocation.class));
                    ShowInterstitialAd();
                }
                break;
            case 3:
                startActivity(new Intent(getApplicationContext(), BlockMainActivity.class));
                break;
            case 4:
                startActivity(new Intent(getApplicationContext(), StdCode.class));
                break;
            case 5:
                startActivity(new Intent(getApplicationContext(), IsdCode.class));
                break;
            case 6:
                // Tiles 6 and 8 to 11 open fixed store pages through whichever app handles
                // ACTION_VIEW for that address.
                startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/apps/details?id=com.solmenix.game.realracing")));
                break;
            case 7:
                // The listing id is this class's Java package name.
                startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=" + getClass().getPackage().getName())));
                break;
            case 8:
                startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/apps/details?id=com.igames.saga.cricket")));
                break;
            case 9:
                startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/apps/details?id=com.igames.saga.games.bullettrainsimulator")));
                break;
            case 10:
                startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/apps/details?id=com.igames.saga.mountain.car.drive")));
                break;
            case 11:
                startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/apps/details?id=electric_drum.solmenix.igames.com.electricdrumpad")));
                break;
        }
    }
}
