/*
 * Robolectric tests that start ReadingActivity with a link in the "current_link" extra and check
 * what it shows. A page from a local HTTP server should give its title and paragraphs, and a
 * refused connection should give the untitled and loading-failed strings. The text-size dialog
 * should resize the text while the bar moves, keep the size on OK for later activities, and
 * restore it on Cancel. open() drives the main looper until the activity clears loadingDialog, so
 * assertions run only after loading ends or ten seconds pass.
 */
package quanono.suplay.browser.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

import quanono.suplay.browser.R;

@RunWith(RobolectricTestRunner.class)
public class ReadingActivityTest {

    /**
     * Builds and sets up the activity, then polls until loadingDialog is null. Each sleep gives
     * other threads time to run, and idling the paused main looper runs what they posted to it.
     * After the 10 000 ms deadline it returns anyway, so a hang shows up as a failed assertion
     * instead of a stuck test.
     */
    private static ReadingActivity open(String url) throws Exception {
        Intent intent = new Intent().putExtra("current_link", url);
        ReadingActivity activity = Robolectric.buildActivity(ReadingActivity.class, intent).setup().get();
        long deadline = System.currentTimeMillis() + 10000;
        while (activity.loadingDialog != null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    private static String shown(ReadingActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Binding port 0 lets the system pick a free port, and closing the socket leaves nothing
     * listening there, so a connection is refused. getLocalPort still returns the bound port after
     * close.
     */
    private static String closedPort() throws Exception {
        ServerSocket socket = new ServerSocket(0);
        socket.close();
        return "http://127.0.0.1:" + socket.getLocalPort() + "/";
    }

    @Test
    public void servedPageShowsItsTitleAndText() throws Exception {
        // The div holds "menu", but the expected text has only the two paragraphs joined by a
        // blank line, so text outside paragraphs must be left out.
        byte[] page = ("<html><head><title>River notes</title></head><body><div>menu</div>"
                + "<p>The river rose.</p><p>Boats stayed home.</p></body></html>").getBytes(StandardCharsets.UTF_8);
        // Port 0 takes a free port, and backlog 0 means the system default. The context at /
        // answers every path with the same page, so /story gets it too.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            // The length is the UTF-8 byte count, matching exactly what write sends.
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        server.start();
        try {
            ReadingActivity activity = open("http://127.0.0.1:" + server.getAddress().getPort() + "/story");
            assertEquals("River notes", shown(activity, R.id.tvReadingTitle));
            assertEquals("The river rose.\n\nBoats stayed home.", shown(activity, R.id.tvReadingText));
        } finally {
            // Runs even when an assertion fails, so the server's port and thread do not outlive
            // the test.
            server.stop(0);
        }
    }

    @Test
    public void unreachablePageShowsUntitledAndLoadingFailed() throws Exception {
        // A refused connection must still end loading so that open() returns; the title and text
        // then come from string resources.
        ReadingActivity activity = open(closedPort());
        assertEquals(activity.getString(R.string.untitled), shown(activity, R.id.tvReadingTitle));
        assertEquals(activity.getString(R.string.loading_failed), shown(activity, R.id.tvReadingText));
    }

    /**
     * clickMenuItem returns whether an item handled the click. The latest dialog's custom view is
     * expected to be the SeekBar itself.
     */
    private static SeekBar openTextSizeDialog(ReadingActivity activity) {
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_text_size));
        return (SeekBar) shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getView();
    }

    @Test
    public void textSizeDialogPreviewsKeepsAndRestoresTheSize() throws Exception {
        ReadingActivity activity = open(closedPort());
        SeekBar bar = openTextSizeDialog(activity);
        // Moving the bar before any button is pressed must already resize the text view to
        // textSizeFor(7), within 0.01.
        bar.setProgress(7);
        assertEquals(ReadingActivity.textSizeFor(7), activity.textView.getTextSize(), 0.01);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs whatever the OK click posted before checking that size 7 was kept.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ReadingActivity.textSizeFor(7), activity.textView.getTextSize(), 0.01);

        // A fresh activity starting at size 7 shows that the choice outlives the first activity.
        ReadingActivity again = open(closedPort());
        assertEquals(ReadingActivity.textSizeFor(7), again.textView.getTextSize(), 0.01);
        // Previews size 0; Cancel must then go back to the stored 7 instead of keeping the
        // preview.
        openTextSizeDialog(again).setProgress(0);
        assertEquals(ReadingActivity.textSizeFor(0), again.textView.getTextSize(), 0.01);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ReadingActivity.textSizeFor(7), again.textView.getTextSize(), 0.01);
    }
}
