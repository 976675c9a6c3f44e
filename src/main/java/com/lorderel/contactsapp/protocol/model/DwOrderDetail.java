/*
 * Groups one DwOrderDetailClient with a list of DwOrderDetailOrder entries; both are kept exactly
 * as given, may be null, and the list object is shared with whoever set or reads it.
 */
package com.lorderel.contactsapp.protocol.model;

import java.util.List;

public class DwOrderDetail {

    private DwOrderDetailClient client;
    private List<DwOrderDetailOrder> order;

    public DwOrderDetailClient getClient() {
        return client;
    }

    public void setClient(DwOrderDetailClient client) {
        this.client = client;
    }

    public List<DwOrderDetailOrder> getOrder() {
        return order;
    }

    public void setOrder(List<DwOrderDetailOrder> order) {
        this.order = order;
    }
}
