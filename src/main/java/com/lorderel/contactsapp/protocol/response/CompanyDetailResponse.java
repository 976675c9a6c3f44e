/*
 * Carries a company profile reply on top of BaseResponse: flat scalar fields, a list of company
 * kinds and a list of related products, each exposed through a getter. The getters return the
 * stored field itself, not a copy, so a caller that changes a returned list changes this response.
 */
package com.lorderel.contactsapp.protocol.response;

import java.util.List;

public class CompanyDetailResponse extends BaseResponse {

    /**
     * id : 10512
     * company_kind : 贸易商
     * country : 中国
     * province : 北京
     * city : null
     * has_store : 0
     * registered_capital : 500万美元
     * registered_capital_int : 500
     * registered_capital_type : 3
     * registered_date : 2017-07-31
     * registered_org : 北京市工商行政管理局
     * establish_year : 12
     * establish_year_type : 2
     * company_kinds : ["配方加工商","科研机构"]
     * related_products : [{"cas_no":"123-456-6","goods_name":"石头"}]
     */

    public int id;
    /**
     * company_name, telephone, address and summary have no keys in the sample, so they stay null
     * when the payload omits them, while the int fields fall back to 0.
     */
    public String company_name;
    public String company_kind;
    public String country;
    public String province;
    public String city;
    public String telephone;
    public String address;
    public int has_store;
    public String registered_capital;
    /**
     * Declared String although the sample shows a bare 500, so arithmetic needs parsing, and
     * Integer.parseInt throws on empty or non-numeric text.
     */
    public String registered_capital_int;
    public int registered_capital_type;
    public String registered_date;
    public String registered_org;
    public int establish_year;
    public int establish_year_type;
    public String summary;
    public List<String> company_kinds;
    /**
     * Stays null unless the payload sets it, which callers must tell apart from an empty list; the
     * sample holds one product.
     */
    public List<ProductData> related_products;

    public int getId() {
        return id;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getCompany_kind() {
        return company_kind;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getAddress() {
        return address;
    }

    public int getHas_store() {
        return has_store;
    }

    public String getRegistered_capital() {
        return registered_capital;
    }

    public String getRegistered_capital_int() {
        return registered_capital_int;
    }

    public int getRegistered_capital_type() {
        return registered_capital_type;
    }

    public String getRegistered_date() {
        return registered_date;
    }

    public String getRegistered_org() {
        return registered_org;
    }

    public int getEstablish_year() {
        return establish_year;
    }

    public int getEstablish_year_type() {
        return establish_year_type;
    }

    public String getSummary() {
        return summary;
    }

    public List<String> getCompany_kinds() {
        return company_kinds;
    }

    public List<ProductData> getRelated_products() {
        return related_products;
    }

    /**
     * Non-static inner class holding one related product, a cas_no and a goods_name, tied to its
     * enclosing response instance.
     */
    public class ProductData {

        /**
         * cas_no : 123-456-6
         * goods_name : 石头
         */

        public String cas_no;
        public String goods_name;

        public String getGoods_name() {
            return goods_name;
        }

        public String getCas_no() {
            return cas_no;
        }
    }


}
