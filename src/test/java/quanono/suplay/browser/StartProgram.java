/*
 * Drives the app screen by screen under Robolectric. It serves a folder over a local HTTP server,
 * points the stored config and link urls at it, and launches the first activity. For each screen
 * it lets the main looper run, prints every visible text and draws the window to a PNG. It then
 * follows whichever activity that screen started, stopping when a screen starts nothing within the
 * wait. A dialog still showing after the wait is printed and drawn as well.
 */
package quanono.suplay.browser;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import quanono.suplay.browser.helpers.PreferenceUtils;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

/**
 * Starts the program in Robolectric as the launcher would, with the stand-in server of stubs/
 * serving a folder (example/ unless -Dstart.folder says another) as the remote config and the
 * link service. Prints what each screen reached shows and saves a PNG of it in target/screens/.
 * Not part of the test run: mvn -B -q test -Dtest=StartProgram [-Dstart.activity=class name]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class StartProgram {

    @Test
    public void start() throws Exception {
        // Port 0 lets the system pick a free port; the real port is read back from the server's
        // address.
        HttpServer server = StubServer.start(0, new File(System.getProperty("start.folder", "example")));
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        Context app = RuntimeEnvironment.getApplication();
        // Writing these preferences before any activity is built sends the app's first config and
        // link requests to the local server.
        PreferenceUtils.put(app, "config_url", base + "config.json");
        PreferenceUtils.put(app, "api_url_getlink", base + "get_link?link=");
        // Gives external storage 1000 blocks with 600 free and available, so screens that show
        // storage space have figures to draw.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 600, 600);
        System.out.println("Stand-in server: " + base);

        String named = System.getProperty("start.activity");
        // With no class named, the package's launcher intent gives the first screen.
        Intent intent = named == null ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, named);
        // Each pass handles one screen; a null intent from next ends the loop.
        for (int screen = 1; intent != null; screen++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup runs the activity through create, start and resume, and makes it visible.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Runs work that the activity posted while starting, before the screen is captured.
            shadowOf(Looper.getMainLooper()).idle();
            show(screen + "-" + type.getSimpleName(), activity.getWindow().getDecorView(), View.MeasureSpec.EXACTLY);
            // Waiting before the dialog check also catches dialogs that open during the wait.
            intent = next(activity);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                // AT_MOST lets the dialog's height shrink to its content instead of filling 640
                // pixels.
                show(screen + "-" + type.getSimpleName() + "-dialog", dialog.getWindow().getDecorView(), View.MeasureSpec.AT_MOST);
            }
        }
        server.stop(0);
    }

    /** Waits a while (-Dstart.wait milliseconds, 5000 by default) for the screen to open another. */
    private static Intent next(Activity activity) throws InterruptedException {
        // Polls every 50 ms and idles the main looper between checks, so delayed posted work gets
        // a chance to run; it returns null when the time runs out.
        long deadline = System.currentTimeMillis() + Long.getLong("start.wait", 5000);
        Intent intent;
        while ((intent = shadowOf(activity).getNextStartedActivity()) == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return intent;
    }

    private static void show(String name, View root, int heightMode) throws Exception {
        System.out.println("== " + name);
        texts(root);
        // With the mdpi qualifier one dp is one pixel, so 360 by 640 matches the configured
        // screen.
        root.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(640, heightMode));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        // createBitmap refuses a zero height, so a view that measured empty still gets one row.
        Bitmap bitmap = Bitmap.createBitmap(root.getMeasuredWidth(), Math.max(1, root.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        // Creates target/screens on first use.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   (picture: " + file + ")");
    }

    private static void texts(View view) {
        // Covers INVISIBLE and GONE alike, so hidden subtrees print nothing.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A TextView with text prints as one line; empty text views and other leaf views print
        // nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
