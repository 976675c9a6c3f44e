/*
 * Builds five dialog entries, each titled "全部", with only the first one selected.
 */
package com.lorderel.contactsapp.module.dynamic.request;

import com.lorderel.contactsapp.base.request.BaseRequest;
import com.lorderel.contactsapp.module.dynamic.bean.MarketActivityDialogBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品界面的 dialog process 框的数据类
 */
public class MarketActivityDialogRequest extends BaseRequest {

    public List<MarketActivityDialogBean> getData() {
        List<MarketActivityDialogBean> data = new ArrayList<>();

        // A new list is built on each call, so selection changes made on an earlier list do not
        // carry over.
        for (int i = 0; i < 5; i++) {
            MarketActivityDialogBean bean = new MarketActivityDialogBean();
            bean.title = "全部";
            if (i == 0) {
                bean.isSelected = true;
            }

            data.add(bean);
        }


        return data;

    }
}
