/*
 * Sends the user to the store page for the id in store_app_id, or this app's own package when
 * unset, through a market: link; if no activity accepts it, it retries with store_url or a web
 * store page for this app's package.
 */
package quanono.suplay.browser.helpers;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class UpdateListener implements DialogInterface.OnClickListener {
    final Context context;
    UpdateListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + PreferenceUtils.get(context, "store_app_id", context.getPackageName())));
        if (!AdConfig.startActivitySafely(intent, context)) {
            intent.setData(Uri.parse(PreferenceUtils.get(context, "store_url", "https://play.google.com/store/apps/details?id=" + context.getPackageName())));
            AdConfig.startActivitySafely(intent, context);
        }
    }
}
