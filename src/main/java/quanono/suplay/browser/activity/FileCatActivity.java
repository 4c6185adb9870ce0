/*
 * Lists the files of one FileCategory passed in the starting intent and opens a tapped file with a
 * viewer chosen by its extension. onCreate reads the category, builds the toolbar and the list,
 * and sets up a banner and interstitial ads. onItemClick picks a MIME type and asks first before
 * handling archives. It then advances static click counters that show an interstitial every set
 * number of taps. onDestroy frees the ad objects that were created.
 */
package quanono.suplay.browser.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import quanono.suplay.browser.R;
import quanono.suplay.browser.adapter.FileCategoryAdapter;
import quanono.suplay.browser.helpers.AdConfig;
import quanono.suplay.browser.model.FileCategory;
import quanono.suplay.browser.model.FileItem;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class FileCatActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {
    ListView listView;
    FileCategoryAdapter fileAdapter;
    ArrayList files;
    FileCategory fileCategory;
    boolean facebookAdLoaded = false;

    AdView adMobBanner;
    com.facebook.ads.InterstitialAd facebookInterstitialAd;
    private com.facebook.ads.AdView facebookBannerAd;
    InterstitialAd adMobInterstitial;
    /**
     * Static, so tap counts carry over across instances of this screen; onItemClick is the only
     * place that changes them.
     */
    static int facebookClickCounter = 0;
    static int adMobClickCounter = 0;


    /**
     * Adds an AdMob banner at the bottom of the main_file_cat layout when enabled; it must run
     * after setContentView so that the layout exists.
     */
    public final void loadBannerAd() {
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
            RelativeLayout mainView = (RelativeLayout) findViewById(R.id.main_file_cat);
            mainView.addView(adMobBanner);
        }
    }

    /**
     * Requires adMobInterstitial to exist, which onCreate only ensures when AdMob interstitials
     * are enabled.
     */
    public final void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        adMobInterstitial.loadAd(adRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the slide-in applies to this activity's own entry.
        this.overridePendingTransition(R.anim.slide_in_from_right, R.anim.fade_out_scale);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.file_cat_layout);

        // The intent must carry a bundle under "data" that holds a serializable FileCategory under
        // the same key; without it this line fails and the screen cannot open.
        fileCategory = (FileCategory) getIntent().getBundleExtra("data").getSerializable("data");
        files = fileCategory.getFiles();

        final String title = fileCategory.getName();
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            toolbar.l();
            toolbar.setNavigationOnClickListener(new FinishClickListener(FileCatActivity.this));
        }

        // The banner network is chosen by the banner mode string: "2" builds a Facebook banner,
        // "1" an AdMob one, and any other value shows no banner.
        if (AdConfig.getBannerMode(this).equals("2")) {
            if (AdConfig.isFacebookBannerEnabled(this)) {
                facebookBannerAd = new com.facebook.ads.AdView(this, AdConfig.getFacebookBannerId(this), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                facebookBannerAd.setAdListener(new FileCatFbAdListener(this));

                RelativeLayout.LayoutParams fbParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                fbParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                fbParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

                facebookBannerAd.setLayoutParams(fbParams);
                RelativeLayout mainView = (RelativeLayout) findViewById(R.id.main_file_cat);
                mainView.addView(facebookBannerAd);
                facebookBannerAd.loadAd();
            }
        } else if (AdConfig.getBannerMode(this).equals("1")) {
                loadBannerAd();
        }

        // Both interstitials are created independently, each by its own flag, so the tap handler
        // can fall back to whichever one is loaded.
        if (AdConfig.isAdMobInterstitialEnabled(this)) {
            adMobInterstitial = new InterstitialAd(this);
            adMobInterstitial.setAdUnitId(AdConfig.getAdMobInterstitialUnitId(this));
            adMobInterstitial.setAdListener(new FileCatAdListener(this));
            loadInterstitialAd();
        }

        if (AdConfig.isFacebookInterstitialEnabled(this)) {
            facebookInterstitialAd = new com.facebook.ads.InterstitialAd(this, AdConfig.getFacebookInterstitialId(this));
            FileCatFacebookInterstitialListener listener = new FileCatFacebookInterstitialListener(this);
            facebookInterstitialAd.setAdListener(listener);
            facebookInterstitialAd.loadAd();
        }

        listView = (ListView) findViewById(R.id.lvFileCat);
        // The adapter gets the same list object that onItemClick reads by position, so list rows
        // and tapped items line up.
        fileAdapter = new FileCategoryAdapter(getApplicationContext(), files, fileCategory);
        listView.setAdapter(fileAdapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void onDestroy() {
        // Destroys only the ad objects that the flags caused onCreate to create.
        if (facebookBannerAd != null) {
            facebookBannerAd.destroy();
        }
        if (adMobBanner != null) {
            adMobBanner.destroy();
        }

        if (facebookInterstitialAd != null) {
            facebookInterstitialAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Opens the tapped file with ACTION_VIEW and a MIME type picked from its extension. Then,
     * whatever happened, it counts the tap toward the next interstitial.
     */
    @Override
    public void onItemClick(AdapterView parent, View v, int position, long id) {
        FileItem item = (FileItem) files.get(position);
        String fileName = item.getName();
        String temp = "";
        try {
            // Keeps the extension with its dot, for example ".MP3" from "song.MP3", which matches
            // case-insensitively below. With no dot, lastIndexOf gives -1 and substring throws, so
            // the extension becomes empty and the file falls through to the last branch.
            temp = fileName.substring(fileName.lastIndexOf("."), fileName.length());
        } catch (IndexOutOfBoundsException ex) {
            temp = "";
        }
        // Branches are tested from top to bottom, so ".wav", which appears in both the audio and
        // video lists, opens as audio.
        if (temp.equalsIgnoreCase(".mp3") || temp.equalsIgnoreCase(".m4a")
                || temp.equalsIgnoreCase(".flac") || temp.equalsIgnoreCase(".wav")) {
            // Viewers are only started for files that still exist on disk; a missing file gets no
            // action but still counts as a tap.
            if (item.exists()) {
                Intent intent = new Intent();
                intent.setAction(android.content.Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(item), "audio/*");
                startActivity(intent);
            }
        } else if (temp.equalsIgnoreCase(".jpeg") || temp.equalsIgnoreCase(".jpg")
                || temp.equalsIgnoreCase(".png") || temp.equalsIgnoreCase(".gif")
                || temp.equalsIgnoreCase(".tiff")) {
            if (item.exists()) {
                Intent intent = new Intent();
                intent.setAction(android.content.Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(item), "image/*");
                startActivity(intent);
            }
        } else if (temp.equalsIgnoreCase(".m4v") || temp.equalsIgnoreCase(".3gp")
                || temp.equalsIgnoreCase(".wmv") || temp.equalsIgnoreCase(".mp4")
                || temp.equalsIgnoreCase(".ogg") || temp.equalsIgnoreCase(".wav")) {
            if (item.exists()) {
                Intent intent = new Intent();
                intent.setAction(android.content.Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(item), "video/*");
                startActivity(intent);
            }
        } else if (temp.equalsIgnoreCase(".zip") || temp.equalsIgnoreCase(".gzip")
                || temp.equalsIgnoreCase(".gz")) {
            // Archives are not opened directly; the dialog offers to open a file manager through
            // OpenFileManagerListener or to do nothing.
            AlertDialog.Builder builder = new AlertDialog.Builder(
                    FileCatActivity.this);
            builder.setTitle(
                    getResources()
                            .getString(R.string.alert_unzip))
                    .setMessage(getResources().getString(R.string.message_unzip))
                    .setPositiveButton(R.string.yes, new OpenFileManagerListener(this))
                    .setNegativeButton(R.string.no, new NoOpClickListener(this));
            Dialog alert = builder.create();
            alert.show();
            // Set after show so that only the two buttons can close the dialog, not back or an
            // outside touch.
            alert.setCancelable(false);
        } else if (temp.equalsIgnoreCase(".pdf")) {
            if (item.exists()) {
                Intent intent = new Intent();
                intent.setAction(android.content.Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(item), "application/pdf");
                // If no app handles PDFs, a short toast reports it.
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(FileCatActivity.this,
                            getString(R.string.no_app_to_view), Toast.LENGTH_SHORT)
                            .show();
                }
            }
        } else if (temp.equalsIgnoreCase(".apk")) {
            if (item.exists()) {
                Intent intent = new Intent();
                intent.setAction(android.content.Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(item),
                        "application/vnd.android.package-archive");
                startActivity(intent);
            }
        } else if (temp.equalsIgnoreCase(".html")) {
            if (item.exists()) {
                Intent intent = new Intent();
                intent.setAction(android.content.Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(item), "text/html");
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(FileCatActivity.this,
                            getString(R.string.no_app_to_view), Toast.LENGTH_SHORT)
                            .show();
                }
            }
        } else if (temp.equalsIgnoreCase(".txt")) {
            if (item.exists()) {
                Intent intent = new Intent();
                intent.setAction(android.content.Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(item), "text/plain");
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    intent.setDataAndType(Uri.fromFile(item), "text/*");
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e2) {
                        Toast.makeText(FileCatActivity.this,
                                getString(R.string.no_app_to_view), Toast.LENGTH_SHORT)
                                .show();
                    }
                }
            }
        } else {
            if (item.exists()) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(item), "*/*");
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(FileCatActivity.this,
                            getString(R.string.no_app_to_view) + " " + temp, Toast.LENGTH_SHORT)
                            .show();
                }
            }
        }
        // The pacing matches DownloadActivity: with frequency 3, the ad shows on every third tap.
        // At the due count the mode's own network is tried first, then the other one. If neither
        // is loaded, the counter stays put, so the next tap tries again.
        if (AdConfig.isFacebookMode(this)) {
            if (AdConfig.isFacebookInterstitialEnabled(this)) {
                if (facebookClickCounter == AdConfig.getFacebookInterstitialFrequency(this) - 1) {
                    if (facebookInterstitialAd.isAdLoaded()) {
                        facebookInterstitialAd.show();
                        facebookClickCounter = 0;
                    } else if (adMobInterstitial != null && adMobInterstitial.isLoaded()) {
                        adMobInterstitial.show();
                        facebookClickCounter = 0;
                    }
                } else {
                    facebookClickCounter ++;
                }
            }

        } else if (AdConfig.isAdMobMode(this)) {
            // In AdMob mode the same rule runs on its own counter, with the Facebook ad as the
            // fallback.
            if (AdConfig.isAdMobInterstitialEnabled(this)) {
                if (adMobClickCounter == AdConfig.getAdMobInterstitialFrequency(this) - 1) {
                    if (adMobInterstitial.isLoaded()) {
                        adMobInterstitial.show();
                        adMobClickCounter = 0;
                    } else if (facebookInterstitialAd != null && facebookInterstitialAd.isAdLoaded()) {
                        facebookInterstitialAd.show();
                        adMobClickCounter = 0;
                    }
                } else {
                    adMobClickCounter ++;
                }
            }

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (this.isFinishing()) {
            // Plays the exit transition only when the screen is closing, mirroring the enter
            // transition set in onCreate.
            this.overridePendingTransition(R.anim.fade_in_scale, R.anim.slide_out_to_right);
        }
    }
}
