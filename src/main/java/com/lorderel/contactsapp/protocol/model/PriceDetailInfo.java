/*
 * Holds one price record as 28 private String fields with plain getters and setters and no logic,
 * so every number, flag and date stays text exactly as set. Nothing ties related fields together:
 * price, unit and price_type, the spec and weight units, and the expiry range are each set on
 * their own. A caller that updates one part of a group must set the others itself. Every field
 * starts null.
 */
package com.lorderel.contactsapp.protocol.model;

public class PriceDetailInfo {

    private String id;
    private String brand;
    /**
     * expired is a separate field from quote_expire, expire_begin and expire_end, and setting any
     * one of them leaves the others unchanged.
     */
    private String expired;
    private String purity;
    private String level;
    private String lead_time;
    /**
     * price is a String, so a value such as "12.50" must be parsed by the caller before
     * arithmetic, and a non-numeric value is stored without complaint.
     */
    private String price;
    private String unit;
    private String price_type;
    /**
     * created_at, quote_expire, expire_begin and expire_end hold text. Compared as Strings, they
     * order correctly only when every value uses one fixed-width format; with unequal widths, "9"
     * sorts after "10".
     */
    private String created_at;
    private String quote_expire;
    private String note;
    private String warehouse;
    /**
     * dept, dept_person, dept_person_phone and dept_mobile are four separate fields, so changing
     * dept does not clear or update the person or phone values.
     */
    private String sale_area;
    private String dept;
    private String dept_person;
    private String status;
    private String dept_person_phone;
    /**
     * is_core_sku is a String rather than a boolean, so a caller must compare its text, and null
     * means it was never set.
     */
    private String is_core_sku;
    private String creator_name;
    private String creator_phone;
    /**
     * spec_quantity goes with spec_unit, and weight_unit and pack sit beside them, but no setter
     * checks that a quantity has a unit.
     */
    private String spec_quantity;
    private String spec_unit;
    private String weight_unit;
    private String pack;
    /**
     * expire_begin and expire_end are stored independently, so nothing here requires the begin to
     * come before the end.
     */
    private String expire_begin;
    private String expire_end;
    private String dept_mobile;

    /**
     * The accessors are listed in a different order from the fields; each one reads or writes only
     * its own field.
     */
    public String getExpired() {
        return expired;
    }

    public void setExpired(String expired) {
        this.expired = expired;
    }

    public String getDept_mobile() {
        return dept_mobile;
    }

    public void setDept_mobile(String dept_mobile) {
        this.dept_mobile = dept_mobile;
    }

    public String getSpec_quantity() {
        return spec_quantity;
    }

    public void setSpec_quantity(String spec_quantity) {
        this.spec_quantity = spec_quantity;
    }

    public String getSpec_unit() {
        return spec_unit;
    }

    public void setSpec_unit(String spec_unit) {
        this.spec_unit = spec_unit;
    }

    public String getWeight_unit() {
        return weight_unit;
    }

    public void setWeight_unit(String weight_unit) {
        this.weight_unit = weight_unit;
    }

    public String getPack() {
        return pack;
    }

    public void setPack(String pack) {
        this.pack = pack;
    }

    public String getExpire_begin() {
        return expire_begin;
    }

    public void setExpire_begin(String expire_begin) {
        this.expire_begin = expire_begin;
    }

    public String getExpire_end() {
        return expire_end;
    }

    public void setExpire_end(String expire_end) {
        this.expire_end = expire_end;
    }

    public String getCreator_name() {
        return creator_name;
    }

    public void setCreator_name(String creator_name) {
        this.creator_name = creator_name;
    }

    public String getCreator_phone() {
        return creator_phone;
    }

    public void setCreator_phone(String creator_phone) {
        this.creator_phone = creator_phone;
    }

    public String getIs_core_sku() {
        return is_core_sku;
    }

    public void setIs_core_sku(String is_core_sku) {
        this.is_core_sku = is_core_sku;
    }

    public String getDept_person_phone() {
        return dept_person_phone;
    }

    public void setDept_person_phone(String dept_person_phone) {
        this.dept_person_phone = dept_person_phone;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getPurity() {
        return purity;
    }

    public void setPurity(String purity) {
        this.purity = purity;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLead_time() {
        return lead_time;
    }

    public void setLead_time(String lead_time) {
        this.lead_time = lead_time;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getPrice_type() {
        return price_type;
    }

    public void setPrice_type(String price_type) {
        this.price_type = price_type;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getQuote_expire() {
        return quote_expire;
    }

    public void setQuote_expire(String quote_expire) {
        this.quote_expire = quote_expire;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getWarehouse() {
        return warehouse;
    }

    public void setWarehouse(String warehouse) {
        this.warehouse = warehouse;
    }

    public String getSale_area() {
        return sale_area;
    }

    public void setSale_area(String sale_area) {
        this.sale_area = sale_area;
    }

    public String getDept() {
        return dept;
    }

    public void setDept(String dept) {
        this.dept = dept;
    }

    public String getDept_person() {
        return dept_person;
    }

    public void setDept_person(String dept_person) {
        this.dept_person = dept_person;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
