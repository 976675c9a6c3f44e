// Stand-in for Baidu search's com.baidu.mapapi.search.core.VehicleInfo (the bus or train of a transit step).
package com.baidu.mapapi.search.core;

public class VehicleInfo {
    private String title;

    public String getTitle() {
        return title;
    }
}
