// Stand-in for Baidu search's com.baidu.mapapi.search.route.PlanNode (the start or end asked for).
package com.baidu.mapapi.search.route;

public class PlanNode {
    final String city;
    final String placeName;

    private PlanNode(String city, String placeName) {
        this.city = city;
        this.placeName = placeName;
    }

    public static PlanNode withCityNameAndPlaceName(String city, String placeName) {
        return new PlanNode(city, placeName);
    }
}
