/*
 * Shows a two-tab download screen: the first tab lists links fetched for the page the browser came
 * from, and the second lists downloaded files. onCreate builds the tabs and toolbar, sets up
 * banner and interstitial ads, and registers a receiver for finished DownloadManager jobs. When
 * the opening link contains one of the listed hosts, it also sends a Volley request to a
 * link-lookup service whose reply goes to LinkResponseListener. getDownloadInfo is a static helper
 * that probes a URL over HTTP and sorts it by extension into a numeric type code.
 * showInterstitialIfDue uses static counters so an interstitial appears once every set number of
 * calls, and onDestroy frees the ads and unregisters the receiver.
 */
package quanono.suplay.browser.activity;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import quanono.suplay.browser.R;
import quanono.suplay.browser.adapter.TabPagerAdapter;
import quanono.suplay.browser.app.BrowserApp;
import quanono.suplay.browser.fragment.DownloadableFragment;
import quanono.suplay.browser.fragment.DownloadedFragment;
import quanono.suplay.browser.helpers.AdConfig;
import quanono.suplay.browser.helpers.NetworkUtils;
import quanono.suplay.browser.helpers.PreferenceUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class DownloadActivity extends AppCompatActivity {
    DownloadManager downloadManager;
    DownloadableFragment linkFragment;
    DownloadedFragment filesFragment;
    /**
     * Pager fragments in tab order: index 0 is the link tab and index 1 the files tab, matching
     * the order of tabTitles.
     */
    ArrayList fragments;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TabPagerAdapter pagerAdapter;
    private ArrayList tabTitles = new ArrayList();
    /**
     * Static, so the counts carry over between instances of this activity and the interstitial
     * pacing survives closing and reopening the screen.
     */
    static int facebookAdCounter = 0;
    static int adMobAdCounter = 0;

    InterstitialAd adMobInterstitial;
    com.facebook.ads.InterstitialAd facebookInterstitialAd;
    AdView adMobBanner;
    private com.facebook.ads.AdView facebookBannerAd;

    /**
     * Starts empty so the host checks in onCreate still work when no current_link extra is given.
     */
    String currentLink = "";
    ArrayList pendingItems = new ArrayList();

    BroadcastReceiver downloadReceiver = new DownloadReceiver(this);
    ParseLinksTask downloadTask;

    boolean facebookAdLoaded = false;

    /**
     * Returns four strings: the type code, the URL to fetch, the size text in megabytes and the
     * extension. It does blocking HTTP I/O on the calling thread. Any I/O failure leaves the size
     * empty and falls back to the given url.
     */
    public static String[] getDownloadInfo(String url, String link) {
        String result[] = {
                "", "", "", ""
        };
        String sizeString = "";
        String realUrl;
        HttpURLConnection conn;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();

            // For links containing either of these hosts, a HEAD request reads the content length
            // without the body, and the given url is used as it is rather than resolved.
            if (link.contains("youtube.com") || link.contains("chiasenhac.com")) {
                conn.setRequestMethod("HEAD");
                conn.getInputStream().close();

                // size in megabytes, cut to one decimal place
                float sizeInMb = conn.getContentLength() * 1.0f / 1048576.0f;
                // Cut to tenths first, so the text has no exponent and no minus for an unknown
                // length (-1). Padding with zeros makes sure digits follow the dot before cutting.
                // For example, 3.14159 becomes 3.1, "3.10000", then "3.1".
                sizeString = (int) (sizeInMb * 10) / 10.0f + "0000";
                // With an unknown length of -1 the text is "0.00000", so the result is "0.0".
                sizeString = sizeString.substring(0, sizeString.lastIndexOf(".") + 2);
                realUrl = null;
            } else {
                // With redirects turned off, a redirect reply keeps its Location header, which
                // names the real target; if there is none the header is null and the given url is
                // used below.
                conn.setInstanceFollowRedirects(false);
                realUrl = conn.getHeaderField("Location");
                sizeString = "";
            }
            conn.disconnect();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            realUrl = null;
        } catch (IOException e) {
            e.printStackTrace();
            realUrl = null;
        }

        // 7 is the code kept when the extension matches none of the groups below.
        int type = 7;
        if (realUrl == null) {
            realUrl = url;
        }
        String extension = "";
        try {
            extension = realUrl.substring(realUrl.lastIndexOf(".") + 1, realUrl.length());
        } catch (Exception e) {
            extension = "";
        }
        if (extension.equalsIgnoreCase("3gp") || extension.equalsIgnoreCase("mpg")
                || extension.equalsIgnoreCase("mpeg") || extension.equalsIgnoreCase("mpe")
                || extension.equalsIgnoreCase("mp4") || extension.equalsIgnoreCase("avi")) {
            // Video
            type = 4;
        } else if (extension.equalsIgnoreCase("mp3") || extension.equalsIgnoreCase("wmv")
                || extension.equalsIgnoreCase("wav") || extension.equalsIgnoreCase("ac3")
                || extension.equalsIgnoreCase("mp3pro") || extension.equalsIgnoreCase("m4a")
                || extension.equalsIgnoreCase("flac")) {
            // Audio / Music
            type = 3;
        } else if (extension.equalsIgnoreCase("doc") || extension.equalsIgnoreCase("pdf")
                || extension.equalsIgnoreCase("xls") || extension.equalsIgnoreCase("csv")
                || extension.equalsIgnoreCase("txt")) {
            // Text file
            type = 2;
        } else if (extension.equalsIgnoreCase("jpg") || extension.equalsIgnoreCase("png")
                || extension.equalsIgnoreCase("bmp") || extension.equalsIgnoreCase("jpeg")
                || extension.equalsIgnoreCase("gif")) {
            // Image
            type = 6;
        } else if (extension.equalsIgnoreCase("apk")) {
            // Package
            type = 1;
        } else if (extension.equalsIgnoreCase("zip") || extension.equalsIgnoreCase("gzip")
                || extension.equalsIgnoreCase("gz") || extension.equalsIgnoreCase("rar")) {
            // Archive
            type = 5;
        }

        // These link checks run after the extension match and override it, so a link containing
        // "m.youtube.com" is always code 4 whatever the extension.
        if (link.contains("m.youtube.com")) {
            type = 4;
        }
        if(link.contains("nhac.vui.vn") && url.contains(".mp3")){
            type = 3;
        }
        result[0] = String.valueOf(type);
        result[1] = realUrl;
        result[2] = sizeString;
        result[3] = extension;
        return result;
    }

    public final void loadBannerAd() {
        // The banner is only built when AdMob banners are enabled. It is added at the bottom of
        // the main_download RelativeLayout, so setContentView must have run first.
        if (AdConfig.isAdMobBannerEnabled(this)) {
            adMobBanner = new AdView(this);
            adMobBanner.setAdSize(AdSize.BANNER);
            adMobBanner.setAdUnitId(AdConfig.getBannerAdUnitId(this));
            AdRequest adRequest = new AdRequest.Builder().build();
            adMobBanner.loadAd(adRequest);
            RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            adMobBanner.setLayoutParams(adParams);
            RelativeLayout mainView = (RelativeLayout) findViewById(R.id.main_download);
            mainView.addView(adMobBanner);
        }
    }

    /**
     * Assumes adMobInterstitial was created in onCreate, which only builds it when AdMob
     * interstitials are enabled.
     */
    public final void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        adMobInterstitial.loadAd(adRequest);
    }

    /**
     * Counts calls and shows an interstitial on every Nth call, where N is the configured
     * frequency. With frequency 3 the counter goes from 0 to 1, then from 1 to 2, and at 2 an ad
     * is shown and the counter is reset to 0. If neither network has an ad loaded, the counter
     * stays at N-1, so the next call tries again.
     */
    public final void showInterstitialIfDue() {
        if (AdConfig.isFacebookMode(this)) {
            if (AdConfig.isFacebookInterstitialEnabled(this)) {
                if (facebookAdCounter == AdConfig.getFacebookInterstitialFrequency(this) - 1) {
                    // The mode's own network is preferred, and the other network is used only if
                    // its ad is already loaded.
                    if (facebookInterstitialAd.isAdLoaded()) {
                        facebookInterstitialAd.show();
                        facebookAdCounter = 0;
                    } else if (adMobInterstitial != null && adMobInterstitial.isLoaded()) {
                        adMobInterstitial.show();
                        facebookAdCounter = 0;
                    }
                } else {
                    facebookAdCounter++;
                }
            }

        } else if (AdConfig.isAdMobMode(this)) {
            if (AdConfig.isAdMobInterstitialEnabled(this)) {
                if (adMobAdCounter == AdConfig.getAdMobInterstitialFrequency(this) - 1) {
                    if (adMobInterstitial.isLoaded()) {
                        adMobInterstitial.show();
                        adMobAdCounter = 0;
                    } else if (facebookInterstitialAd != null && facebookInterstitialAd.isAdLoaded()) {
                        facebookInterstitialAd.show();
                        adMobAdCounter = 0;
                    }
                } else {
                    adMobAdCounter++;
                }
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The enter transition is set before super.onCreate, and onPause plays the matching exit
        // transition.
        this.overridePendingTransition(R.anim.slide_in_from_right, R.anim.fade_out_scale);
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.download_layout);

        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);

        String intentLink = getIntent().getStringExtra("current_link");
        if (intentLink != null) {
            currentLink = intentLink;
        }

        // Fragments and titles are added in the same order, because both lists go to
        // TabPagerAdapter and must stay paired by index.
        fragments = new ArrayList();
        linkFragment = new DownloadableFragment();
        filesFragment = new DownloadedFragment();
        fragments.add(linkFragment);
        fragments.add(filesFragment);
        tabTitles.add(this.getString(R.string.title_tab_link));
        tabTitles.add(this.getString(R.string.title_tab_files));
        viewPager = (ViewPager) findViewById(R.id.pagerDownload);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new DownloadPageChangeListener(DownloadActivity.this));
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        final String title = getString(R.string.action_download);
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            toolbar.l();
            toolbar.setNavigationOnClickListener(new DownloadToolbarListener(this));
        }

        // The banner follows the ad mode. The Facebook banner uses a placement id read from
        // preferences with a default, while AdMob mode calls loadBannerAd instead.
        if (AdConfig.isFacebookMode(this)) {
            if (AdConfig.isFacebookBannerEnabled(this)) {
                facebookBannerAd = new com.facebook.ads.AdView(this,
                        PreferenceUtils.get(this, "fb_banner_id_2", "YOUR_FB_BANNER_PLACEMENT_ID"),
                        com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                facebookBannerAd.setAdListener(new FacebookBannerListener(this));

                RelativeLayout.LayoutParams fbParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                fbParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                fbParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

                // The banner is pinned to the bottom centre of the main layout before loading, so
                // it fills in place when the ad arrives.
                facebookBannerAd.setLayoutParams(fbParams);
                RelativeLayout mainView = (RelativeLayout) findViewById(R.id.main_download);
                mainView.addView(facebookBannerAd);
                facebookBannerAd.loadAd();
            }
        } else if (AdConfig.isAdMobMode(this)) {
            loadBannerAd();
        }

        // The two interstitials are built regardless of the ad mode, each only when its own flag
        // is set, so showInterstitialIfDue can fall back to either one.
        if (AdConfig.isAdMobInterstitialEnabled(this)) {
            adMobInterstitial = new InterstitialAd(this);
            adMobInterstitial.setAdUnitId(AdConfig.getAdMobInterstitialUnitId(this));
            adMobInterstitial.setAdListener(new DownloadAdListener(this));
            loadInterstitialAd();
        }

        if (AdConfig.isFacebookInterstitialEnabled(this)) {
            facebookInterstitialAd = new com.facebook.ads.InterstitialAd(this, AdConfig.getFacebookInterstitialId(this));
            FacebookInterstitialListener listener = new FacebookInterstitialListener(this);
            facebookInterstitialAd.setAdListener(listener);
            facebookInterstitialAd.loadAd();
        }

        viewPager.setCurrentItem(0);
        // Listens for DownloadManager completions while the screen exists; onDestroy unregisters
        // this same receiver.
        registerReceiver(downloadReceiver, new IntentFilter(
                DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        // A lookup is only sent when link fetching is enabled and the link contains one of the
        // listed hosts. Every other path gives the link tab an empty list so it has nothing to
        // wait for.
        if (AdConfig.isLinkFetchEnabled(getApplicationContext())) {
            if (currentLink.contains("youtube.com/") || currentLink.contains("keeng.vn/")
                    || currentLink.contains("mp3.zing.vn/") || currentLink.contains("nhac.vui.vn/")
                    || currentLink.contains("chiasenhac.com/") || currentLink.contains("phim3s.net/")) {
                String domain = "";
                if (currentLink.startsWith("https")) {
                    domain = currentLink.replace("https://", "");
                    domain = domain.substring(0, domain.indexOf("/"));
                } else if (currentLink.startsWith("http")) {
                    domain = currentLink.replace("http://", "");
                    domain = domain.substring(0, domain.indexOf("/"));
                } else {
                    domain = "unknown";
                }

                String real_link = currentLink;
                // Without a network, the code shows a long toast and an empty link tab and sends
                // no request.
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    Toast.makeText(this, "Không có kết nối internet", Toast.LENGTH_LONG).show();
                    linkFragment.showItems(new ArrayList());
                } else {
                    if (real_link.contains("m.youtube.com")) {
                        real_link = "https" + real_link.substring(real_link.indexOf(":"));
                    } else if (real_link.contains("keeng.vn") && !real_link.contains("keeng.vn/index.php")) {
                        // Inserts the index.php path once, so "keeng.vn/abc" becomes
                        // "keeng.vn/index.php/abc"; links that already contain it are left alone.
                        real_link = real_link.replace("keeng.vn", "keeng.vn/index.php");
                    }

                    // The service URL comes from preferences with a default. The link is
                    // URL-encoded so that its own query characters stay inside the appended
                    // parameter value.
                    String jsonUrl = PreferenceUtils.get(this, "api_url_getlink", "http://getlink.example:8080/GetLinkService/rest/get_link?link=");
                    jsonUrl = jsonUrl + Uri.encode(real_link);
                    // making fresh volley request
                    Request jsonReq = new com.android.volley.toolbox.JsonArrayRequest(
                            jsonUrl, new LinkResponseListener(this, domain), new LinkErrorListener(this));
                    BrowserApp app = BrowserApp.getInstance();
                    // Sets a 15 second timeout with no retries and a backoff of 1, so a slow
                    // service produces a single error for LinkErrorListener rather than repeated
                    // waits.
                    jsonReq.setRetryPolicy(new DefaultRetryPolicy(15000, 0, 1f));
                    // The tag lets requests of this kind be found or cancelled through the shared
                    // queue.
                    jsonReq.setTag("json_obj_req");
                    // Adding request to volley request queue
                    app.getRequestQueue().add(jsonReq);
                }
            } else {
                linkFragment.showItems(new ArrayList());
            }
        } else {
            linkFragment.showItems(new ArrayList());
        }

    }

    @Override
    protected void onDestroy() {
        // Each ad object is destroyed only if it was created, since the ad flags may have left any
        // of them null.
        if (facebookBannerAd != null) {
            facebookBannerAd.destroy();
        }
        if (adMobBanner != null) {
            adMobBanner.destroy();
        }
        if (facebookInterstitialAd != null) {
            facebookInterstitialAd.destroy();
        }
        if (downloadTask != null) {
            // Stops a pending parse task, if there is one, before the activity goes away.
            downloadTask.cancel(true);
        }
        // Matches the registerReceiver call in onCreate; unregistering a receiver that was never
        // registered would throw.
        unregisterReceiver(downloadReceiver);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only when closing, plays the exit transition that mirrors the enter transition set in
        // onCreate.
        if (this.isFinishing()) {
            this.overridePendingTransition(R.anim.fade_in_scale, R.anim.slide_out_to_right);
        }
    }
}
