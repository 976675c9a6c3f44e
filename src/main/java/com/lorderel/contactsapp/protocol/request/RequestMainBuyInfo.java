package com.lorderel.contactsapp.protocol.request;

import java.io.Serializable;

/**
 * 主营库采购信息详情请求参数
 */
public class RequestMainBuyInfo implements Serializable {
    /**
     * SN_API is the only value assigned at construction; every other field starts as null, so a
     * freshly built object carries nothing else until its setters run.
     */
    public RequestMainBuyInfo(String SN_API) {
        this.SN_API = SN_API;
    }

    private String SN_API;

    public String getSN_API() {
        return SN_API;
    }

    public void setSN_API(String SN_API) {
        this.SN_API = SN_API;
    }

    // 主营库采购单号
    private String id;

    //操作者ID
    private String operatorId;

    //操作者名字
    private String operatorName;

    //客户ID
    private String clientId;

    //CAS
    private String casNo;

    //品名
    private String goodsName;

    //品牌
    private String brand;

    //纯度
    private String purity;

    //级别
    private String level;

    //规格种类
    private String specKind;

    //结算方式
    private String settleMethod;

    // 需求数量(吨)
    private String demandQuantity;

    //需求单位
    private String demandUnit;

    // 需求数量(瓶)
    private String demandPer;

    //期望需求(吨)
    private String expectDemandQuantity;

    //期望单位
    private String expectDemandUnit;

    //期望需求(瓶)
    private String expectDemandPer;

    //采购频率
    private String purchaseFrequency;

    //目前供应商
    private String currentSupplier;

    //采购部门
    private String buyDepartment;

    //采购渠道/选择
    private String purchaseChannelOpt;

    //备注
    private String memo;

    //货物类型
    private String goodsType;

    // 材料库ID
    private String goodsLibId;

    //要求材料品质
    private String demandQuality;

    //偏好采购源
    private String purchaseHabit;

    //付款方式
    private String paymentType;

    //付款形式
    private String paymentMethod;

    //付款时间
    private String paymentMethodDate;

    //装载方式
    private String loadMode;

    //一次采购量
    private String onceBuyQuantity;

    //一次采购量单位
    private String onceBuyUnit;

    //企业物流需求
    private String logistics;

    //部门id
    private String deptId;

    //是否有权限
    private String noPermission;

    /**
     * Returns the stored id untouched; it is null until setId is called, because neither the
     * constructor nor any other method assigns it.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The operator id and name are stored in separate fields with separate setters; nothing here
     * keeps them consistent, so updating one leaves the other as it was.
     */
    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getCasNo() {
        return casNo;
    }

    public void setCasNo(String casNo) {
        this.casNo = casNo;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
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

    public String getSpecKind() {
        return specKind;
    }

    public void setSpecKind(String specKind) {
        this.specKind = specKind;
    }

    public String getSettleMethod() {
        return settleMethod;
    }

    public void setSettleMethod(String settleMethod) {
        this.settleMethod = settleMethod;
    }

    /**
     * The quantity is kept as text and never parsed or tied to demandUnit:
     * setDemandQuantity("2.5") stores exactly "2.5" and leaves the unit unchanged.
     */
    public String getDemandQuantity() {
        return demandQuantity;
    }

    public void setDemandQuantity(String demandQuantity) {
        this.demandQuantity = demandQuantity;
    }

    public String getDemandUnit() {
        return demandUnit;
    }

    public void setDemandUnit(String demandUnit) {
        this.demandUnit = demandUnit;
    }

    /**
     * Held apart from demandQuantity; setting either one never derives, converts or clears the
     * other, so a caller that changes one must set the other itself.
     */
    public String getDemandPer() {
        return demandPer;
    }

    public void setDemandPer(String demandPer) {
        this.demandPer = demandPer;
    }

    /**
     * The expected quantity, its unit and its per-item count form a trio of three independent
     * strings, each written only by its own setter, with no conversion between them.
     */
    public String getExpectDemandQuantity() {
        return expectDemandQuantity;
    }

    public void setExpectDemandQuantity(String expectDemandQuantity) {
        this.expectDemandQuantity = expectDemandQuantity;
    }

    public String getExpectDemandUnit() {
        return expectDemandUnit;
    }

    public void setExpectDemandUnit(String expectDemandUnit) {
        this.expectDemandUnit = expectDemandUnit;
    }

    public String getExpectDemandPer() {
        return expectDemandPer;
    }

    public void setExpectDemandPer(String expectDemandPer) {
        this.expectDemandPer = expectDemandPer;
    }

    /**
     * Stored as free text with no check against any set of allowed values; whatever string the
     * caller passes is returned unchanged.
     */
    public String getPurchaseFrequency() {
        return purchaseFrequency;
    }

    public void setPurchaseFrequency(String purchaseFrequency) {
        this.purchaseFrequency = purchaseFrequency;
    }

    public String getCurrentSupplier() {
        return currentSupplier;
    }

    public void setCurrentSupplier(String currentSupplier) {
        this.currentSupplier = currentSupplier;
    }

    public String getBuyDepartment() {
        return buyDepartment;
    }

    public void setBuyDepartment(String buyDepartment) {
        this.buyDepartment = buyDepartment;
    }

    public String getPurchaseChannelOpt() {
        return purchaseChannelOpt;
    }

    public void setPurchaseChannelOpt(String purchaseChannelOpt) {
        this.purchaseChannelOpt = purchaseChannelOpt;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    /**
     * goodsType and goodsLibId are independent fields; setting a library id does not fill in or
     * verify the goods type, or the reverse.
     */
    public String getGoodsLibId() {
        return goodsLibId;
    }

    public void setGoodsLibId(String goodsLibId) {
        this.goodsLibId = goodsLibId;
    }

    public String getDemandQuality() {
        return demandQuality;
    }

    public void setDemandQuality(String demandQuality) {
        this.demandQuality = demandQuality;
    }

    public String getPurchaseHabit() {
        return purchaseHabit;
    }

    public void setPurchaseHabit(String purchaseHabit) {
        this.purchaseHabit = purchaseHabit;
    }

    /**
     * The payment type, method and date are three separate strings; the date is plain text, so no
     * format is parsed or enforced here.
     */
    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String getPaymentMethodDate() {
        return paymentMethodDate;
    }

    public void setPaymentMethodDate(String paymentMethodDate) {
        this.paymentMethodDate = paymentMethodDate;
    }

    public String getLoadMode() {
        return loadMode;
    }

    public void setLoadMode(String loadMode) {
        this.loadMode = loadMode;
    }

    /**
     * The one-off quantity and onceBuyUnit are set separately; the quantity stays a string, so
     * "10" and "10.0" are stored as distinct values.
     */
    public String getOnceBuyQuantity() {
        return onceBuyQuantity;
    }

    public void setOnceBuyQuantity(String onceBuyQuantity) {
        this.onceBuyQuantity = onceBuyQuantity;
    }

    public String getOnceBuyUnit() {
        return onceBuyUnit;
    }

    public void setOnceBuyUnit(String onceBuyUnit) {
        this.onceBuyUnit = onceBuyUnit;
    }

    public String getLogistics() {
        return logistics;
    }

    public void setLogistics(String logistics) {
        this.logistics = logistics;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    /**
     * A String rather than a boolean: any text, including null or an empty string, is returned
     * exactly as it was set, with no interpretation in this class.
     */
    public String getNoPermission() {
        return noPermission;
    }

    public void setNoPermission(String noPermission) {
        this.noPermission = noPermission;
    }
}
