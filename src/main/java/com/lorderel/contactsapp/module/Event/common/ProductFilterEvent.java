/*
 * Bundles product list filter choices: three lists of MarketActivityDialogBean for periods, spec
 * units and supply types, plus a minimum and maximum price kept as strings. All fields are public,
 * and the constructor overwrites every one of them.
 */
package com.lorderel.contactsapp.module.Event.common;

import com.lorderel.contactsapp.module.dynamic.bean.MarketActivityDialogBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * product list filter data
 */
public class ProductFilterEvent implements Serializable {

    /**
     * The constructor replaces these empty ArrayList initialisers with its own arguments, so
     * passing null leaves the field null rather than empty.
     */
    public List<MarketActivityDialogBean> periods = new ArrayList<MarketActivityDialogBean>();
    public List<MarketActivityDialogBean> spec_units = new ArrayList<MarketActivityDialogBean>();
    public List<MarketActivityDialogBean> supply_types = new ArrayList<MarketActivityDialogBean>();
    public String max_price;
    public String min_price;

    public ProductFilterEvent(List<MarketActivityDialogBean> periods,
                              List<MarketActivityDialogBean> spec_units, List<MarketActivityDialogBean> supply_types,
                              String max_price, String min_price) {
        this.periods = periods;
        this.spec_units = spec_units;
        this.supply_types = supply_types;
        this.max_price = max_price;
        this.min_price = min_price;
    }
}
