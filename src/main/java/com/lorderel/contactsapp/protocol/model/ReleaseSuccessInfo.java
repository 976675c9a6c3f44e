/*
 * Result of publishing a buy request: id, goods name, purity, wanted count, package and unit, an
 * image and a share url. All are Strings with plain setters and no checks.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class ReleaseSuccessInfo implements Serializable {
    private String buy_unit;
    private String buy_package;
    /**
     * share_url is stored as given, and nothing here checks that it is a well-formed URL.
     */
    private String share_url;
    /**
     * buy_count is text, so a value such as 10.5 or an empty string is kept unchanged, and parsing
     * is up to the caller.
     */
    private String buy_count;
    private String name;
    private String purity;
    private String image;
    private String id;

    public String getBuy_unit() {
        return buy_unit;
    }

    public void setBuy_unit(String buy_unit) {
        this.buy_unit = buy_unit;
    }

    public String getBuy_package() {
        return buy_package;
    }

    public void setBuy_package(String buy_package) {
        this.buy_package = buy_package;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getBuy_count() {
        return buy_count;
    }

    public void setBuy_count(String buy_count) {
        this.buy_count = buy_count;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPurity() {
        return purity;
    }

    public void setPurity(String purity) {
        this.purity = purity;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
