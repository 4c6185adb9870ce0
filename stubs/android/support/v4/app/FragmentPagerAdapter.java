package android.support.v4.app;

/**
 * Stand-in for the support library's fragment pager adapter: one fragment and one title a page,
 * added by the ViewPager stand-in through the fragment manager given here.
 */
public abstract class FragmentPagerAdapter {
    public final FragmentManager fragmentManager;

    public FragmentPagerAdapter(FragmentManager fm) {
        this.fragmentManager = fm;
    }

    public abstract Fragment getItem(int position);

    public abstract int getCount();

    public CharSequence getPageTitle(int position) {
        return null;
    }
}
