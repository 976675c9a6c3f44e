/*
 * Serializable pair of lists, departments as DepartmentsInfo and positions as PositionsInfo. Both
 * getters return the held lists, which can be null.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;
import java.util.List;

public class DepartmentsAndPositionsInfo implements Serializable {
    private List<DepartmentsInfo> departments;
    private List<PositionsInfo> positions;

    public List<DepartmentsInfo> getDepartments() {
        return departments;
    }

    public List<PositionsInfo> getPositions() {
        return positions;
    }
}
