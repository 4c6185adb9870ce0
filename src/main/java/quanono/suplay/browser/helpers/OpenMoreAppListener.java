/*
 * Opens the store page of the promoted app: first through a market: link built from
 * AdConfig.getMoreAppId, and if no activity takes it, through the stored more_app_url or a web
 * store page for this app's own package. Either way the prompt counter is then reset to 0.
 */
package quanono.suplay.browser.helpers;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class OpenMoreAppListener implements DialogInterface.OnClickListener {
    final Context context;

    OpenMoreAppListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + AdConfig.getMoreAppId(context)));
        if (!AdConfig.startActivitySafely(intent, context)) {
            intent.setData(Uri.parse(PreferenceUtils.get(context, "more_app_url", "https://play.google.com/store/apps/details?id=" + context.getPackageName())));
            AdConfig.startActivitySafely(intent, context);
        }
        PreferenceUtils.put(context, "count_more_app", 0);
    }
}
