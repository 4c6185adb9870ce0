package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

/**
 * Stand-in for the outside services this program calls, which can't be had here (not the real
 * services): one small local server. Any GET path is a file of the given folder (the remote
 * config JSON, test pages). A path ending in get_link is the link service: "?link=URL" (the URL
 * encoded as a query parameter) fetches that page and answers a JSON array of {"link","title"},
 * one per link to a media file (audio, video, image, document, archive, apk) in it; a page that
 * can't be fetched answers 502.
 */
public final class StubServer {
    private static final Pattern MEDIA = Pattern.compile("(?i).*\\.(mp3|m4a|m4p|flac|wav|wma|aac|ogg|mp4|m4v|3gp"
            + "|avi|mpg|mpeg|mkv|webm|jpg|jpeg|png|gif|bmp|tiff|pdf|doc|docx|xls|xlsx|ppt|pptx|txt|csv|zip|gz|gzip|rar"
            + "|7z|apk)");

    public static HttpServer start(int port, File folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // More than one thread: the link service may fetch a page from this same server.
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r);
            thread.setDaemon(true);
            return thread;
        }));
        server.createContext("/", exchange -> {
            try {
                String path = exchange.getRequestURI().getPath();
                if (path.endsWith("get_link")) {
                    links(exchange);
                } else {
                    File file = new File(folder, path);
                    if (path.contains("..") || !file.isFile()) {
                        send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                    } else {
                        String type = URLConnection.guessContentTypeFromName(file.getName());
                        send(exchange, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file.toPath()));
                    }
                }
            } finally {
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    @SuppressWarnings("unchecked")
    private static void links(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        int at = query == null ? -1 : query.indexOf("link=");
        String pageUrl;
        String page;
        try {
            pageUrl = URLDecoder.decode(query.substring(at + 5).split("&")[0], StandardCharsets.UTF_8);
            HttpURLConnection conn = (HttpURLConnection) new URL(pageUrl).openConnection();
            try (InputStream in = conn.getInputStream()) {
                page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            send(exchange, 502, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            return;
        }
        JSONArray result = new JSONArray();
        for (Element a : Jsoup.parse(page, pageUrl).select("a[href]")) {
            String link = a.absUrl("href");
            String path;
            try {
                path = new URL(link).getPath();
            } catch (IOException e) {
                continue;
            }
            if (MEDIA.matcher(path).matches()) {
                JSONObject item = new JSONObject();
                item.put("link", link);
                item.put("title", a.text().isEmpty() ? path.substring(path.lastIndexOf('/') + 1) : a.text());
                result.add(item);
            }
        }
        send(exchange, 200, "application/json; charset=utf-8", result.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        if (exchange.getRequestMethod().equals("HEAD")) {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            exchange.sendResponseHeaders(status, -1);
            return;
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }
}
