/*
 * Serializable container whose two static nested types form a two-level selectable tree: each
 * District has a name and a list of ChildrenEntity items, and both levels carry a mutable isselect
 * flag. The outer class itself has no fields.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;
import java.util.List;

public class MainSellOptionsInfo implements Serializable {

    public static class District implements Serializable {
        private String name;
        private List<ChildrenEntity> children;
        private boolean isselect;

        public String getName() {
            return name;
        }

        public List<ChildrenEntity> getChildren() {
            return children;
        }

        /**
         * This level's getter is named isselect(), while ChildrenEntity uses getIsselect(), so
         * code that handles both levels calls different names.
         */
        public boolean isselect() {
            return isselect;
        }

        public void setIsselect(boolean isselect) {
            this.isselect = isselect;
        }
    }

    public static class ChildrenEntity implements Serializable {
        private String id;
        private String value;
        private boolean isselect;

        public String getId() {
            return id;
        }

        public String getValue() {
            return value;
        }

        public boolean getIsselect() {
            return isselect;
        }

        /**
         * Setting a child's flag does not touch its District's flag, or the reverse; each setter
         * assigns only its own field.
         */
        public void setIsselect(boolean isselect) {
            this.isselect = isselect;
        }
    }
}
