/*
 * Holds ten private String attributes of a supplier, each with a setter and a getter. The setters
 * come first, then the getters in the same field order.
 */
package com.lorderel.contactsapp.entity;

public class SupplierInfo {
    /**
     * store_name : 公司名称
     * supply_type : 主营类型
     * annual_sales : 年销售额
     * employees : 员工人数
     * established : 公司成立时间
     * sales_market : 公司市场
     * ability_of_foreign_trade : 对外贸易
     * industry : 主营产品
     * region_name : 供应商所在地
     * level : 供应商类型
     */


    private String store_name;
    /**
     * Every field is a String, including annual_sales, employees and established, so no number or
     * date is parsed or checked here. Callers that need to compare or sort must convert the text
     * themselves and handle null.
     */
    private String supply_type;
    private String annual_sales;
    private String employees;
    private String established;
    private String sales_market;
    private String ability_of_foreign_trade;
    private String industry;
    private String region_name;
    private String level;

    /**
     * Each setter overwrites its field with the given value, null included. There are no defaults,
     * so unset fields read back as null.
     */
    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public void setSupply_type(String supply_type) {
        this.supply_type = supply_type;
    }

    public void setAnnual_sales(String annual_sales) {
        this.annual_sales = annual_sales;
    }

    public void setEmployees(String employees) {
        this.employees = employees;
    }

    public void setEstablished(String established) {
        this.established = established;
    }

    public void setSales_market(String sales_market) {
        this.sales_market = sales_market;
    }

    public void setAbility_of_foreign_trade(String ability_of_foreign_trade) {
        this.ability_of_foreign_trade = ability_of_foreign_trade;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }

    /**
     * level is a plain String, and nothing restricts it to a fixed set of values.
     */
    public void setLevel(String level) {
        this.level = level;
    }

    /**
     * Getters return the stored reference unchanged. Because String is immutable, callers cannot
     * alter the bean's state through a returned value.
     */
    public String getStore_name() {
        return store_name;
    }

    public String getSupply_type() {
        return supply_type;
    }

    public String getAnnual_sales() {
        return annual_sales;
    }

    public String getEmployees() {
        return employees;
    }

    public String getEstablished() {
        return established;
    }

    public String getSales_market() {
        return sales_market;
    }

    public String getAbility_of_foreign_trade() {
        return ability_of_foreign_trade;
    }

    public String getIndustry() {
        return industry;
    }

    public String getRegion_name() {
        return region_name;
    }

    public String getLevel() {
        return level;
    }
}
