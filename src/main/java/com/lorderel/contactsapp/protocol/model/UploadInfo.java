/*
 * Pairs a file key with a URL as two private strings, both null until set and returned exactly as
 * stored.
 */
package com.lorderel.contactsapp.protocol.model;

public class UploadInfo {
    private String file_key;
    private String url;

    public String getFile_key() {
        return file_key;
    }

    public void setFile_key(String file_key) {
        this.file_key = file_key;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
