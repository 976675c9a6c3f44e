/*
 * Holds the string keys that tag events passed between screens, such as login requests,
 * discussion-panel clicks, and list-refresh or refresh-failure notices. Each key's value is
 * exactly its constant name, so senders and receivers match on the same text. Fields declared in
 * an interface are implicitly public static final, so these need no modifiers.
 */
package com.lorderel.contactsapp.base.center;

/**
 * EventType事件类型
 */
public interface EventType {

    /**
     * Keep each value unique, because two constants sharing a value could not be told apart by any
     * receiver.
     */
    String REQUEST_LOGIN                         = "REQUEST_LOGIN";//登录接口事件

    String CLICK_DISCUSS                         = "CLICK_DISCUSS";//点击浮层中讨论区事件

    String CLICK_DISCUSS_CLOSE                   = "CLICK_DISCUSS_CLOSE";//点击浮层中讨论区关闭

    String CLICK_DISCUSS_SUCCESS                 = "CLICK_DISCUSS_SUCCESS";//浮层中发布消息成功通知刷新列表

    String CALLBACK_DY                           = "CALLBACK_DY";//动态页面刷新

    String CALLBACK_GY                           = "CALLBACK_GY";//（供应数据详情页面刷新）

    String CALLBACK_CG                           = "CALLBACK_CG";//（采购数据详情页面刷新）

    String CALLBACK_GY_DETAIL_BANNER             = "CALLBACK_GY_DETAIL_BANNER";//（供应产品详情获取Banner数据）

    String RELEASEQUOTESUCCESS                   = "RELEASEQUOTESUCCESS"; //（产品详情中报价成功的状态改变）

    String PUBLIC_DATA_PRODUCT_SUCCESS           = "PUBLIC_DATA_PRODUCT_SUCCESS";//（分类页__产品分类树__更改数据成功的状态）

    String PUBLIC_DATA_SUCCESS                   = "PUBLIC_DATA_SUCCESS";//（分类页__行业动态__更改数据成功的状态）

    String MARKET_FRAGMENT_NEW_REFRESH_FALSE     = "MARKET_FRAGMENT_NEW_REFRESH_FALSE";//（商圈页__行业动态__切换按钮自动复位）

    String DY_PAGE_ONE_SUCCESS                   = "DY_PAGE_ONE_SUCCESS";//（动态页__下拉刷新__切换按钮自动复位）

    String INDUSTRYDY_FRAGMENT_NEW_REQUEST_DATA_FAIL = "INDUSTRYDY_FRAGMENT_NEW_REQUEST_DATA_FAIL";//行业动态片段刷新失败
 
    String GOODS_FRAGMENT_NEW_REQUEST_DATA_FAIL      = "GOODS_FRAGMENT_NEW_REQUEST_DATA_FAIL";//供应咨询片段刷新失败
}
