/*
 * Records one goods demand for a client: identifiers, CAS number, name, purity and level,
 * cooperation and settlement details, purchase channel and supplier, frequency, quantity, unit and
 * brand, status, timestamps, and who created and last updated it. Every field is a public String
 * that also has a pass-through getter and setter. Direct field access and the accessors therefore
 * read and write the same storage, and neither path validates.
 */
package com.lorderel.contactsapp.protocol.model;

public class MainBuyGoodsDetail {
    /**
     * Public fields bypass the setters, so a check later added to a setter will not see writes
     * made straight to the field.
     */
    public String id;//商品ID
    public String clientId;//客户ID
    /**
     * Kept apart from id; the class never copies one into the other, so both must be set when both
     * are needed.
     */
    public String molId;//商品ID
    public String casNo;
    public String goodsName;
    public String purity;
    public String level;
    public String cooperated;
    /**
     * Settlement remark is separate free text; nothing here requires it when settleMethod is set.
     */
    public String settleMethod;
    public String purchaseChannel;
    public String currentSupplier;
    public String status;
    /**
     * Timestamps are strings with no parsing or automatic update; updatedTime changes only when a
     * caller sets it.
     */
    public String updatedTime;
    public String purchaseFrequency;
    /**
     * Quantity and unit are separate strings, so a demand of "500" in "kg" is stored as those two
     * texts, and callers must join or parse them.
     */
    public String demandQuantity;
    public String demandUnit;
    public String brand;
    /**
     * Stored independently of status; no logic here links the two.
     */
    public String demandAbnormal;
    public String settleMethodRemark;
    public String createdTime;
    /**
     * Creator and last updater are held as separate id and name pairs. Setting the updater never
     * changes the creator fields, so the caller must fill both pairs.
     */
    public String operatorId; //操作人ID
    public String operatorName;
    public String updateOperatorId; //更新操作人ID
    public String updateOperatorName;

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

    public String getCooperated() {
        return cooperated;
    }

    public void setCooperated(String cooperated) {
        this.cooperated = cooperated;
    }

    public String getSettleMethod() {
        return settleMethod;
    }

    public void setSettleMethod(String settleMethod) {
        this.settleMethod = settleMethod;
    }

    public String getPurchaseChannel() {
        return purchaseChannel;
    }

    public void setPurchaseChannel(String purchaseChannel) {
        this.purchaseChannel = purchaseChannel;
    }

    public String getCurrentSupplier() {
        return currentSupplier;
    }

    public void setCurrentSupplier(String currentSupplier) {
        this.currentSupplier = currentSupplier;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    public void setUpdatedTime(String updatedTime) {
        this.updatedTime = updatedTime;
    }

    public String getPurchaseFrequency() {
        return purchaseFrequency;
    }

    public void setPurchaseFrequency(String purchaseFrequency) {
        this.purchaseFrequency = purchaseFrequency;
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

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getSettleMethodRemark() {
        return settleMethodRemark;
    }

    public void setSettleMethodRemark(String settleMethodRemark) {
        this.settleMethodRemark = settleMethodRemark;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getMolId() {
        return molId;
    }

    public void setMolId(String molId) {
        this.molId = molId;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getDemandAbnormal() {
        return demandAbnormal;
    }

    public void setDemandAbnormal(String demandAbnormal) {
        this.demandAbnormal = demandAbnormal;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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

    public String getUpdateOperatorId() {
        return updateOperatorId;
    }

    public void setUpdateOperatorId(String updateOperatorId) {
        this.updateOperatorId = updateOperatorId;
    }

    public String getUpdateOperatorName() {
        return updateOperatorName;
    }

    public void setUpdateOperatorName(String updateOperatorName) {
        this.updateOperatorName = updateOperatorName;
    }
}
