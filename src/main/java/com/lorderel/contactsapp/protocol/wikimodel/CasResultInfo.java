/*
 * Holds the detail for one molecule: its MoldataInfo, an inquiry flag, a supplier count and the
 * list of stores supplying it. Each nested type it holds also implements Serializable, so the
 * whole object graph can go through Java serialization, provided the stores list implementation is
 * itself serializable.
 */
package com.lorderel.contactsapp.protocol.wikimodel;

import java.io.Serializable;
import java.util.List;

public class CasResultInfo implements Serializable {
    /**
     * 支持序列化的随机数
     */
    private static final long serialVersionUID = 3052106101723634987L;
    private MoldataInfo moldata;
    private int allow_inquiry;
    private int supplier_count;
    private List<StoreInfo> stores;

    public MoldataInfo getMoldata() {
        return moldata;
    }

    public void setMoldata(MoldataInfo moldata) {
        this.moldata = moldata;
    }

    public int getSupplier_count() {
        return supplier_count;
    }

    public void setSupplier_count(int supplier_count) {
        this.supplier_count = supplier_count;
    }

    public List<StoreInfo> getStores() {
        return stores;
    }

    public void setStores(List<StoreInfo> stores) {
        this.stores = stores;
    }

    public int getAllow_inquiry() {
        return allow_inquiry;
    }

    public void setAllow_inquiry(int allow_inquiry) {
        this.allow_inquiry = allow_inquiry;
    }
}
