// Stand-in for Baidu search's com.baidu.mapapi.search.poi.PoiDetailResult (never answered: the stand-in has no place details).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
}
