/*
 * Holds one purchase-demand record for a client as plain text. Every field is a public String that
 * starts as null. It can be read or written directly or through the matching getter and setter,
 * which reach the same field with no conversion or checking. Many values come as a code and
 * display-text pair, such as settleMethod with settleMethodStr, and the class never derives one
 * from the other, so whoever fills the object must set both. Quantities, units and times all stay
 * as strings, so any number or date parsing is left to the code that reads them.
 */
package com.lorderel.contactsapp.protocol.model;

/**
 * Declares no constructor, so only the default no-argument one exists. It overrides neither equals
 * nor hashCode, so two instances holding identical values still compare unequal.
 */
public class CustomBuyDetail {
    /**
     * Null until assigned; nothing in this class generates or checks it, so a new object has no id
     * until a caller supplies one.
     */
    public String id;
    /**
     * Stored separately from clientName further down; changing one leaves the other as it was.
     */
    public String clientId;
    public String casNo;
    public String goodsName;
    public String purity;
    public String level;
    public String brand;
    /**
     * Starts a group of three with demandUnit and demandPer. All are text, so an amount such as
     * 100 is only meaningful when the caller reads it together with its unit and per value.
     */
    public String demandQuantity;
    public String demandUnit;
    public String demandPer;
    /**
     * Same three-part layout as the demand group above, in its own fields, so updating one group
     * never touches the other.
     */
    public String expectDemandQuantity;
    public String expectDemandUnit;
    public String expectDemandPer;
    public String purchaseFrequency;
    public String settleMethod;//结算方式编码
    public String settleMethodStr;//结算方式名称
    /**
     * Another code and display-text pair; setPurchaseChannelOpt does not refresh
     * purchaseChannelOptStr.
     */
    public String purchaseChannelOpt;
    public String purchaseChannelOptStr;
    public String buyDepartment;//采购部门编码
    public String buyDepartmentStr;//采购部门名
    public String currentSupplier;
    /**
     * operatorId, operatorName and operatorMobile are three independent strings; none is looked up
     * from another here.
     */
    public String operatorId;
    public String operatorName;
    /**
     * Kept as text with no date type, so comparing two updatedTime values here would compare
     * characters, not points in time.
     */
    public String updatedTime;
    public String specKind;
    public String memo;
    public String goodsType;
    public String purchaseHabit;
    public String purchaseHabitStr;
    public String paymentType;
    public String paymentTypeStr;
    public String paymentMethod;
    public String paymentMethodStr;
    /**
     * Sits beside paymentMethod and paymentMethodStr but is not tied to them; any of the three may
     * be null while the others are set.
     */
    public String paymentMethodDate;
    public String loadMode;
    public String loadModeStr;
    public String demandQuality;
    public String demandQualityStr;
    /**
     * Quantity and unit of a single purchase, again as separate strings that the caller combines.
     */
    public String onceBuyQuantity;
    public String onceBuyUnit;
    public String goodsLibId;
    public String logistics;
    public String logisticsStr;
    public String operatorMobile;
    public String clientName;
    /**
     * Returns the stored reference unchanged, which is null if neither setId nor the public field
     * was ever written.
     */
    public String getId() {
        return id;
    }

    /**
     * Overwrites id with whatever is passed, including null or an empty string; there is no
     * validation.
     */
    public void setId(String id) {
        this.id = id;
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

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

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

    public String getDemandPer() {
        return demandPer;
    }

    public void setDemandPer(String demandPer) {
        this.demandPer = demandPer;
    }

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

    public String getPurchaseFrequency() {
        return purchaseFrequency;
    }

    public void setPurchaseFrequency(String purchaseFrequency) {
        this.purchaseFrequency = purchaseFrequency;
    }

    public String getSettleMethod() {
        return settleMethod;
    }

    /**
     * Stores only the code; settleMethodStr keeps its previous text until setSettleMethodStr is
     * called.
     */
    public void setSettleMethod(String settleMethod) {
        this.settleMethod = settleMethod;
    }

    public String getSettleMethodStr() {
        return settleMethodStr;
    }

    public void setSettleMethodStr(String settleMethodStr) {
        this.settleMethodStr = settleMethodStr;
    }

    public String getPurchaseChannelOpt() {
        return purchaseChannelOpt;
    }

    public void setPurchaseChannelOpt(String purchaseChannelOpt) {
        this.purchaseChannelOpt = purchaseChannelOpt;
    }

    public String getPurchaseChannelOptStr() {
        return purchaseChannelOptStr;
    }

    public void setPurchaseChannelOptStr(String purchaseChannelOptStr) {
        this.purchaseChannelOptStr = purchaseChannelOptStr;
    }

    public String getBuyDepartment() {
        return buyDepartment;
    }

    public void setBuyDepartment(String buyDepartment) {
        this.buyDepartment = buyDepartment;
    }

    public String getBuyDepartmentStr() {
        return buyDepartmentStr;
    }

    public void setBuyDepartmentStr(String buyDepartmentStr) {
        this.buyDepartmentStr = buyDepartmentStr;
    }

    public String getCurrentSupplier() {
        return currentSupplier;
    }

    public void setCurrentSupplier(String currentSupplier) {
        this.currentSupplier = currentSupplier;
    }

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

    public String getUpdatedTime() {
        return updatedTime;
    }

    public void setUpdatedTime(String updatedTime) {
        this.updatedTime = updatedTime;
    }

    public String getSpecKind() {
        return specKind;
    }

    public void setSpecKind(String specKind) {
        this.specKind = specKind;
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

    public String getPurchaseHabit() {
        return purchaseHabit;
    }

    public void setPurchaseHabit(String purchaseHabit) {
        this.purchaseHabit = purchaseHabit;
    }

    public String getPurchaseHabitStr() {
        return purchaseHabitStr;
    }

    public void setPurchaseHabitStr(String purchaseHabitStr) {
        this.purchaseHabitStr = purchaseHabitStr;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getPaymentTypeStr() {
        return paymentTypeStr;
    }

    public void setPaymentTypeStr(String paymentTypeStr) {
        this.paymentTypeStr = paymentTypeStr;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String getPaymentMethodStr() {
        return paymentMethodStr;
    }

    public void setPaymentMethodStr(String paymentMethodStr) {
        this.paymentMethodStr = paymentMethodStr;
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

    public String getLoadModeStr() {
        return loadModeStr;
    }

    public void setLoadModeStr(String loadModeStr) {
        this.loadModeStr = loadModeStr;
    }

    public String getDemandQuality() {
        return demandQuality;
    }

    public void setDemandQuality(String demandQuality) {
        this.demandQuality = demandQuality;
    }

    public String getDemandQualityStr() {
        return demandQualityStr;
    }

    public void setDemandQualityStr(String demandQualityStr) {
        this.demandQualityStr = demandQualityStr;
    }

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

    public String getGoodsLibId() {
        return goodsLibId;
    }

    public void setGoodsLibId(String goodsLibId) {
        this.goodsLibId = goodsLibId;
    }

    public String getLogistics() {
        return logistics;
    }

    public void setLogistics(String logistics) {
        this.logistics = logistics;
    }

    public String getLogisticsStr() {
        return logisticsStr;
    }

    public void setLogisticsStr(String logisticsStr) {
        this.logisticsStr = logisticsStr;
    }

    public String getOperatorMobile() {
        return operatorMobile;
    }

    /**
     * Like every setter here it only assigns, so writing the public operatorMobile field directly
     * has the same effect.
     */
    public void setOperatorMobile(String operatorMobile) {
        this.operatorMobile = operatorMobile;
    }

    public String getClientName() {
        return clientName;
    }

    /**
     * Does not touch clientId; a caller that switches the client must set both values.
     */
    public void setClientName(String clientName) {
        this.clientName = clientName;
    }
}
