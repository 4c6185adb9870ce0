/*
 * Holds a fetched page's title and text, both fixed; only code in the reading package can build
 * one, since the constructor is package-private.
 */
package quanono.suplay.browser.reading;

/**
 * A page's title and readable text.
 */
public final class ExtractionResult {
    private final String title;
    private final String description;

    ExtractionResult(String title, String description) {
        this.title = title;
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
