/*
 * One priced goods entry of a store, with goods_id, spec_1, price_usd, price_rmb and weight_unit,
 * all kept as strings. StoreInfo holds a list of these entries in goods_data.
 */
package com.lorderel.contactsapp.protocol.wikimodel;

import java.io.Serializable;

public class GooddataInfo implements Serializable {
    /**
     * 支持序列化的随机数
     */
    private static final long serialVersionUID = 3052106101723634987L;
    private String weight_unit;
    /**
     * Prices stay strings, so any arithmetic or sorting needs parsing first; compared as strings,
     * "10" orders before "9".
     */
    private String price_usd;
    private String price_rmb;
    private String goods_id;
    private String spec_1;

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getSpec_1() {
        return spec_1;
    }

    public void setSpec_1(String spec_1) {
        this.spec_1 = spec_1;
    }

    public String getPrice_rmb() {
        return price_rmb;
    }

    public void setPrice_rmb(String price_rmb) {
        this.price_rmb = price_rmb;
    }

    public String getPrice_usd() {
        return price_usd;
    }

    public void setPrice_usd(String price_usd) {
        this.price_usd = price_usd;
    }

    public String getWeight_unit() {
        return weight_unit;
    }

    public void setWeight_unit(String weight_unit) {
        this.weight_unit = weight_unit;
    }

}
