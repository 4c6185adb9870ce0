/*
 * Holds a bookmark's url and title, both fixed at construction; toString returns just the title,
 * the text the bookmark list shows.
 */
package quanono.suplay.browser.bookmark;

/**
 * A bookmarked page.
 */
public final class BookmarkItem {
    private final String url;
    private final String title;

    public BookmarkItem(String url, String title) {
        this.url = url;
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        return title;
    }
}
