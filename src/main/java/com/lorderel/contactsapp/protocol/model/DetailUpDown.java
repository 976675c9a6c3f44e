/*
 * Serializable pair of MoldataInfo lists, up and down, stored and returned by reference without
 * copying, so both stay null until their setters run and caller edits to a returned list show up
 * here.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;
import java.util.List;

/**
 *
 * @description 上下游
 *
 */
public class DetailUpDown implements Serializable {
    private static final long serialVersionUID = 3052106101723634987L;
    private List<MoldataInfo> up;
    private List<MoldataInfo> down;

    public List<MoldataInfo> getUp() {
        return up;
    }

    public void setUp(List<MoldataInfo> up) {
        this.up = up;
    }

    public List<MoldataInfo> getDown() {
        return down;
    }

    public void setDown(List<MoldataInfo> down) {
        this.down = down;
    }
}
