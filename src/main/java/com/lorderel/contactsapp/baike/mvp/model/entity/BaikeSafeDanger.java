package com.lorderel.contactsapp.baike.mvp.model.entity;

/**
 * 危险标志代码, e.g. GHS02 or Xn
 */
public class BaikeSafeDanger {
    private String no;

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }
}
