/*
 * Serializable detail of one inquiry: the item's name and cas, spec and buy amounts, purity,
 * expiry, location, status, price status, linked goods and price ids, counts of offers, collects
 * and unread items, a collect state, a share url, an update time and a nested poster. All values
 * are strings behind getters with no setters, and every one stays null until the private fields
 * are filled from outside the class. Callers parse the counts and times themselves and check the
 * nested user for null before reading it.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class ExternalInquiryDetailsDataInfo implements Serializable {
    /**
     * Price status and status are separate strings with no rule linking them here.
     */
    private String price_status;
    /**
     * Nested poster profile; unlike the one in ExternalPriceDetailsInfo it also carries a uid.
     */
    private ExternalInquiryDetailsDataInfo.UserEntity user;
    private String updated_at;
    private String name;
    private String cas;
    /**
     * Spec is split into count, unit and package strings, so a full spec text means joining all
     * three.
     */
    private String spec_count;
    private String spec_unit;
    private String spec_package;
    /**
     * Buy amounts follow the same three-part split as the spec, in package, count and unit
     * strings.
     */
    private String buy_package;
    private String buy_count;
    private String buy_unit;
    private String purity;
    /**
     * expire_day and expire_date are two independent strings; neither is derived from the other
     * here.
     */
    private String expire_day;
    private String expire_date;
    private String info;
    private String province;
    private String city;
    private String address;
    private String uid;
    private String status;
    private String goods_id;
    /**
     * The counts are text, so Integer.parseInt on one throws when it is null or not a number.
     */
    private String offer_count;
    /**
     * Collect state is a string, not a boolean.
     */
    private String is_collect;
    private String collect_count;
    private String unread_count;
    private String id;
    /**
     * price_id links to a price record, while goods_id links to the goods.
     */
    private String price_id;
    private String share_url;

    public String getPrice_status() {
        return price_status;
    }

    public ExternalInquiryDetailsDataInfo.UserEntity getUser() {
        return user;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public String getName() {
        return name;
    }

    public String getCas() {
        return cas;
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

    public String getBuy_package() {
        return buy_package;
    }

    public String getBuy_count() {
        return buy_count;
    }

    public String getBuy_unit() {
        return buy_unit;
    }

    public String getPurity() {
        return purity;
    }

    public String getExpire_day() {
        return expire_day;
    }

    public String getExpire_date() {
        return expire_date;
    }

    public String getInfo() {
        return info;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }

    public String getUid() {
        return uid;
    }

    public String getStatus() {
        return status;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getOffer_count() {
        return offer_count;
    }

    public String getIs_collect() {
        return is_collect;
    }

    public String getCollect_count() {
        return collect_count;
    }

    public String getUnread_count() {
        return unread_count;
    }

    public String getId() {
        return id;
    }

    public String getPrice_id() {
        return price_id;
    }

    public String getShare_url() {
        return share_url;
    }

    /**
     * Serializable poster profile of avatar, real name, position, company and uid, all read-only
     * strings.
     */
    public static class UserEntity implements Serializable {
        private String avatar;
        private String realname;
        private String position;
        private String company;
        private String uid;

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

        public String getUid() {
            return uid;
        }
    }
}
