/*
 * Describes one store listed in CasResultInfo.stores: store names, region_name and region_en_name,
 * supply type, two int flags, vip_level, purity and the store's goods entries. The text fields are
 * kept as given, while is_label and allow_inquiry read 0 when unset. The class is Serializable,
 * and so is each GooddataInfo in goods_data, which keeps a CasResultInfo graph writable.
 */
package com.lorderel.contactsapp.protocol.wikimodel;

import java.io.Serializable;
import java.util.List;

public class StoreInfo implements Serializable {
    /**
     * 支持序列化的随机数
     */
    private static final long serialVersionUID = 3052106101723634987L;
    private String store_id;
    private String store_name;
    private String region_name;
    private String region_en_name;
    private String supply_type;
    private int is_label;
    /**
     * This field is separate from CasResultInfo's own allow_inquiry, so any check must say whether
     * it reads the molecule-level value or the store-level value.
     */
    private int allow_inquiry;
    /**
     * Kept as a String rather than an int, so levels compare as text.
     */
    private String vip_level;
    private String purity;
    private String en_store_name;
    /**
     * Null until it is set, so callers that iterate it must handle null as well as an empty list.
     */
    private List<GooddataInfo> goods_data;

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getEn_store_name() {
        return en_store_name;
    }

    public void setEn_store_name(String en_store_name) {
        this.en_store_name = en_store_name;
    }

    public String getRegion_name() {
        return region_name;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }

    public String getRegion_en_name() {
        return region_en_name;
    }

    public void setRegion_en_name(String region_en_name) {
        this.region_en_name = region_en_name;
    }

    public String getSupply_type() {
        return supply_type;
    }

    public void setSupply_type(String supply_type) {
        this.supply_type = supply_type;
    }

    public int getIs_label() {
        return is_label;
    }

    public void setIs_label(int is_label) {
        this.is_label = is_label;
    }

    public int getAllow_inquiry() {
        return allow_inquiry;
    }

    public void setAllow_inquiry(int allow_inquiry) {
        this.allow_inquiry = allow_inquiry;
    }

    public String getVip_level() {
        return vip_level;
    }

    public void setVip_level(String vip_level) {
        this.vip_level = vip_level;
    }

    public String getPurity() {
        return purity;
    }

    public void setPurity(String purity) {
        this.purity = purity;
    }

    public List<GooddataInfo> getGoods_data() {
        return goods_data;
    }

    public void setGoods_data(List<GooddataInfo> goods_data) {
        this.goods_data = goods_data;
    }
}
