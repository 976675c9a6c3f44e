/*
 * Holds a purchase item's id, name, quantity, unit, packaging, purity and share URL. All of them
 * are strings read through getters.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class BuyGoodsAddInfo implements Serializable {
    private String id;
    private String name;
    /**
     * buy_count is text, so numeric use needs parsing.
     */
    private String buy_count;
    private String buy_unit;
    private String buy_package;
    private String purity;
    private String share_url;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getBuy_count() {
        return buy_count;
    }

    public String getBuy_unit() {
        return buy_unit;
    }

    public String getBuy_package() {
        return buy_package;
    }

    public String getPurity() {
        return purity;
    }

    public String getShare_url() {
        return share_url;
    }
}
