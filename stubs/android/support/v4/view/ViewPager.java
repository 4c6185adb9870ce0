package android.support.v4.view;

import android.content.Context;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

/**
 * Stand-in for the support library's ViewPager: each page's fragment sits in a frame of its own,
 * and only the current page's frame is shown. No swiping; pages change through setCurrentItem.
 */
public class ViewPager extends FrameLayout {
    private FragmentPagerAdapter adapter;
    private final ArrayList<View> pages = new ArrayList<View>();
    private final ArrayList<OnPageChangeListener> listeners = new ArrayList<OnPageChangeListener>();
    private int current = -1;

    /** Told when another page is shown. */
    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the adapter: its fragments are added, one frame each, and the first page shows. */
    public void setAdapter(FragmentPagerAdapter pagerAdapter) {
        adapter = pagerAdapter;
        removeAllViews();
        pages.clear();
        android.app.FragmentTransaction transaction = adapter.fragmentManager.manager.beginTransaction();
        for (int i = 0; i < adapter.getCount(); i++) {
            FrameLayout page = new FrameLayout(getContext());
            page.setId(View.generateViewId());
            page.setVisibility(i == 0 ? View.VISIBLE : View.GONE);
            addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            pages.add(page);
            transaction.add(page.getId(), adapter.getItem(i));
        }
        transaction.commit();
        current = adapter.getCount() > 0 ? 0 : -1;
    }

    public FragmentPagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return current;
    }

    /** Shows the page at this position; the listeners hear of it when the page changes. */
    public void setCurrentItem(int position) {
        if (position < 0 || position >= pages.size() || position == current) {
            return;
        }
        for (int i = 0; i < pages.size(); i++) {
            pages.get(i).setVisibility(i == position ? View.VISIBLE : View.GONE);
        }
        current = position;
        for (OnPageChangeListener listener : listeners) {
            listener.onPageSelected(position);
        }
    }

    /** Adds a page-change listener. */
    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }
}
