/*
 * Holds one row of link or download data as plain fields set by the constructor. Only the id,
 * status and download id have setters, so the other fields keep the values the item was built
 * with.
 */
package quanono.suplay.browser.model;

/**
 * One link of a page, and later its download: a row of the file_download table. Status "1" is a
 * link found, "2" downloading, "3" done and "4" failed or cancelled.
 */
public class DownloadItem {
    private int id;
    private int type;
    private String url;
    private String name;
    private String uri;
    private String domain;
    private String size;
    private String extension;
    /**
     * Kept as a string, so compare it with "1" to "4" as text, not as numbers.
     */
    private String status;
    /**
     * Stored as a string rather than a number; setDownloadId can replace it after construction.
     */
    private String downloadId;
    private String detail;

    public DownloadItem(int id, int type, String url, String name, String uri, String domain, String size,
                        String extension, String status, String downloadId, String detail) {
        this.id = id;
        this.type = type;
        this.url = url;
        this.name = name;
        this.uri = uri;
        this.domain = domain;
        this.size = size;
        this.extension = extension;
        this.status = status;
        this.downloadId = downloadId;
        this.detail = detail;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public String getUri() {
        return uri;
    }

    public String getDomain() {
        return domain;
    }

    public String getSize() {
        return size;
    }

    public String getExtension() {
        return extension;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Only this object changes; the method writes nothing elsewhere.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(String downloadId) {
        this.downloadId = downloadId;
    }

    public String getDetail() {
        return detail;
    }
}
