/*
 * Lists the stored bookmarks in the right drawer and reacts to both row gestures and events on the
 * activity's bus. Rows are rebuilt from activity.bookmarkManager when the adapter is built and on
 * each BookmarkRefreshEvent, which also records which url to highlight. A BookmarkCreateEvent
 * stores the bookmark and then announces BookmarkAddedEvent. A tap only posts LoadBookmarkEvent,
 * so other bus subscribers do the loading.
 */
package quanono.suplay.browser.activity;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.squareup.otto.Subscribe;

import quanono.suplay.browser.R;
import quanono.suplay.browser.bookmark.BookmarkItem;
import quanono.suplay.browser.events.BookmarkAddedEvent;
import quanono.suplay.browser.events.BookmarkCreateEvent;
import quanono.suplay.browser.events.BookmarkDeletedEvent;
import quanono.suplay.browser.events.BookmarkRefreshEvent;
import quanono.suplay.browser.events.LoadBookmarkEvent;
import quanono.suplay.browser.events.NewTabBookmarkEvent;
import quanono.suplay.browser.helpers.ThemeUtils;

/**
 * The bookmarks drawer: a tap opens the bookmark here, a long press offers a new tab or deletion.
 */
final class BookmarkList extends ArrayAdapter<BookmarkItem> implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    final BrowserActivity activity;
    /**
     * Compared by equals in getView to pick the highlighted row; replaced by each
     * BookmarkRefreshEvent before the rows are rebuilt.
     */
    private String currentUrl = "";

    BookmarkList(BrowserActivity browserActivity) {
        super(browserActivity, android.R.layout.simple_list_item_1);
        this.activity = browserActivity;
        refresh();
    }

    void refresh() {
        // Clearing first keeps a refresh from duplicating rows; ArrayAdapter by default notifies
        // the list after both clear and addAll.
        clear();
        addAll(activity.bookmarkManager.getBookmarks());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // Views are recycled, so rows that don't match get a null background; otherwise a reused
        // view would keep an old highlight.
        view.setBackground(getItem(position).getUrl().equals(currentUrl) ? ThemeUtils.getSelectedColorDrawable(activity, activity.isIncognito()) : null);
        return view;
    }

    @Subscribe
    public void bookmarkCreate(BookmarkCreateEvent event) {
        activity.bookmarkManager.add(event.url, event.title);
        // Posted only after the add, so subscribers see the bookmark already stored.
        activity.eventBus.post(new BookmarkAddedEvent());
    }

    @Subscribe
    public void bookmarkRefresh(BookmarkRefreshEvent event) {
        currentUrl = event.url;
        refresh();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.eventBus.post(new LoadBookmarkEvent(getItem(position)));
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        BookmarkItem item = getItem(position);
        // Choice index 0 of R.array.bookmark_choices posts NewTabBookmarkEvent; any other index
        // deletes the bookmark by its url and then posts BookmarkDeletedEvent.
        new AlertDialog.Builder(activity).setTitle(item.getTitle()).setItems(R.array.bookmark_choices, (dialog, which) -> {
            if (which == 0) {
                activity.eventBus.post(new NewTabBookmarkEvent(item));
            } else {
                activity.bookmarkManager.delete(item.getUrl());
                activity.eventBus.post(new BookmarkDeletedEvent());
            }
        }).show();
        // Returning true consumes the long press, so no item click fires after it.
        return true;
    }
}
