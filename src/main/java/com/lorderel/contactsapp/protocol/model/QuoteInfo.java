/*
 * Holds one row of quote summary data as fourteen package-private Strings with plain getters and
 * setters. Counts such as number stay as text, and every value starts null.
 */
package com.lorderel.contactsapp.protocol.model;

public class QuoteInfo {

    String inquiry_code;
    /**
     * number and numberUnitName are set separately, so showing a quantity needs both, for example
     * number "5" together with its unit name.
     */
    String number;
    String numberUnitName;
    String pc_customer_name;
    String product_name;
    String follow_user_name;
    /**
     * purchase_user_id and purchase_user_name are independent fields, so changing the id does not
     * update the name; set them together.
     */
    String purchase_user_id;
    String purchase_user_name;
    String remarks;
    /**
     * purchase_type and type are distinct fields, and each setter changes only its own.
     */
    String purchase_type;
    /**
     * purchaseQuoteState and purchaseQuoteStateName are stored side by side with no mapping
     * between them, so a new state needs its name set as well.
     */
    String purchaseQuoteState;
    String purchaseQuoteStateName;
    String type;
    /**
     * productId is separate from product_name, and nothing checks that the two refer to the same
     * product.
     */
    String productId;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getInquiry_code() {
        return inquiry_code;
    }

    public void setInquiry_code(String inquiry_code) {
        this.inquiry_code = inquiry_code;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getNumberUnitName() {
        return numberUnitName;
    }

    public void setNumberUnitName(String numberUnitName) {
        this.numberUnitName = numberUnitName;
    }

    public String getPc_customer_name() {
        return pc_customer_name;
    }

    public void setPc_customer_name(String pc_customer_name) {
        this.pc_customer_name = pc_customer_name;
    }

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

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getFollow_user_name() {
        return follow_user_name;
    }

    public void setFollow_user_name(String follow_user_name) {
        this.follow_user_name = follow_user_name;
    }

    public String getPurchase_user_id() {
        return purchase_user_id;
    }

    public void setPurchase_user_id(String purchase_user_id) {
        this.purchase_user_id = purchase_user_id;
    }

    public String getPurchase_user_name() {
        return purchase_user_name;
    }

    public void setPurchase_user_name(String purchase_user_name) {
        this.purchase_user_name = purchase_user_name;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getPurchase_type() {
        return purchase_type;
    }

    public void setPurchase_type(String purchase_type) {
        this.purchase_type = purchase_type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
