/*
 * Holds one supplier listing as plain mutable data: a cas_no string, a supplier count, an inquiry
 * count, a set of filter option lists and a list of stores, each store with its own list of goods.
 * Values enter only through setters and leave through getters. There are no constructors, checks
 * or copies, so unset object fields read as null and unset ints as 0. A list passed to a setter is
 * the very list its getter later returns. getInquiry_count is the only accessor that changes its
 * value on the way out.
 */
package com.lorderel.contactsapp.entity;

import java.util.List;

public class SupplierListInfo {

     /**
      * Raw value exactly as passed to setInquiry_count; the only read of it is the adjusting
      * getter below.
      */
     private int inquiry_count;

   public int getInquiry_count() {
    // Returns 6 minus the stored value with no clamping: stored 2 gives 4, the default 0 gives 6,
    // and stored 7 gives -1, so a number that is set and then read back does not come back
    // unchanged.
    return 6-inquiry_count;
  }

   /**
    * Stores the value unadjusted, since the subtraction happens only on read; feeding a getter's
    * result back into the setter changes the number (set 4, then get 2).
    */
   public void setInquiry_count(int inquiry_count) {
        this.inquiry_count = inquiry_count;
    }

  private String cas_no;
  private int supplier_count;
  /**
   * Stays null until setOptions is called; the nested OptionsEntity holds the filter lists.
   */
  private OptionsEntity options;
  /**
   * getStores returns null until setStores is called, so callers iterating the stores need a null
   * check.
   */
  private List<StoresEntity> stores;

  public void setCas_no(String cas_no) {
    this.cas_no = cas_no;
  }

  public void setSupplier_count(int supplier_count) {
    this.supplier_count = supplier_count;
  }

  public void setOptions(OptionsEntity options) {
    this.options = options;
  }

  public void setStores(List<StoresEntity> stores) {
    this.stores = stores;
  }

  public String getCas_no() {
    return cas_no;
  }

  public int getSupplier_count() {
    return supplier_count;
  }

  public OptionsEntity getOptions() {
    return options;
  }

  public List<StoresEntity> getStores() {
    return stores;
  }

  /**
   * Groups four lists of key/value string pairs; three are flat, while region_id entries can nest
   * further entries through their children list.
   */
  public static class OptionsEntity {
    private List<SupplyTypeEntity> supply_type;
    private List<SpecsEntity> specs;
    private List<HasPriceEntity> has_price;
    private List<RegionIdEntity> region_id;

    public void setSupply_type(List<SupplyTypeEntity> supply_type) {
      this.supply_type = supply_type;
    }

    public void setSpecs(List<SpecsEntity> specs) {
      this.specs = specs;
    }

    public void setHas_price(List<HasPriceEntity> has_price) {
      this.has_price = has_price;
    }

    public void setRegion_id(List<RegionIdEntity> region_id) {
      this.region_id = region_id;
    }

    public List<SupplyTypeEntity> getSupply_type() {
      return supply_type;
    }

    public List<SpecsEntity> getSpecs() {
      return specs;
    }

    public List<HasPriceEntity> getHas_price() {
      return has_price;
    }

    public List<RegionIdEntity> getRegion_id() {
      return region_id;
    }

    /**
     * SupplyTypeEntity, SpecsEntity and HasPriceEntity have the same two string fields but are
     * distinct classes, so an element of one list cannot go into another's list without copying.
     */
    public static class SupplyTypeEntity {

      private String key;
      private String value;

      public void setKey(String key) {
        this.key = key;
      }

      public void setValue(String value) {
        this.value = value;
      }

      public String getKey() {
        return key;
      }

      public String getValue() {
        return value;
      }
    }

    public static class SpecsEntity {

      private String key;
      private String value;

      public void setKey(String key) {
        this.key = key;
      }

      public void setValue(String value) {
        this.value = value;
      }

      public String getKey() {
        return key;
      }

      public String getValue() {
        return value;
      }
    }

    public static class HasPriceEntity {

      private String key;
      private String value;

      public void setKey(String key) {
        this.key = key;
      }

      public void setValue(String value) {
        this.value = value;
      }

      public String getKey() {
        return key;
      }

      public String getValue() {
        return value;
      }
    }

    /**
     * Like the other option entries but self-referencing, so regions form a tree of any depth.
     */
    public static class RegionIdEntity {

      private String key;
      private String value;
      /**
       * Stays null unless setChildren is called, so a recursive walk over the tree has to stop on
       * null as well as on an empty list.
       */
      private List<RegionIdEntity> children;

      public void setKey(String key) {
        this.key = key;
      }

      public void setValue(String value) {
        this.value = value;
      }

      public void setChildren(List<RegionIdEntity> children) {
        this.children = children;
      }

      public String getKey() {
        return key;
      }

      public String getValue() {
        return value;
      }

      public List<RegionIdEntity> getChildren() {
        return children;
      }
    }
  }

  /**
   * One store in the listing, with its goods in goods_data; is_label and allow_inquiry are plain
   * ints, so they read 0 rather than null when never set.
   */
  public static class StoresEntity {

    private String purity;
    private String store_id;
    private String store_name;
    private String en_store_name;
    private String region_name;
    private String region_en_name;
    private String supply_type;
    private int is_label;
    private String vip_level;
    private int allow_inquiry;
    private List<GoodsDataEntity> goods_data;

    public void setPurity(String purity) {
      this.purity = purity;
    }

    public void setStore_id(String store_id) {
      this.store_id = store_id;
    }

    public void setStore_name(String store_name) {
      this.store_name = store_name;
    }

    public void setEn_store_name(String en_store_name) {
      this.en_store_name = en_store_name;
    }

    public void setRegion_name(String region_name) {
      this.region_name = region_name;
    }

    public void setRegion_en_name(String region_en_name) {
      this.region_en_name = region_en_name;
    }

    public void setSupply_type(String supply_type) {
      this.supply_type = supply_type;
    }

    public void setIs_label(int is_label) {
      this.is_label = is_label;
    }

    public void setVip_level(String vip_level) {
      this.vip_level = vip_level;
    }

    public void setAllow_inquiry(int allow_inquiry) {
      this.allow_inquiry = allow_inquiry;
    }

    public void setGoods_data(List<GoodsDataEntity> goods_data) {
      this.goods_data = goods_data;
    }

    public String getPurity() {
      return purity;
    }

    public String getStore_id() {
      return store_id;
    }

    public String getStore_name() {
      return store_name;
    }

    public String getEn_store_name() {
      return en_store_name;
    }

    public String getRegion_name() {
      return region_name;
    }

    public String getRegion_en_name() {
      return region_en_name;
    }

    public String getSupply_type() {
      return supply_type;
    }

    public int getIs_label() {
      return is_label;
    }

    public String getVip_level() {
      return vip_level;
    }

    public int getAllow_inquiry() {
      return allow_inquiry;
    }

    public List<GoodsDataEntity> getGoods_data() {
      return goods_data;
    }

    /**
     * One goods entry; both prices and the weight unit are strings, so a missing price reads as
     * null rather than 0 and any arithmetic needs the caller to parse the value first.
     */
    public static class GoodsDataEntity {

        private String weight_unit;
      private String goods_id;
      private String spec_1;
      private String price_rmb;
      private String price_usd;

      public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
      }

      public void setSpec_1(String spec_1) {
        this.spec_1 = spec_1;
      }

      public void setPrice_rmb(String price_rmb) {
        this.price_rmb = price_rmb;
      }

      public void setPrice_usd(String price_usd) {
        this.price_usd = price_usd;
      }
        public void setWeight_unit(String weight_unit) {
            this.weight_unit= weight_unit;
        }

      public String getGoods_id() {
        return goods_id;
      }

      public String getSpec_1() {
        return spec_1;
      }

      public String getPrice_rmb() {
        return price_rmb;
      }

      public String getPrice_usd() {
        return price_usd;
      }
        public String getWeight_unit() {
            return weight_unit;
        }
    }
  }
}
