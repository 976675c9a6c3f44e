/*
 * Gson holder for purchase and goods option lists: buying department, demand quality, payment type
 * and method, purchase habit, load mode and logistics. It also holds units, channels and purchase
 * intentions, for goods and for reagents separately, plus settle methods, levels and spec kinds.
 * Each field binds by name to a JSON key. Most lists hold IdValue pairs; goodsLevels alone holds
 * bare strings.
 */
package com.lorderel.contactsapp.protocol.model;

import java.util.List;

public class BuyOptions {

    /**
     * Gson leaves a field null, not empty, when its key is missing, so callers should check for
     * null before iterating any of these lists.
     */
    public List<IdValue> buyDepartment;
    public List<IdValue> demandQuality;
    /**
     * clientBuyPaymentType and clientBuyPaymentMethod are separate keys and separate lists; one is
     * not derived from the other.
     */
    public List<IdValue> clientBuyPaymentType;
    public List<IdValue> purchaseHabit;
    public List<IdValue> clientBuyLoadMode;
    public List<IdValue> clientBuyPaymentMethod;
    public List<IdValue> logistics;
    /**
     * 试剂-商品单位
     */
    public List<IdValue> reagentGoodsUnits;
    /**
     * 试剂-支付方式
     */
    public List<IdValue> reagentPaymentMethod;
    /**
     * 试剂-采购渠道
     */
    public List<IdValue> reagentPurchaseChannelOpt;
    /**
     * 试剂-采购意向
     */
    public List<IdValue> reagentPurchaseIntentionOpt;
    /**
     * buyGoodsUnits, demandPer and purchaseChannelOpt have no reagent prefix; the reagent lists
     * above come from their own keys, so the two sets can hold different entries.
     */
    public List<IdValue> buyGoodsUnits;
    public List<IdValue> demandPer;
    public List<IdValue> purchaseChannelOpt;

    /**
     * 商品结算方式
     */
    public List<IdValue> goodsSettleMethods;

    /**
     * 商品单位
     */
    public List<IdValue> goodsUnits;

    /**
     * 商品等级
     */
    public List<String> goodsLevels;

    /**
     * 商品规格维度
     */
    public List<IdValue> specKind;


    /**
     * Each field has a plain get/set pair with no logic; the getter returns the stored list
     * itself, so changes to the returned list change this object.
     */
    public List<IdValue> getSpecKind() {
        return specKind;
    }

    public void setSpecKind(List<IdValue> specKind) {
        this.specKind = specKind;
    }

    /**
     * Plain strings, unlike the neighbouring lists, so a level entry has no separate id to store
     * or compare.
     */
    public List<String> getGoodsLevels() {
        return goodsLevels;
    }

    public void setGoodsLevels(List<String> goodsLevels) {
        this.goodsLevels = goodsLevels;
    }

    public List<IdValue> getGoodsSettleMethods() {
        return goodsSettleMethods;
    }

    public void setGoodsSettleMethods(List<IdValue> goodsSettleMethods) {
        this.goodsSettleMethods = goodsSettleMethods;
    }

    public List<IdValue> getGoodsUnits() {
        return goodsUnits;
    }

    public void setGoodsUnits(List<IdValue> goodsUnits) {
        this.goodsUnits = goodsUnits;
    }

    public List<IdValue> getPurchaseChannelOpt() {
        return purchaseChannelOpt;
    }

    public void setPurchaseChannelOpt(List<IdValue> purchaseChannelOpt) {
        this.purchaseChannelOpt = purchaseChannelOpt;
    }

    public List<IdValue> getDemandPer() {
        return demandPer;
    }

    public void setDemandPer(List<IdValue> demandPer) {
        this.demandPer = demandPer;
    }

    public List<IdValue> getBuyDepartment() {
        return buyDepartment;
    }

    public void setBuyDepartment(List<IdValue> buyDepartment) {
        this.buyDepartment = buyDepartment;
    }

    public List<IdValue> getDemandQuality() {
        return demandQuality;
    }

    public void setDemandQuality(List<IdValue> demandQuality) {
        this.demandQuality = demandQuality;
    }

    public List<IdValue> getClientBuyPaymentType() {
        return clientBuyPaymentType;
    }

    public void setClientBuyPaymentType(List<IdValue> clientBuyPaymentType) {
        this.clientBuyPaymentType = clientBuyPaymentType;
    }

    public List<IdValue> getPurchaseHabit() {
        return purchaseHabit;
    }

    public void setPurchaseHabit(List<IdValue> purchaseHabit) {
        this.purchaseHabit = purchaseHabit;
    }

    public List<IdValue> getClientBuyLoadMode() {
        return clientBuyLoadMode;
    }

    public void setClientBuyLoadMode(List<IdValue> clientBuyLoadMode) {
        this.clientBuyLoadMode = clientBuyLoadMode;
    }

    public List<IdValue> getBuyGoodsUnits() {
        return buyGoodsUnits;
    }

    public void setBuyGoodsUnits(List<IdValue> buyGoodsUnits) {
        this.buyGoodsUnits = buyGoodsUnits;
    }

    public List<IdValue> getClientBuyPaymentMethod() {
        return clientBuyPaymentMethod;
    }

    public void setClientBuyPaymentMethod(List<IdValue> clientBuyPaymentMethod) {
        this.clientBuyPaymentMethod = clientBuyPaymentMethod;
    }

    public List<IdValue> getLogistics() {
        return logistics;
    }

    public void setLogistics(List<IdValue> logistics) {
        this.logistics = logistics;
    }

    public List<IdValue> getReagentGoodsUnits() {
        return reagentGoodsUnits;
    }

    public void setReagentGoodsUnits(List<IdValue> reagentGoodsUnits) {
        this.reagentGoodsUnits = reagentGoodsUnits;
    }

    public List<IdValue> getReagentPaymentMethod() {
        return reagentPaymentMethod;
    }

    public void setReagentPaymentMethod(List<IdValue> reagentPaymentMethod) {
        this.reagentPaymentMethod = reagentPaymentMethod;
    }

    public List<IdValue> getReagentPurchaseChannelOpt() {
        return reagentPurchaseChannelOpt;
    }

    public void setReagentPurchaseChannelOpt(List<IdValue> reagentPurchaseChannelOpt) {
        this.reagentPurchaseChannelOpt = reagentPurchaseChannelOpt;
    }

    public List<IdValue> getReagentPurchaseIntentionOpt() {
        return reagentPurchaseIntentionOpt;
    }

    public void setReagentPurchaseIntentionOpt(List<IdValue> reagentPurchaseIntentionOpt) {
        this.reagentPurchaseIntentionOpt = reagentPurchaseIntentionOpt;
    }
}
