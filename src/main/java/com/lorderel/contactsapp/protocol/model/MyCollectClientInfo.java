/*
 * Holds one saved client entry for serialization: name, creation time, distance and visit flag.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class MyCollectClientInfo implements Serializable {
    private String name;
    private String createTime;
    /**
     * distance and is_visited are Strings, so numeric or boolean use needs parsing.
     */
    private String distance;
    private String is_visited;

    public String getName() {
        return name;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDistance() {
        return distance;
    }

    public String getIs_visited() {
        return is_visited;
    }
}
