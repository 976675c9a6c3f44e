/*
 * Read-only group of molecule properties for one compound: formula, molecular weight, exact mass,
 * logP and polar surface area. All are kept as strings, so any arithmetic on them needs parsing
 * first.
 */
package com.lorderel.contactsapp.baike.mvp.model.entity;

/**
 * 分子结构属性
 */
public class BaikeMolStruc {
    private String formula;
    private String molWeight;
    private String exactMass;
    private String logp;
    private String psa;

    public String getFormula() {
        return formula;
    }

    public String getMolWeight() {
        return molWeight;
    }

    public String getExactMass() {
        return exactMass;
    }

    public String getLogp() {
        return logp;
    }

    public String getPsa() {
        return psa;
    }
}
