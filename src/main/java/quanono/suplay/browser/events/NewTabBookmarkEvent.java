/*
 * Carries one BookmarkItem, fixed when the event is made, with the event.
 */
package quanono.suplay.browser.events;

import quanono.suplay.browser.bookmark.BookmarkItem;

public final class NewTabBookmarkEvent {
    public final BookmarkItem item;

    public NewTabBookmarkEvent(BookmarkItem item) {
        this.item = item;
    }
}
