/*
 * Serializable holder of string fields for one detail entry: sale and price values with their
 * currencies, dates, state and remarks, plus numbered text slots, colors, a type and left/right
 * text settings.
 */
package com.lorderel.contactsapp.bean;

import java.io.Serializable;

public class AllDetailBean implements Serializable {
    /**
     * itemType starts at 0, so an entry keeps type 0 unless a caller assigns another value.
     */
    public int itemType = 0;

    public String sale_bear;
    public String code;
    public String lorderel_sale_price;
    public String expire_day;
    public String expire_date;
    public String remarks;
    public String state;
    public String code_quota;
    public String remark;

    public String sale_bear_currency;
    public String lorderel_sale_price_currency;
    public String title;
    public String one;
    public String two;
    public String three;
    public String four;
    public String five;
    public String six;
    public String twoColor;
    public int type;
    public String seven;
    public String sevenColor;
    public String color;


    public boolean textRightShow;
    public String leftText;
    public String rightText;
    public String leftColor;

}
