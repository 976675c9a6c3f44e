/*
 * Serializable detail of one price offer: goods id and name, price, sell package, count and unit,
 * spec, purity, period, info, status, inquiry status, update time, the poster's uid, a buy_id and
 * a nested user. Every value is a string with a getter and no setter, so numbers such as price
 * must be parsed by the caller, and parsing fails on null.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class ExternalPriceDetailsInfo implements Serializable {
    private String uid;
    /**
     * status and inquiry_status are separate strings; this class keeps no rule tying them
     * together.
     */
    private String status;
    private String goods_id;
    /**
     * Nested poster profile without a uid; the poster's uid is kept on the outer record instead.
     */
    private ExternalPriceDetailsInfo.UserEntity user;
    private String updated_at;
    private String goods_name;
    private String price;
    /**
     * Sell amounts are split into package, count and unit strings.
     */
    private String sell_package;
    private String sell_count;
    private String sell_unit;
    private String inquiry_status;
    private String purity;
    /**
     * The spec uses the same three-part split as the inquiry record: count, unit and package.
     */
    private String spec_count;
    private String spec_unit;
    private String spec_package;
    private String period;
    private String info;
    /**
     * buy_id refers to the inquiry this offer answers and is held here as plain text.
     */
    private String buy_id;

    public String getUid() {
        return uid;
    }

    public String getStatus() {
        return status;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public ExternalPriceDetailsInfo.UserEntity getUser() {
        return user;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getPrice() {
        return price;
    }

    public String getSell_package() {
        return sell_package;
    }

    public String getSell_count() {
        return sell_count;
    }

    public String getSell_unit() {
        return sell_unit;
    }

    public String getInquiry_status() {
        return inquiry_status;
    }

    public String getPurity() {
        return purity;
    }

    public String getSpec_count() {
        return spec_count;
    }

    public String getSpec_unit() {
        return spec_unit;
    }

    public String getSpec_package() {
        return spec_package;
    }

    public String getPeriod() {
        return period;
    }

    public String getInfo() {
        return info;
    }

    public String getBuy_id() {
        return buy_id;
    }

    /**
     * Serializable avatar, real name, position and company of the offer's poster, all read-only.
     */
    public static class UserEntity implements Serializable {
        private String avatar;
        private String realname;
        private String position;
        private String company;

        public String getAvatar() {
            return avatar;
        }

        public String getRealname() {
            return realname;
        }

        public String getPosition() {
            return position;
        }

        public String getCompany() {
            return company;
        }
    }
}
