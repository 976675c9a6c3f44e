/*
 * Combines a DwPersonalTotal, a DwPersonalUser and a list of DwPersonalVisit entries into one
 * object with plain accessors.
 */
package com.lorderel.contactsapp.protocol.model;

import java.util.ArrayList;

public class DwPersonal {

    private DwPersonalTotal total;
    private DwPersonalUser user;
    /**
     * The field is typed ArrayList rather than List, so setVisit accepts only an ArrayList or a
     * subclass; another List implementation will not compile here.
     */
    private ArrayList<DwPersonalVisit> visit;

    public DwPersonalTotal getTotal() {
        return total;
    }

    public void setTotal(DwPersonalTotal total) {
        this.total = total;
    }

    public DwPersonalUser getUser() {
        return user;
    }

    public void setUser(DwPersonalUser user) {
        this.user = user;
    }

    public ArrayList<DwPersonalVisit> getVisit() {
        return visit;
    }

    public void setVisit(ArrayList<DwPersonalVisit> visit) {
        this.visit = visit;
    }
}
