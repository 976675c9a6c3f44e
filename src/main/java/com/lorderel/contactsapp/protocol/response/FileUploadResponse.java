/*
 * Holds a path string and a url string, exposed through getters only.
 */
package com.lorderel.contactsapp.protocol.response;

import java.io.Serializable;

public class FileUploadResponse implements Serializable {
    private String path;
    private String url;

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }
}
