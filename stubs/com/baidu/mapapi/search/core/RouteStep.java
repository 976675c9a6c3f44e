// Stand-in for Baidu search's com.baidu.mapapi.search.core.RouteStep (one leg of a route).
package com.baidu.mapapi.search.core;

public class RouteStep {
    private String instructions;

    public String getInstructions() {
        return instructions;
    }
}
