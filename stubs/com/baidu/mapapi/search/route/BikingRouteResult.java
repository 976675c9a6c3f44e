// Stand-in for Baidu search's com.baidu.mapapi.search.route.BikingRouteResult (never answered: the app plans no
// such route).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class BikingRouteResult extends SearchResult {
}
