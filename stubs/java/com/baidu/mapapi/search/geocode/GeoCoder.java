package com.baidu.mapapi.search.geocode;

/** Stand-in for the Baidu search SDK's GeoCoder. The code only declares one; it calls nothing on it. */
public class GeoCoder {
}
