/*
 * Holds index data: counts, last-view values and a time difference, all as strings, plus two
 * nested parts, user details and a default person. Every field is read only through getters, and
 * the class has no setters.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class AppIndexInfo implements Serializable {
    /**
     * The counts are strings rather than numbers, so any arithmetic on them needs parsing first.
     */
    private String countNewFriend;
    private String countNewVisit;
    private String lastViewFriend;
    private String lastViewIndustry;
    private AppIndexInfo.UserEntity user;
    private String time_diff;
    private AppIndexInfo.DefaultInfoPersonEntity defaultInfoPerson;

    public String getCountNewFriend() {
        return countNewFriend;
    }

    public String getCountNewVisit() {
        return countNewVisit;
    }

    public String getLastViewFriend() {
        return lastViewFriend;
    }

    public String getLastViewIndustry() {
        return lastViewIndustry;
    }

    public AppIndexInfo.UserEntity getUser() {
        return user;
    }

    public String getTime_diff() {
        return time_diff;
    }

    public AppIndexInfo.DefaultInfoPersonEntity getDefaultInfoPerson() {
        return defaultInfoPerson;
    }

    /**
     * Holds the default person's oa_uid and real name, both read-only.
     */
    public static class DefaultInfoPersonEntity implements Serializable {
        private String oa_uid;
        private String realname;

        public String getOa_uid() {
            return oa_uid;
        }

        public String getRealname() {
            return realname;
        }
    }

    public static class UserEntity implements Serializable {
        private String card_verify;
        private String hx_pwd;
        /**
         * shield_uids is held as a single string, not a list.
         */
        private String shield_uids;

        public String getCard_verify() {
            return card_verify;
        }

        public String getHx_pwd() {
            return hx_pwd;
        }

        public String getShield_uids() {
            return shield_uids;
        }
    }
}
