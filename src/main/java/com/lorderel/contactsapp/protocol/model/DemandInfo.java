/*
 * Carries one goods change: the name, the library id and the changed demand and expected-demand
 * values. All four are private strings read and written through plain accessors.
 */
package com.lorderel.contactsapp.protocol.model;

//修改的商品名（goodsName）、需求量（demandQuantityChange）、预计需求量（expectDemandQuantityChange）
public class DemandInfo {
    private String goodsName;
    private String goodsLibId;
    /**
     * Text as given; nothing here parses it or checks it against expectDemandQuantityChange.
     */
    private String demandQuantityChange;
    private String expectDemandQuantityChange;

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsLibId() {
        return goodsLibId;
    }

    /**
     * goodsLibId and goodsName are kept apart; setting one does not update the other.
     */
    public void setGoodsLibId(String goodsLibId) {
        this.goodsLibId = goodsLibId;
    }

    public String getDemandQuantityChange() {
        return demandQuantityChange;
    }

    public void setDemandQuantityChange(String demandQuantityChange) {
        this.demandQuantityChange = demandQuantityChange;
    }

    public String getExpectDemandQuantityChange() {
        return expectDemandQuantityChange;
    }

    public void setExpectDemandQuantityChange(String expectDemandQuantityChange) {
        this.expectDemandQuantityChange = expectDemandQuantityChange;
    }
}
