/*
 * Full detail of one product listing: name, CAS, brand, level, purity, price with its unit and
 * type, packing spec, place, images, description and share url, plus counts of inquiries, unread
 * items and collections. The seller is nested as a UserInfo. No setters exist, but a few fields
 * are public, so those can be changed directly while the rest change only through deserialization.
 * Counts come in mixed types: inquiry_count and unread_count are ints that default to 0, while
 * collect_count is a String that stays null when unset.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;
import java.util.List;

public class ProductDetailInfo implements Serializable {
    private String product_level;
    /**
     * Public with no getter, so period is reachable only as a field.
     */
    public String period;
    private String province;
    private String city;
    private List<String> images;
    private String id;
    /**
     * uid, name and user are public and also have getters, so a write through the field is seen by
     * the getter at once.
     */
    public String uid;
    private String updated_at;
    public String name;
    private String price;
    private String price_unit;
    private String spec_unit;
    private String spec_package;
    private String purity;
    public ProductDetailInfo.UserInfo user;
    private String cas;
    private String info;
    private String share_url;
    /**
     * status, inquiry_count, unread_count and price_type are ints, so a missing value reads as 0,
     * not null.
     */
    private int status;
    private int inquiry_count;
    private int unread_count;
    /**
     * A String flag, not a boolean, so the caller decides what its text means.
     */
    private String is_collect;
    private String collect_count;
    private int price_type;
    private String spec_count;
    private String brand;
    private String address;

    public String getProduct_level() {
        return product_level;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public List<String> getImages() {
        return images;
    }

    public String getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getPrice_unit() {
        return price_unit;
    }

    public String getSpec_unit() {
        return spec_unit;
    }

    public String getSpec_package() {
        return spec_package;
    }

    public String getPurity() {
        return purity;
    }

    public ProductDetailInfo.UserInfo getUser() {
        return user;
    }

    public String getCas() {
        return cas;
    }

    public String getInfo() {
        return info;
    }

    public String getShare_url() {
        return share_url;
    }

    public int getStatus() {
        return status;
    }

    public int getInquiry_count() {
        return inquiry_count;
    }

    public int getUnread_count() {
        return unread_count;
    }

    public String getIs_collect() {
        return is_collect;
    }

    public String getCollect_count() {
        return collect_count;
    }

    public int getPrice_type() {
        return price_type;
    }

    public String getSpec_count() {
        return spec_count;
    }

    public String getBrand() {
        return brand;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Seller summary. avatar is public, and the other three fields are private and read-only.
     */
    public static class UserInfo implements Serializable {
        private String company;
        public String avatar;
        private String realname;
        private String position;

        public String getCompany() {
            return company;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getRealname() {
            return realname;
        }

        public String getPosition() {
            return position;
        }
    }
}
