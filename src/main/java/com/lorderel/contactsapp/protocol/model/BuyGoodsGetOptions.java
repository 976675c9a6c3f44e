/*
 * Holds unit, pack and buy_type option lists as ArrayLists, a concrete type that is itself
 * Serializable.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization also writes every list element, so BuyGoodsOptionsInfo and InquiryOptionsInfo
 * must be Serializable too, or writing throws NotSerializableException.
 */
public class BuyGoodsGetOptions implements Serializable {

    private ArrayList<BuyGoodsOptionsInfo> unit;
    private ArrayList<BuyGoodsOptionsInfo> pack;
    private ArrayList<InquiryOptionsInfo> buy_type;

    public ArrayList<BuyGoodsOptionsInfo> getPack() {
        return pack;
    }

    public void setPack(ArrayList<BuyGoodsOptionsInfo> pack) {
        this.pack = pack;
    }

    public ArrayList<BuyGoodsOptionsInfo> getUnit() {
        return unit;
    }

    public void setUnit(ArrayList<BuyGoodsOptionsInfo> unit) {
        this.unit = unit;
    }

    public ArrayList<InquiryOptionsInfo> getBuy_type() {
        return buy_type;
    }

    public void setBuy_type(ArrayList<InquiryOptionsInfo> buy_type) {
        this.buy_type = buy_type;
    }
}
