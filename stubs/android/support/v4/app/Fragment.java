package android.support.v4.app;

/**
 * Stand-in for the support library's Fragment, which is served only as an AAR: everything the
 * project calls is the framework fragment's own.
 */
public class Fragment extends android.app.Fragment {
}
