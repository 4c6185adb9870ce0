/*
 * Turns text typed into the address bar into a loadable URL or into a search URL.
 */
package quanono.suplay.browser.helpers;

import android.util.Patterns;
import android.webkit.URLUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class UrlUtils {
    /**
     * Group 1 is the prefix: http, https or file with ://, inline, data, about or javascript with
     * a colon, or any text with a colon before an @; matching ignores case.
     */
    private static final Pattern URL_PATTERN = Pattern.compile("(?i)((?:http|https|file):\\/\\/|(?:inline|data|about|javascript):|(?:.*:.*@))(.*)");
    private static final Pattern HTTP_PATTERN = Pattern.compile("^http://(.*?)/?$");

    public static String resolveUrl(String url, String search_url) {
        url = url.trim();

        boolean hasSpace = url.indexOf(' ') != -1;
        Matcher matcher = URL_PATTERN.matcher(url);
        if (matcher.matches()) {
            String pre = matcher.group(1);
            String lcPre = pre.toLowerCase();
            if (!lcPre.equals(pre) && !pre.endsWith("@")) {
                url = lcPre + matcher.group(2);
            }
            if (hasSpace && Patterns.WEB_URL.matcher(url).matches()) {
                url = url.replace(" ", "%20");
            }
            return url;
        }
        // Text with no space that looks like a web address gets a scheme guessed; anything else
        // becomes a search with the query put in place of %s.
        if (!hasSpace) {
            if (Patterns.WEB_URL.matcher(url).matches()) {
                return URLUtil.guessUrl(url);
            }
        }
        return URLUtil.composeSearchUrl(url, search_url, "%s");
    }

}
