/*
 * Region lookup result. data holds one region's name, city and province, and children holds a list
 * of sub-regions with the same three fields. Both levels are read-only and typed separately, so a
 * child cannot be used where a DataEntity is expected.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;
import java.util.List;

public class RegionsInfo implements Serializable {
    private RegionsInfo.DataEntity data;
    private List<RegionsInfo.Regions> children;

    public RegionsInfo.DataEntity getData() {
        return data;
    }

    public List<RegionsInfo.Regions> getChildren() {
        return children;
    }

    public static class DataEntity implements Serializable {
        private String name;
        private String city;
        private String province;

        public String getName() {
            return name;
        }

        public String getCity() {
            return city;
        }

        public String getProvince() {
            return province;
        }
    }

    /**
     * Child region. It has no children of its own, so the tree is only two levels deep.
     */
    public static class Regions implements Serializable {
        private String province;
        private String city;
        private String name;

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getName() {
            return name;
        }
    }
}
