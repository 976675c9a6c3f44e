package com.lorderel.contactsapp.module.dynamic.request;

import java.io.Serializable;

/**
 * 数据传递的封装类
 */

public class ReleasePurchaseDataRequest implements Serializable {

    /**
     * Every field is a plain String, including quantity, region codes and the recommend flag, so
     * no type checks happen here.
     */
    public String cas;//cas号
    public String city_code;//城市省份代码
    public String effective_hour_type;//有效时间 换算成小时
    public String effective_time_type;//有效时间
    public String is_recommend;//是否推荐
    public String number;//输入数量
    public String number_unit;// 输入量的单位
    public String pc_customer_name;//公司名称
    public String pc_link_name;//联系人名称
    public String pc_mobile;//联系人电话
    public String product_name;//采购的商品名称
    public String province_code;//省份代码
    public String purity;//采购商品纯度
    public String remark;//采购商品的备注
    public String SN_API;
}
