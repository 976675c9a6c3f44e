/*
 * Central list of API addresses. BASE_URL picks a development or production base from
 * BuildConfig.DEBUG_MODE and passes it through BackendUrl.of. Endpoints prefixed with BASE_URL are
 * complete URLs, while the others are bare relative paths that resolve against the base
 * BaseRequest gives Retrofit.
 */
package com.lorderel.contactsapp.base.request;

import com.lorderel.contactsapp.BuildConfig;

/**
 * UrlConfig
 */

public interface UrlConfig {

    /**
     * This is a static field computed by a call, so it is evaluated once when the interface is
     * initialised and the debug flag is read only at that moment.
     */
    public static final String BASE_URL = com.lorderel.contactsapp.protocol.BackendUrl.of(BuildConfig.DEBUG_MODE ? "http://dev-contact-api" +
            ".example/" : "https://contact-api.example/");

    /**
     * Success code as a number, whereas CommonRequestData compares the response code against the
     * string "20000".
     */
    int REQUESTDATASUCCESS = 20000;


    String BANNER_NEW_URL    = "other/banner";

    /**----通用部分----*/
    /**
     * 发布采购 供应
     */
    String PUBLIC_PURCHASE_URL = BASE_URL + "1.0/inquiries";
    /**
     * A bare path, while PUBLIC_PRODUCT_URL_TEXT is the same path with the base prefixed.
     */
    String PUBLIC_PRODUCT_URL = "v2/goods/publish";

    /**
     * 发布产品1
     */
    String PUBLIC_PRODUCT_URL_TEXT = BASE_URL + "v2/goods/publish";

    /**
     * 发布采购 供应下拉
     */

    String PUBLIC_PURCHASE_DOWN_URL = BASE_URL + "1.0/inquiries/filter_options";
    String PUBLIC_GOODS_DOWN_URL = BASE_URL + "v2/goods/get_options";

    /**
     * 商圈采购 供应-
     */
    String PUBLIC_GOODS_DETAILS_URL = BASE_URL + "1.0/inquiries/";

    /**
     * 商圈采购 供应要做筛选
     */
    String PUBLIC_GOODS_LIST_URL = BASE_URL + "1.0/inquiries/products";

    /**
     * 商圈采购 供应我的要做筛选
     * 1.0/inquiries/my
     */
    String PUBLIC_GOODS_LIST_URL_MY = BASE_URL + "1.0/inquiries/my";

    /**
     * 商圈采购 供应---我要发布要做筛选
     * 1.0/inquiries/products
     */
    String PUBLIC_GOODS_LIST_NEW_URL = BASE_URL + "1.0/inquiries/products";

    /**
     * 商圈取消供需
     */
    String PUBLIC_GOODS_CANCEL_URL = BASE_URL + "1.0/inquiries/";
    /**
     * 我要报价用到的报价数据接口基础部分
     */
    String QUOTED_PRICE_URL = BASE_URL + "1.0/inquiries/";


    /**
     * 提交报价
     */
    String SUBMISSION_QUOTATIONS_URL = BASE_URL + "v2/inquiry/add_price";
    /**
     * 供需得到报价状态
     */
    String PRICE_DETAIL_URL = BASE_URL + "v2/inquiry_new/price_detail";
    /**
     * 询盘供需详情是否报过价
     */
    String HAS_ADD_PRICE_URL = BASE_URL + "v2/inquiry_new/has_add_price";
    /**
     * 我的报价列表
     */
    String GET_LIST_URL = BASE_URL + "1.0/quotations/my";//获取列表
    /**
     * 拒绝报价
     */
    String REFUSE_URL = BASE_URL + "v2/inquiry_new/refuse";//拒绝
    /**
     * 接受报价
     */
    String ACCEPT_URL = BASE_URL + "v2/inquiry_new/accept";//接受
    /**
     * 交易详情分享地址
     */
    String SHARE_URL = BASE_URL + "v2/inquiry_new/detail.html?code=";
    /**
     * 分享二维码地址
     */
    String SHARE_URL_QRCODE = BASE_URL + "web/share/user_card?uid=";

    /**
     * Login paths carry no base prefix, so with the Retrofit client "1.0/account/login_by_code"
     * resolves to BASE_URL followed by that path.
     */
    String LOGIN_NEW_URL = "1.0/account/login_by_code";//验证码登录
    String IS_REGIST_NEW_URL = "1.0/account/is_register";//账号是否注册
    String LOGIN_PWD_NEW_URL = "1.0/account/common_login";//密码登录
    String LOGIN_CODE_NEW_URL = "1.0/account/send_code";//获取验证码


    /**
     * Same path as PUBLIC_GOODS_LIST_URL, but without the base prefix.
     */
    String PUBLIC_GOODS_LIST_URL_RETROFIT = "1.0/inquiries/products";


}
