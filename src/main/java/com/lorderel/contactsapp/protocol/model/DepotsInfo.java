/*
 * Wraps one list of depot strings, null until set. The setter stores the caller's list reference
 * without copying and the getter returns that same list, so a change made through either is seen
 * by both.
 */
package com.lorderel.contactsapp.protocol.model;

import java.util.List;

/**
 * 销售需求添加仓库
 */
public class DepotsInfo {
    private List<String> depots;

    public List<String> getDepots() {
        return depots;
    }

    public void setDepots(List<String> depots) {
        this.depots = depots;
    }
}
