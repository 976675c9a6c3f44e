/*
 * Top-level group for an expandable list, holding header and footer text, an expanded flag, child
 * BaikeBaseInfoModel rows, an int res and an optional rightText. getLevel returns 0, which places
 * it at the first level among the adapter library's expandable items. The children list and the
 * expanded state live in this class's own fields and accessors.
 */
package com.lorderel.contactsapp.baike.mvp.model.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;

import java.util.ArrayList;
import java.util.List;

public class BaikeSectionEntity extends AbstractExpandableItem<BaikeBaseInfoModel> {
    private String header;
    private String footer;
    private boolean isExpand;
    private List<BaikeBaseInfoModel> children;
    public int res;
    public String rightText;

    /**
     * Leaves rightText null; the other constructor also sets it.
     */
    public BaikeSectionEntity(String header, String footer, boolean isExpand, List<BaikeBaseInfoModel> children,int res) {
        this.header = header;
        this.footer = footer;
        this.isExpand = isExpand;
        // The caller's list is stored as is, not copied, so later changes to that list show up
        // here.
        this.children = children;
        this.res = res;
    }

    public BaikeSectionEntity(String header, String footer, boolean isExpand, List<BaikeBaseInfoModel> children, String rightText,int res) {
        this.header = header;
        this.footer = footer;
        this.isExpand = isExpand;
        this.children = children;
        this.rightText = rightText;
        this.res = res;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getFooter() {
        return footer;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public List<BaikeBaseInfoModel> getChildren() {
        return children;
    }

    public void setChildren(ArrayList<BaikeBaseInfoModel> children) {
        this.children = children;
    }
}
