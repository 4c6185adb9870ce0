package android.support.v4.app;

/**
 * Stand-in for the support library's FragmentManager: wraps the activity's framework fragment
 * manager.
 */
public class FragmentManager {
    public final android.app.FragmentManager manager;

    public FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }
}
