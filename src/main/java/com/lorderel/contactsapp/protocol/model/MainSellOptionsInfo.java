package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;
import java.util.List;

public class MainSellOptionsInfo implements Serializable {

    public static class District implements Serializable {
        private List<String> children;
        private boolean isselect;
        private String name;
        private boolean select;

        public List<String> getChildren() {
            return children;
        }

        public void setIsselect(boolean isselect) {
            this.isselect = isselect;
        }

        public String getName() {
            return name;
        }

        public boolean isselect() {
            return select;
        }
    }
}
