/*
 * Mutable record of a two-level classification: a name and a value for the parent class, and a
 * name and a value for the child. Each setter changes one field only, and nothing links child to
 * parent. A caller who sets a new parent must therefore also reset the child pair, or the old
 * child stays.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class ProductClassifyValueInfo implements Serializable {
    private String classifyName;
    private String classifyValue;
    private String classifyChildName;
    private String classifyChildValue;

    public String getClassifyName() {
        return classifyName;
    }

    public String getClassifyValue() {
        return classifyValue;
    }

    public String getClassifyChildName() {
        return classifyChildName;
    }

    public String getClassifyChildValue() {
        return classifyChildValue;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public void setClassifyValue(String classifyValue) {
        this.classifyValue = classifyValue;
    }

    public void setClassifyChildName(String classifyChildName) {
        this.classifyChildName = classifyChildName;
    }

    public void setClassifyChildValue(String classifyChildValue) {
        this.classifyChildValue = classifyChildValue;
    }
}
