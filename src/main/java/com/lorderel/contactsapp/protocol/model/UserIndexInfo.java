/*
 * Holds a user's profile strings, such as company, avatar, realname, region, position and
 * card_verify, plus an industry list of IndustryEntity key/value pairs. The outer class has
 * getters only, so its values come from deserialization or reflection, while the nested entries
 * also have setters so callers can build or change pairs.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;
import java.util.List;

public class UserIndexInfo implements Serializable {
    private String company;
    private String avatar;
    /**
     * Unlike the other members, industry is a list of key/value objects rather than one string;
     * the getter returns the list itself, which may be null.
     */
    private List<IndustryEntity> industry;
    private String qr_code;
    private String sex;
    private String realname;
    private String region;
    private String supply_type;
    private String position;
    private String info;
    private String card_verify;
    private String buy_info;
    private String sell_info;

    public String getCompany() {
        return company;
    }

    public String getAvatar() {
        return avatar;
    }

    public List<IndustryEntity> getIndustry() {
        return industry;
    }

    public String getQr_code() {
        return qr_code;
    }

    public String getSex() {
        return sex;
    }

    public String getRealname() {
        return realname;
    }

    public String getRegion() {
        return region;
    }

    public String getSupply_type() {
        return supply_type;
    }

    public String getPosition() {
        return position;
    }

    public String getInfo() {
        return info;
    }

    public String getCard_verify() {
        return card_verify;
    }

    public String getBuy_info() {
        return buy_info;
    }

    public String getSell_info() {
        return sell_info;
    }

    /**
     * Static nested, so entries can be created without an outer instance. It must stay
     * Serializable, since Java serialization of the outer object also writes each entry in the
     * list.
     */
    public static class IndustryEntity implements Serializable {
        private String value;
        private String key;

        public String getValue() {
            return value;
        }

        public String getKey() {
            return key;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }
}
