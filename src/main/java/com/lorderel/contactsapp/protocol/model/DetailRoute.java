/*
 * Serializable record for one route entry: string ids (id, mol_id, cas, yield_cas), a doc string,
 * an int is_disable flag and two MoldataInfo lists, upperlist and downlist. Each accessor assigns
 * or returns the field directly, with no validation and no copy.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;
import java.util.List;

/**
 *
 * @description 合成路线
 *
 */
public class DetailRoute implements Serializable {
    /**
     * The literal matches the other detail classes; changing it breaks reading of instances
     * already serialized under the current value.
     */
    private static final long serialVersionUID = 3052106101723634987L;
    private String id;
    private String mol_id;
    private String cas;
    private String yield_cas;
    private String doc;
    /**
     * This is a primitive int, so an instance that never had setIs_disable called reads 0 rather
     * than null; nothing here limits the range of values.
     */
    private int is_disable;


    /**
     * Both lists are held by reference and start null, so callers should check for null before
     * iterating either one.
     */
    private List<MoldataInfo> upperlist;
    private List<MoldataInfo> downlist;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMol_id() {
        return mol_id;
    }

    public void setMol_id(String mol_id) {
        this.mol_id = mol_id;
    }

    public String getCas() {
        return cas;
    }

    public void setCas(String cas) {
        this.cas = cas;
    }

    public String getYield_cas() {
        return yield_cas;
    }

    public void setYield_cas(String yield_cas) {
        this.yield_cas = yield_cas;
    }

    public String getDoc() {
        return doc;
    }

    public void setDoc(String doc) {
        this.doc = doc;
    }

    public int getIs_disable() {
        return is_disable;
    }

    public void setIs_disable(int is_disable) {
        this.is_disable = is_disable;
    }

    public List<MoldataInfo> getUpperlist() {
        return upperlist;
    }

    public void setUpperlist(List<MoldataInfo> upperlist) {
        this.upperlist = upperlist;
    }

    public List<MoldataInfo> getDownlist() {
        return downlist;
    }

    public void setDownlist(List<MoldataInfo> downlist) {
        this.downlist = downlist;
    }
}
