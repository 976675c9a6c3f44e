/*
 * Holds one record with a status code, account name and id, a document date, a short company name,
 * a document amount, an offset order and a claimed amount, all as Strings. Each accessor only
 * reads or assigns its field, except getStatus, which turns the stored code into a display label.
 */
package com.lorderel.contactsapp.protocol.model;

public class SheltersInfo {

    private String sheltersId;// 记录ID

    private String status;// 状态 1待认领 2全额认领 3已红冲

    private String cAccName;// 客户名称

    private String dVouchDate;// 单据日期

    private String cU8ClientName;// 公司简称

    private String iAmount;// 单据金额

    private String cSSName;// 冲抵订单

    private String iRAmount;// 认领金额

    private String cAccId;

    public String getcAccId() {
        return cAccId;
    }
    public void setcAccId(String cAccId) {
        this.cAccId = cAccId;
    }
    public String getSheltersId() {
        return sheltersId;
    }
    public void setSheltersId(String sheltersId) {
        this.sheltersId = sheltersId;
    }
    /**
     * Maps the stored code to a label: "1" gives 待认领, "2" gives 全额认领 and "3" gives 已红冲. Any other
     * code, such as "4" or "", gives an empty string. The raw code is never returned, so
     * setStatus("2") followed by getStatus() yields 全额认领, not "2". Status must be set before this
     * is called, because a switch on a null String throws NullPointerException.
     */
    public String getStatus() {
        String s;
        switch (status){
            case "1":
                s = "待认领";
                break;
            case "2":
                s = "全额认领";
                break;
            case "3":
                s = "已红冲";
                break;
            default:
                s = "";
                break;
        }
        return s;
    }
    public void setStatus(String status) {
        this.status = status;
    }
    public String getcAccName() {
        return cAccName;
    }
    public void setcAccName(String cAccName) {
        this.cAccName = cAccName;
    }
    public String getdVouchDate() {
        return dVouchDate;
    }
    public void setdVouchDate(String dVouchDate) {
        this.dVouchDate = dVouchDate;
    }
    public String getcU8ClientName() {
        return cU8ClientName;
    }
    public void setcU8ClientName(String cU8ClientName) {
        this.cU8ClientName = cU8ClientName;
    }
    /**
     * Both amounts are plain text that is never parsed or checked here.
     */
    public String getiAmount() {
        return iAmount;
    }
    public void setiAmount(String iAmount) {
        this.iAmount = iAmount;
    }
    public String getcSSName() {
        return cSSName;
    }
    public void setcSSName(String cSSName) {
        this.cSSName = cSSName;
    }
    public String getiRAmount() {
        return iRAmount;
    }
    public void setiRAmount(String iRAmount) {
        this.iRAmount = iRAmount;
    }
}
