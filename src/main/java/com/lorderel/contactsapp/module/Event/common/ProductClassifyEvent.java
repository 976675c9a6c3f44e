/*
 * Wraps a single ProductClassifyValueInfo passed to the constructor. The setter can swap it
 * afterwards, so every holder of the same event instance sees whichever value was assigned last.
 */
package com.lorderel.contactsapp.module.Event.common;

import com.lorderel.contactsapp.module.Event.Event;
import com.lorderel.contactsapp.protocol.model.ProductClassifyValueInfo;

public class ProductClassifyEvent extends Event {

    private ProductClassifyValueInfo productClassifyValueInfo;

    public ProductClassifyEvent(ProductClassifyValueInfo productClassifyValueInfo) {
        // Keeps the given reference as is, null included.
        this.productClassifyValueInfo = productClassifyValueInfo;
    }

    public ProductClassifyValueInfo getProductClassifyValueInfo() {
        return productClassifyValueInfo;
    }

    public void setProductClassifyValueInfo(ProductClassifyValueInfo productClassifyValueInfo) {
        this.productClassifyValueInfo = productClassifyValueInfo;
    }
}
