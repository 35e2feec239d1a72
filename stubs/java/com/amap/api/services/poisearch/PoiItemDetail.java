package com.amap.api.services.poisearch;

/** Stand-in for the AMap search SDK's PoiItemDetail. The code asks for no POI details. */
public class PoiItemDetail {
}
