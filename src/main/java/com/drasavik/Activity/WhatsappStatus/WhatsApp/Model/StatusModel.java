package com.drasavik.Activity.WhatsappStatus.WhatsApp.Model;

import android.net.Uri;

/**
 * One status file: its uri, the uri or path as text, its file name and the app it belongs to.
 */
public class StatusModel {

    private String name;
    /**
     * uri and path describe the same file; path holds the text form of one or the other.
     */
    private Uri uri;
    private String path;
    private String filename;
    /**
     * Package name of the app the status belongs to.
     */
    private String pack;

    public void setName(String name) {
        this.name = name;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getPack() {
        return pack;
    }

    public void setPack(String pack) {
        this.pack = pack;
    }
}
