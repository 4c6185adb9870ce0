/*
 * Carries a page's title and url, both fixed when the event is made.
 */
package quanono.suplay.browser.events;

public final class BookmarkCreateEvent {
    public final String title;
    public final String url;

    public BookmarkCreateEvent(String title, String url) {
        this.title = title;
        this.url = url;
    }
}
