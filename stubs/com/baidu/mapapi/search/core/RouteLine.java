// Stand-in for Baidu search's com.baidu.mapapi.search.core.RouteLine (one way from start to end).
package com.baidu.mapapi.search.core;

import java.util.ArrayList;
import java.util.List;

public class RouteLine<T extends RouteStep> {
    /**
     * These are never set in this stub, so the getters give 0 and null, unlike real route results.
     */
    private int distance;
    private int duration;
    private RouteNode starting;
    private RouteNode terminal;
    private final List<T> steps = new ArrayList<>();

    /** Metres. */
    public int getDistance() {
        return distance;
    }

    /** Seconds. */
    public int getDuration() {
        return duration;
    }

    public RouteNode getStarting() {
        return starting;
    }

    public RouteNode getTerminal() {
        return terminal;
    }

    public List<T> getAllStep() {
        return steps;
    }
}
