/*
 * Carries one logistics record as plain strings: a state, an abnormal value, the buyer, carrier
 * and vehicle details, the origin and destination, planned start and end, an actual time, and a
 * remark. Each value is set and read through paired accessors that only store or return the field.
 * There is no validation, parsing or derived state, so the accessors can be called in any order.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

/**
 * Implements Serializable without declaring serialVersionUID, so Java computes one from the class
 * shape. Adding, removing or retyping a field changes that id, and copies serialized earlier will
 * no longer read back.
 */
public class LogisticsDetailFlowInfo implements Serializable {

    /**
     * Held as free text and never compared or checked here, so the code that fills it decides
     * which values are valid.
     */
    private String state;
    private String logisticsAbnormal;
    private String logisticsClientName; //买家名称
    private String logisticsOrderSn; //物流单号
    private String logisticsMethod; //物流渠道
    private String logisticsVehicleNo;
    private String logisticsPhone; //物流电话
    private String logisticsContact; //物流联系人
    private String logisticsFrom; //起点
    private String logisticsTo; //终点
    /**
     * Dates are kept as strings, so their format and time zone come from whoever sets them, and
     * callers must parse them before comparing.
     */
    private String logisticsStartDate; //起运时间（预计）
    private String logisticsEndDate; //到达时间（预计）
    /**
     * Kept apart from the planned start and end dates above; nothing links them or checks them
     * against each other.
     */
    private String actualTime;
    private String logisticsRemark; //不发货原因

    public String getLogisticsClientName() {
        return logisticsClientName;
    }

    public void setLogisticsClientName(String logisticsClientName) {
        this.logisticsClientName = logisticsClientName;
    }

    public String getLogisticsOrderSn() {
        return logisticsOrderSn;
    }

    public void setLogisticsOrderSn(String logisticsOrderSn) {
        this.logisticsOrderSn = logisticsOrderSn;
    }

    public String getLogisticsMethod() {
        return logisticsMethod;
    }

    public void setLogisticsMethod(String logisticsMethod) {
        this.logisticsMethod = logisticsMethod;
    }

    public String getLogisticsVehicleNo() {
        return logisticsVehicleNo;
    }

    public void setLogisticsVehicleNo(String logisticsVehicleNo) {
        this.logisticsVehicleNo = logisticsVehicleNo;
    }

    public String getLogisticsPhone() {
        return logisticsPhone;
    }

    public void setLogisticsPhone(String logisticsPhone) {
        this.logisticsPhone = logisticsPhone;
    }

    public String getLogisticsContact() {
        return logisticsContact;
    }

    public void setLogisticsContact(String logisticsContact) {
        this.logisticsContact = logisticsContact;
    }

    public String getLogisticsFrom() {
        return logisticsFrom;
    }

    public void setLogisticsFrom(String logisticsFrom) {
        this.logisticsFrom = logisticsFrom;
    }

    public String getLogisticsTo() {
        return logisticsTo;
    }

    public void setLogisticsTo(String logisticsTo) {
        this.logisticsTo = logisticsTo;
    }

    public String getLogisticsStartDate() {
        return logisticsStartDate;
    }

    public void setLogisticsStartDate(String logisticsStartDate) {
        this.logisticsStartDate = logisticsStartDate;
    }

    public String getLogisticsEndDate() {
        return logisticsEndDate;
    }

    public void setLogisticsEndDate(String logisticsEndDate) {
        this.logisticsEndDate = logisticsEndDate;
    }

    public String getActualTime() {
        return actualTime;
    }

    public void setActualTime(String actualTime) {
        this.actualTime = actualTime;
    }

    public String getLogisticsAbnormal() {
        return logisticsAbnormal;
    }

    public void setLogisticsAbnormal(String logisticsAbnormal) {
        this.logisticsAbnormal = logisticsAbnormal;
    }

    public String getLogisticsRemark() {
        return logisticsRemark;
    }

    public void setLogisticsRemark(String logisticsRemark) {
        this.logisticsRemark = logisticsRemark;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
