/*
 * Read-only banner entry with a target url, a title and a picture address. There are no setters,
 * so the fields stay null until filled.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class OtherBannerInfo implements Serializable {
    private String url;
    private String title;
    private String pic;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }
}
