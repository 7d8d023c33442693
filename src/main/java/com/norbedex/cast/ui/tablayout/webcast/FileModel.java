/*
 * An immutable record of one media file found while browsing. All values are fixed in the
 * constructor and read back through getters.
 */
package com.norbedex.cast.ui.tablayout.webcast;

/**
 * One media resource found in a web page: its name, size text (may be empty), link and kind, and
 * the page it came from.
 */
public class FileModel {
    private final String title;
    private final String file_size;
    /**
     * URL is public as well as exposed through getURL(), so callers can read it either way.
     */
    public final String URL;
    private final FileType file_type;
    private final String page;

    public FileModel(String title, String file_size, String URL, FileType file_type, String page) {
        this.title = title;
        this.file_size = file_size;
        this.URL = URL;
        this.file_type = file_type;
        this.page = page;
    }

    public String getTitle() {
        return title;
    }

    public String getFile_size() {
        return file_size;
    }

    public String getURL() {
        return URL;
    }

    public FileType getFile_type() {
        return file_type;
    }

    public String getPage() {
        return page;
    }
}
