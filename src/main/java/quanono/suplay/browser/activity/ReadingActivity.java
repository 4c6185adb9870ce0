/*
 * Shows a reading view of a page: TitleLoadTask is started with the url from the "current_link"
 * extra, and title and text are set through setTitleAndDescription. The text size is kept as a
 * seek-bar step in TextSizeStore and turned into sp by textSizeFor. The menu dialog works on that
 * step, and onDismiss reapplies the kept step when the dialog closes. A bottom banner is added
 * according to AdConfig's banner mode.
 */
package quanono.suplay.browser.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import quanono.suplay.browser.R;
import quanono.suplay.browser.helpers.AdConfig;
import quanono.suplay.browser.reading.TextSizeStore;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Shows the title and readable text of the page passed as the "current_link" extra, in a text
 * size the user picks from the menu.
 */
public class ReadingActivity extends AppCompatActivity implements DialogInterface.OnDismissListener {
    /**
     * Dismissed in onDestroy if set, so a dialog still showing does not leak the window.
     */
    ProgressDialog loadingDialog;
    TextView textView;
    /**
     * A seek-bar step from 0 to 8, not sp; textSizeFor converts it.
     */
    int textSize;
    TextSizeStore textSizeStore;
    boolean facebookAdLoaded = false;
    private com.facebook.ads.AdView facebookBannerAd;

    static int textSizeFor(int progress) {
        // Each step adds 2 sp to a base of 12: step 0 gives 12, step 4 gives 20 and step 8 gives
        // 28.
        return 12 + progress * 2;
    }

    public final void loadBannerAd() {
        // Adds nothing unless AdMob banners are enabled; the view is added just after its load
        // starts.
        if (AdConfig.isAdMobBannerEnabled(this)) {
            AdView adMobBanner = new AdView(this);
            adMobBanner.setAdSize(AdSize.BANNER);
            adMobBanner.setAdUnitId(AdConfig.getBannerAdUnitId(this));
            adMobBanner.loadAd(new AdRequest.Builder().build());
            addBanner(adMobBanner);
        }
    }

    private void addBanner(android.view.View banner) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Pins the banner to the bottom of the main_reading RelativeLayout.
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        banner.setLayoutParams(params);
        ((RelativeLayout) findViewById(R.id.main_reading)).addView(banner);
    }

    final void setTitleAndDescription(String title, String description) {
        ((TextView) findViewById(R.id.tvReadingTitle)).setText(title);
        textView.setText(description);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate for the enter transition: this screen slides in from the right
        // while the previous one fades and scales out.
        this.overridePendingTransition(R.anim.slide_in_from_right, R.anim.fade_out_scale);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reading_layout);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.reading_mode));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            toolbar.setNavigationOnClickListener(v -> finish());
        }
        textView = (TextView) findViewById(R.id.tvReadingText);
        textSizeStore = new TextSizeStore(this);
        textSize = textSizeStore.get();
        // TextView.setTextSize(float) takes sp, so the stored step is converted first.
        textView.setTextSize(textSizeFor(textSize));

        // Mode "2" adds a Facebook banner if that is enabled, and mode "1" adds the AdMob banner;
        // any other value adds no banner.
        if (AdConfig.getBannerMode(this).equals("2")) {
            if (AdConfig.isFacebookBannerEnabled(this)) {
                facebookBannerAd = new com.facebook.ads.AdView(this, AdConfig.getFacebookBannerId(this), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                facebookBannerAd.setAdListener(new ReadingFbAdListener(this));
                addBanner(facebookBannerAd);
                facebookBannerAd.loadAd();
            }
        } else if (AdConfig.getBannerMode(this).equals("1")) {
            loadBannerAd();
        }
        new TitleLoadTask(this, this).execute(getIntent().getStringExtra("current_link"));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.reading, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.action_text_size) {
            return super.onOptionsItemSelected(item);
        }
        SeekBar seekBar = new SeekBar(this);
        // A max of 8 matches textSizeFor's range of 12 to 28 sp.
        seekBar.setMax(8);
        seekBar.setProgress(textSize);
        // Sizes applied while dragging are redone by onDismiss from textSize, so they last only if
        // textSize changed before the dialog closed.
        seekBar.setOnSeekBarChangeListener(new TextSizeSeekListener(this));
        new AlertDialog.Builder(this).setTitle(R.string.text_size).setView(seekBar)
                .setPositiveButton(R.string.action_ok, new TextSizeDialogListener(this, seekBar))
                .setNegativeButton(R.string.action_cancel, null)
                .setOnDismissListener(this).show();
        return true;
    }

    /** Puts the text back to the kept size when the dialog closes without OK. */
    @Override
    public void onDismiss(DialogInterface dialog) {
        textView.setTextSize(textSizeFor(textSize));
    }

    @Override
    protected void onDestroy() {
        if (facebookBannerAd != null) {
            facebookBannerAd.destroy();
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only when finishing, so leaving reverses the enter animation; a pause for another screen
        // keeps the default transition.
        if (this.isFinishing()) {
            this.overridePendingTransition(R.anim.fade_in_scale, R.anim.slide_out_to_right);
        }
    }
}
