package quanono.suplay.browser.reading;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.io.IOException;

/**
 * Fetches a page and takes its title and its paragraphs' text (the body text when it has none).
 */
public final class LinkExtractor {

    public ExtractionResult extract(String url) throws IOException {
        Document doc = Jsoup.connect(url).get();
        StringBuilder text = new StringBuilder();
        for (Element p : doc.select("p")) {
            if (p.hasText()) {
                text.append(text.length() > 0 ? "\n\n" : "").append(p.text());
            }
        }
        return new ExtractionResult(doc.title(), text.length() > 0 ? text.toString() : doc.body().text());
    }
}
