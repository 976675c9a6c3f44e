/*
 * Holds the blacklist as a list of blocked users. Each user has read-only identity and company
 * fields, plus two mutable values: the row's isOpen flag and a first letter that can be set.
 */
package com.lorderel.contactsapp.module.mine.mvp.model;

import java.io.Serializable;
import java.util.List;

/**
 * My blacklist, from GET /1.0/user/{uid}/black_list.
 */
public class BlackListResponse implements Serializable {

    public List<BlackUser> black_users;

    /**
     * A blocked user. isOpen is the list row's swipe state, not server data.
     */
    public static class BlackUser implements Serializable {

        public boolean isOpen;
        private String uid;
        private String realname;
        private String avatar;
        private String company;
        private String position;
        /**
         * This is the only server field with a setter, so callers can replace it after the object
         * is built.
         */
        private String first_letter;
        private String supply_type;

        public String getUid() {
            return uid;
        }

        public String getRealname() {
            return realname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getCompany() {
            return company;
        }

        public String getPosition() {
            return position;
        }

        public String getFirst_letter() {
            return first_letter;
        }

        public void setFirst_letter(String first_letter) {
            this.first_letter = first_letter;
        }

        public String getSupply_type() {
            return supply_type;
        }
    }
}
