/*
 * A plain serializable node of a choice tree. childs holds the next level down, and level records
 * the depth; the setters do not check the depth against the tree.
 */
package com.lorderel.contactsapp.module.inquiry.view;

import java.io.Serializable;
import java.util.List;

/**
 * One choice of the supplier filter: its key and label, its depth and sub-choices, and whether it is checked or unfolded.
 */
public class ChoiceBean implements Serializable {

    private String key;
    private String name;
    private int level;
    /**
     * May be null for a leaf; the bean never creates an empty list.
     */
    private List<ChoiceBean> childs;
    /**
     * These flags are view state stored on the data, so they travel with the bean when it is
     * serialized.
     */
    private boolean isChecked;
    private boolean isShowChild;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public List<ChoiceBean> getChilds() {
        return childs;
    }

    public void setChilds(List<ChoiceBean> childs) {
        this.childs = childs;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public boolean isShowChild() {
        return isShowChild;
    }

    public void setIsShowChild(boolean isShowChild) {
        this.isShowChild = isShowChild;
    }
}
