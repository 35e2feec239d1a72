package com.baidu.mapapi.search.poi;

/** Stand-in for the Baidu search SDK's PoiDetailResult. The code asks for no POI details. */
public class PoiDetailResult {
}
