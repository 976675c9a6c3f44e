/*
 * Describes one product line of an inquiry: creator and buyer names, CAS number, product name and
 * grade, quantity with its unit, purity, the inquiry state code and its display name, delivery,
 * brand and packing requirements, and remarks. All fields are package-private Strings with getters
 * and setters that store and return values unchanged. Because the fields are package-private,
 * other classes in this package can also read or write them directly and bypass the accessors.
 * Nothing is validated, and every field is null until it is assigned.
 */
package com.lorderel.contactsapp.protocol.model;

//询价产品
public class InquiryProductVO {
      //创建人名称
      String created_name;
      //CAS号
      String cas;
      //量词名称	请购量词名称
      String numberUnitStr;
      //请购量
      String number;
      //纯度
      String purity;
      //购买人名称
      String purchase_user_name;
      //询价状态	询价状态
      String purchaseQuoteState;
      //询价状态名称	询价状态名称
      String purchaseQuoteStateName;

      //交货要求	交货要求
      String delivery_require;

      //品牌要求
      String brand_require;

      //包装要求
      String pack_require;

      //备注
      String remarks;
      //产品名称
      String product_name;

      //产品等级
      String product_level;
      //请购量	请购量
      String number_require;

    /**
     * The CAS number is stored as given, with no format check, so any string, including null, is
     * accepted.
     */
    public String getCas() {
        return cas;
    }

    public void setCas(String cas) {
        this.cas = cas;
    }

    public String getCreated_name() {
        return created_name;
    }

    public void setCreated_name(String created_name) {
        this.created_name = created_name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getNumberUnitStr() {
        return numberUnitStr;
    }

    public void setNumberUnitStr(String numberUnitStr) {
        this.numberUnitStr = numberUnitStr;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getPurchase_user_name() {
        return purchase_user_name;
    }

    public void setPurchase_user_name(String purchase_user_name) {
        this.purchase_user_name = purchase_user_name;
    }

    /**
     * purchaseQuoteState and purchaseQuoteStateName are set independently; updating the state code
     * does not refresh its name, so callers must set both together.
     */
    public String getPurchaseQuoteState() {
        return purchaseQuoteState;
    }

    public void setPurchaseQuoteState(String purchaseQuoteState) {
        this.purchaseQuoteState = purchaseQuoteState;
    }

    public String getPurchaseQuoteStateName() {
        return purchaseQuoteStateName;
    }

    public void setPurchaseQuoteStateName(String purchaseQuoteStateName) {
        this.purchaseQuoteStateName = purchaseQuoteStateName;
    }

    public String getPurity() {
        return purity;
    }

    public void setPurity(String purity) {
        this.purity = purity;
    }

    public String getPack_require() {
        return pack_require;
    }

    public void setPack_require(String pack_require) {
        this.pack_require = pack_require;
    }

    public String getDelivery_require() {
        return delivery_require;
    }

    public void setDelivery_require(String delivery_require) {
        this.delivery_require = delivery_require;
    }

    public String getBrand_require() {
        return brand_require;
    }

    public void setBrand_require(String brand_require) {
        this.brand_require = brand_require;
    }

    public String getProduct_level() {
        return product_level;
    }

    public void setProduct_level(String product_level) {
        this.product_level = product_level;
    }

    /**
     * number_require and number are distinct fields with their own accessors; writing one leaves
     * the other as it was.
     */
    public String getNumber_require() {
        return number_require;
    }

    public void setNumber_require(String number_require) {
        this.number_require = number_require;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
