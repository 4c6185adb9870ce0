/*
 * Keeps a static handle to the Application, set in onCreate, and builds one Volley queue lazily on
 * first request, then reuses it.
 */
package quanono.suplay.browser.app;

import android.app.Application;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The application: holds the one Volley request queue.
 */
public class BrowserApp extends Application {
    private static BrowserApp instance;
    private RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static synchronized BrowserApp getInstance() {
        // Null until onCreate has run.
        return instance;
    }

    public synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            // Built from the application context, so the queue holds no activity.
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }
}
