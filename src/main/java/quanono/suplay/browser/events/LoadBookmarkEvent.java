/*
 * Carries one BookmarkItem, fixed at construction, with the event.
 */
package quanono.suplay.browser.events;

import quanono.suplay.browser.bookmark.BookmarkItem;

public final class LoadBookmarkEvent {
    public final BookmarkItem item;

    public LoadBookmarkEvent(BookmarkItem item) {
        this.item = item;
    }
}
