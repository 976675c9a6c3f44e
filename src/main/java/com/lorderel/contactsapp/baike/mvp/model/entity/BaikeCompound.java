/*
 * Read-only record of one compound: its id, CAS number, Chinese and English names with alias
 * lists, a structure image reference and a nested BaikeMolStruc of molecule properties. Only
 * getters are declared, so nothing in this class writes the fields.
 */
package com.lorderel.contactsapp.baike.mvp.model.entity;

import java.util.List;

/**
 * 化合物: names, CAS number, structure image and molecule properties.
 */
public class BaikeCompound {
    private String id;
    private String cas;
    private String cnName;
    private String enName;
    /**
     * Neither alias list is initialised here, so either can be null rather than empty when nothing
     * fills it.
     */
    private List<String> cnNameAlias;
    private List<String> enNameAlias;
    private String structImage;
    private BaikeMolStruc molStruc;

    public String getId() {
        return id;
    }

    public String getCas() {
        return cas;
    }

    public String getCnName() {
        return cnName;
    }

    public String getEnName() {
        return enName;
    }

    public List<String> getCnNameAlias() {
        return cnNameAlias;
    }

    public List<String> getEnNameAlias() {
        return enNameAlias;
    }

    public String getStructImage() {
        return structImage;
    }

    public BaikeMolStruc getMolStruc() {
        return molStruc;
    }
}
