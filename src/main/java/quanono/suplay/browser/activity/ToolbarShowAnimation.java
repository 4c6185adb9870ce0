/*
 * Slides the toolbar down into view and pushes the WebView down by the same amount, the reverse of
 * ToolbarHideAnimation. With toolbarHeight 100 the toolbar moves from -100 at time 0 to 0 at time
 * 1, while the WebView moves from 0 to 100. A null WebView leaves only the toolbar moving.
 */
package quanono.suplay.browser.activity;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.webkit.WebView;

final class ToolbarShowAnimation extends Animation {
    final BrowserActivity activity;
    final int toolbarHeight;
    final WebView webView;

    ToolbarShowAnimation(BrowserActivity browserActivity, int toolbarHeight, WebView webView) {
        this.activity = browserActivity;
        this.toolbarHeight = toolbarHeight;
        this.webView = webView;
    }

    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation t) {
        float translationY = this.toolbarHeight * interpolatedTime;
        this.activity.mToolbarLayout.setTranslationY(translationY - this.toolbarHeight);
        if (this.webView != null) {
            this.webView.setTranslationY(translationY);
        }
    }
}
