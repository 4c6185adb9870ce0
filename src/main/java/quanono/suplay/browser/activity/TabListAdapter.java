/*
 * Renders the activity's tabs list directly as drawer rows. Each row is titled by its tab's title
 * and highlighted when it is currentTab, and selectTab turns a row index into showTab.
 */
package quanono.suplay.browser.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import quanono.suplay.browser.helpers.ThemeUtils;
import quanono.suplay.browser.view.BrowserTab;

/**
 * The tabs drawer: one row a tab, the current one marked.
 */
final class TabListAdapter extends ArrayAdapter<BrowserTab> {
    final BrowserActivity activity;

    TabListAdapter(BrowserActivity browserActivity) {
        // ArrayAdapter wraps the given list without copying it, so changes to activity.tabs appear
        // after notifyDataSetChanged.
        super(browserActivity, android.R.layout.simple_list_item_1, browserActivity.tabs);
        this.activity = browserActivity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        BrowserTab tab = getItem(position);
        view.setText(tab.getTitle());
        // Reset to null for other rows, since recycled views keep old backgrounds.
        view.setBackground(tab == activity.currentTab ? ThemeUtils.getSelectedColorDrawable(activity, activity.isIncognito()) : null);
        return view;
    }

    void selectTab(int position) {
        activity.showTab(getItem(position));
    }
}
