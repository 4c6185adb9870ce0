package quanono.suplay.browser.model;

import java.io.File;

/**
 * A file found by the storage scan.
 */
public class FileItem extends File {

    public FileItem(String path) {
        super(path);
    }
}
