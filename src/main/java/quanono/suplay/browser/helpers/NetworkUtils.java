/*
 * Collects unrelated helpers for the browser UI and device state: pixel and color math, bitmap
 * padding and tab drawing on a canvas, host extraction from a URL string, short snackbars and
 * alert dialogs, a connectivity check, cache deletion and a package lookup. The methods are static
 * and share no state; drawTab uses blendColors for its shading and addPadding uses dpToPx for its
 * margin.
 */
package quanono.suplay.browser.helpers;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.view.View;

import quanono.suplay.browser.R;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

public final class NetworkUtils {
    /**
     * Uses the system display density rather than a context's, and adds 0.5 before truncating to
     * round: 4 dp at density 2.625 is 10.5 + 0.5 = 11 px.
     */
    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * ratio weights color1 and 1 - ratio weights color2, channel by channel; alpha is dropped, so
     * the result is opaque. Blending black with a red of 200 at 0.5 gives 0 * 0.5 + 200 * 0.5 =
     * 100.
     */
    public static int blendColors(int color1, int color2, float ratio) {
        final float inverseRatio = 1f - ratio;
        float r = (Color.red(color1) * ratio) + (Color.red(color2) * inverseRatio);
        float g = (Color.green(color1) * ratio) + (Color.green(color2) * inverseRatio);
        float b = (Color.blue(color1) * ratio) + (Color.blue(color2) * inverseRatio);
        return Color.rgb((int) r & 0xff, (int) g & 0xff, (int) b & 0xff);
    }

    public static Bitmap addPadding(Bitmap source) {
        // The margin is split evenly: at density 2, p is 8, so the new bitmap is 8 px wider and
        // taller and the source sits 4 px in from the top and left; for an odd p, integer division
        // leaves the extra pixel on the right and bottom.
        int p = dpToPx(4);
        Bitmap b = Bitmap.createBitmap(source.getWidth() + p, source.getHeight() + p,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        canvas.drawARGB(0, 0, 0, 0); // Transparent color (background)
        canvas.drawBitmap(source, p / 2, p / 2, new Paint(Paint.FILTER_BITMAP_FLAG));
        return b;
    }

    public static String getHost(String url) {
        if (url == null || url.isEmpty()) return "";
        String target = url;
        boolean https = url.startsWith("https://");
        int index = url.indexOf('/', 8);
        if (index != -1) target = url.substring(0, index);
        URI hostURI;
        String hostName = null;
        try {
            hostURI = new URI(target);
            hostName = hostURI.getHost();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

        if (hostName != null && !hostName.isEmpty()) {
            return https ? ("https://" + hostName) : (hostName.startsWith("www.") ? hostName.substring(4) : hostName);
        } else {
            return target;
        }
    }

    public static void showSnackbar(Activity activity, int message_response_res) {
        // Attaches to the activity's content root; when that view is absent nothing is shown.
        View view = activity.findViewById(android.R.id.content);
        if (view != null)
            Snackbar.make(view, message_response_res, Snackbar.LENGTH_SHORT).show();
    }

    public static void showSnackbar(Activity activity, String message_response) {
        View view = activity.findViewById(android.R.id.content);
        if (view != null)
            Snackbar.make(view, message_response, Snackbar.LENGTH_SHORT).show();
    }

    public static void showAlert(Context context, int title, int message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        // OkListener does nothing, so the button only closes the dialog through default button
        // handling; setCancelable(true) also allows back-press dismissal.
        builder.setMessage(message).setCancelable(true).setPositiveButton(context.getResources().getString(R.string.action_ok), new OkListener());
        Dialog dialog = builder.create();
        dialog.show();
    }

    public static void drawTab(Canvas canvas, int color, boolean isActive) {
        final Paint paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setDither(true);

        // When active, the shader replaces the flat paint color: the top 90% stays at color and
        // the bottom 10% fades to that color mixed half with black, with CLAMP holding the end
        // colors outside the gradient.
        if (isActive) {
            Shader shader = new LinearGradient(0, canvas.getHeight() * 0.9f, 0, canvas.getHeight(), color, blendColors(0xFF000000, color, 0.5f), Shader.TileMode.CLAMP);
            paint.setShader(shader);
        } else {
            paint.setShader(null);
        }

        final int width = canvas.getWidth(), height = canvas.getHeight();
        // The inset is height / tan(60°), so each slanted side rises at 60 degrees: a 30 px tall
        // canvas gives 30 / 1.732 = 17 px.
        final int inset = (int) ((double) height / Math.tan(Math.PI / 3));

        final Path tab = new Path();
        tab.reset();
        // Trapezoid: full width along the bottom, narrower by inset on each side at the top.
        tab.moveTo(0, height);
        tab.lineTo(width, height);
        tab.lineTo(width - inset, 0);
        tab.lineTo(inset, 0);
        tab.close();
        canvas.drawPath(tab, paint);
    }

    /**
     * Accepts null and logs an IOException from close instead of throwing it.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        boolean isWifiOn = false;
        boolean isMobileOn = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Checks Wi-Fi, then mobile, then whatever network is active, and the first connected one
        // ends the search; a connected active network of any other type also yields true, recorded
        // in isMobileOn.
        NetworkInfo activeNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (activeNetwork != null && activeNetwork.isConnected()) {
            isWifiOn = true;
        } else {
            activeNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (activeNetwork != null && activeNetwork.isConnected()) {
                isMobileOn = true;
            } else {
                activeNetwork = connectivityManager.getActiveNetworkInfo();
                if (activeNetwork != null && activeNetwork.isConnected()) {
                    isMobileOn = true;
                }

            }

        }
        return isWifiOn || isMobileOn;
    }

    /**
     * Depth-first: children go first, the first failing child stops the walk with false, and the
     * directory itself is deleted last; a plain file skips the loop and is simply deleted.
     */
    private static boolean deleteRecursive(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (String aChildren : children) {
                boolean success = deleteRecursive(new File(dir, aChildren));
                if (!success) {
                    return false;
                }
            }
        }
        return dir != null && dir.delete();
    }

    public static void clearCache(Context context) {
        try {
            File dir = context.getCacheDir();

            if (dir != null && dir.isDirectory()) {
                // Removes the cache directory itself as well as its contents; a partial failure
                // and any exception are both ignored.
                deleteRecursive(dir);
            }
        } catch (Exception ignored) {
        }
    }

    public static boolean isFlashInstalled(Context context) {
        try {
            // The package is found by name alone; NameNotFoundException is the false path.
            return context.getPackageManager().getApplicationInfo("com.adobe.flashplayer", 0) != null;
        } catch (PackageManager.NameNotFoundException ignored) {
            return false;
        }
    }

}
