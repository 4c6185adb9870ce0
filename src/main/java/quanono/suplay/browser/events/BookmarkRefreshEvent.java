/*
 * Carries one url, fixed at construction, with the event.
 */
package quanono.suplay.browser.events;

public final class BookmarkRefreshEvent {
    public final String url;

    public BookmarkRefreshEvent(String url) {
        this.url = url;
    }
}
