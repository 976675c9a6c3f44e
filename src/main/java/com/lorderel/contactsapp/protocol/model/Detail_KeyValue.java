/*
 * Mutable key and value string pair; unlike the nearby detail classes it does not implement
 * Serializable, so Java object serialization rejects it.
 */
package com.lorderel.contactsapp.protocol.model;

/**
 * 商品详情简介
 *
 */
public class Detail_KeyValue {
    private String _key;
    private String value;

    public String get_key() {
        return _key;
    }

    public void set_key(String _key) {
        this._key = _key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
