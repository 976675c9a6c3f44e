/*
 * Serializable holder of four public lists of MarketActivityDialogBean filter choices; serializing
 * it succeeds only if those list elements are serializable too.
 */
package com.lorderel.contactsapp.module.Event.common;

import com.lorderel.contactsapp.module.dynamic.bean.MarketActivityDialogBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 社区公司列表筛选条件查询条件
 */
public class CompanyFilterEvent implements Serializable{
    public
    List<MarketActivityDialogBean> registered_capital_types = new ArrayList();
    public
    List<MarketActivityDialogBean> establish_year_types = new ArrayList();
    public
    List<MarketActivityDialogBean> company_kinds = new ArrayList();
    public
    List<MarketActivityDialogBean> type = new ArrayList();

    /**
     * Replaces all four initial empty ArrayLists with the references passed in, so those initial
     * lists are discarded, a null argument leaves its field null, and later changes to a caller's
     * list show through this event.
     */
    public CompanyFilterEvent(List<MarketActivityDialogBean> registered_capital_types, List<MarketActivityDialogBean> establish_year_types, List<MarketActivityDialogBean> company_kinds, List<MarketActivityDialogBean> type) {
        this.registered_capital_types = registered_capital_types;
        this.establish_year_types = establish_year_types;
        this.company_kinds = company_kinds;
        this.type = type;
    }
}
