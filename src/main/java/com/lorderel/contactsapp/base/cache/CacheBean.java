/*
 * Plain data holder for a cached city response: a message and status code plus a list of regions,
 * each with its own list of sub-regions, all with public fields and marked Serializable.
 */
package com.lorderel.contactsapp.base.cache;

import java.io.Serializable;
import java.util.List;

/**
 * CacheBean
 * 缓存城市返回
 */

public class CacheBean implements Serializable {

    public String        message;
    public int           status;
    public List<Data> data;


    /**
     * Data and SubList are non-static inner classes, so each instance keeps a reference to its
     * enclosing object, and Java serialization writes that enclosing object along with it.
     */
    public class Data implements Serializable{
        public String region_id;
        public String region_name;
        public List<SubList> subList;

        public Data() {
        }

        public Data(String region_id, String region_name, List<SubList> subList) {
            this.region_id = region_id;
            this.region_name = region_name;
            this.subList = subList;
        }

        public class SubList implements Serializable{
            public String region_id;
            public String region_name;

            public SubList() {
            }

            public SubList(String region_id, String region_name) {
                this.region_id = region_id;
                this.region_name = region_name;
            }
        }
    }

}
