/*
 * One inquiry on a product: the asking user, product name, wanted count, package and unit, purity,
 * expiry date, price status, an int status and an is_read flag. Only is_read can be changed,
 * through its setter. Every other field is fixed once it is filled by deserialization.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class ProductInquiryInfo implements Serializable {
    private ProductInquiryInfo.UserInfo user;
    private String updated_at;
    private String name;
    private int status;
    private String spec_package;
    private String buy_count;
    private String buy_package;
    private String buy_unit;
    private String purity;
    private String expire_date;
    private String price_status;
    /**
     * is_read is an int here, unlike the String flag in MyReceivePricenfo.PriceEntity, so code
     * moving a value between the two must convert it.
     */
    private int is_read;
    private String id;

    public ProductInquiryInfo.UserInfo getUser() {
        return user;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public String getSpec_package() {
        return spec_package;
    }

    public String getBuy_count() {
        return buy_count;
    }

    public String getBuy_package() {
        return buy_package;
    }

    public String getBuy_unit() {
        return buy_unit;
    }

    public String getPurity() {
        return purity;
    }

    public String getExpire_date() {
        return expire_date;
    }

    public String getPrice_status() {
        return price_status;
    }

    public int getIs_read() {
        return is_read;
    }

    /**
     * Lets a caller mark the inquiry read in place. There is no range check, so any int is stored.
     */
    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }

    public String getId() {
        return id;
    }

    /**
     * Asker summary with name, position, company and avatar. It is a separate type from
     * ProductDetailInfo.UserInfo even though the fields match.
     */
    public static class UserInfo implements Serializable {
        private String realname;
        private String position;
        private String company;
        private String avatar;

        public String getRealname() {
            return realname;
        }

        public String getPosition() {
            return position;
        }

        public String getCompany() {
            return company;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
