/*
 * Carries one order-detail record as nine private String fields, each reached only through its
 * getter and setter. Nothing is computed, parsed or checked, so every value stays exactly as set
 * and is null until set.
 */
package com.lorderel.contactsapp.protocol.model;

public class CompleteOrderDetailInfo {
    private String order_sn;
    private String contractSn;
    private String status;
    private String contractPay;
    /**
     * crmType and crm_type are distinct fields with their own accessors, and setting one never
     * updates the other. The same holds for the snake_case names such as order_sn and
     * customer_name, so a caller must read whichever field the data actually filled.
     */
    private String crmType;
    private String claimAmount;
    private String customer_name;
    private String crm_type;
    /**
     * creat_time is held as text, and no date format is enforced here.
     */
    private String creat_time;

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getContractSn() {
        return contractSn;
    }

    public void setContractSn(String contractSn) {
        this.contractSn = contractSn;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getContractPay() {
        return contractPay;
    }

    public void setContractPay(String contractPay) {
        this.contractPay = contractPay;
    }

    public String getCrmType() {
        return crmType;
    }

    public void setCrmType(String crmType) {
        this.crmType = crmType;
    }

    public String getClaimAmount() {
        return claimAmount;
    }

    public void setClaimAmount(String claimAmount) {
        this.claimAmount = claimAmount;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getCrm_type() {
        return crm_type;
    }

    public void setCrm_type(String crm_type) {
        this.crm_type = crm_type;
    }

    public String getCreat_time() {
        return creat_time;
    }

    public void setCreat_time(String creat_time) {
        this.creat_time = creat_time;
    }
}
