package quanono.suplay.browser.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One kind of file on the files tab: its icon, name and the files the scan put in it.
 */
public class FileCategory implements Serializable {
    private final int iconRes;
    private final String name;
    private final String detail;
    private final int type;
    private final ArrayList files;

    public FileCategory(int iconRes, String name, String detail, int type, ArrayList files) {
        this.iconRes = iconRes;
        this.name = name;
        this.detail = detail;
        this.type = type;
        this.files = files;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getName() {
        return name;
    }

    public ArrayList getFiles() {
        return files;
    }
}
