// Stand-in for Baidu map's com.baidu.mapapi.map.MapPoi (a place label tapped on the map; the stand-in map
// draws none).
package com.baidu.mapapi.map;

public class MapPoi {
}
