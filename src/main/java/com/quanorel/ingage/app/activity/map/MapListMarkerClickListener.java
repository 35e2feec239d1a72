package com.quanorel.ingage.app.activity.map;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.Marker;

class MapListMarkerClickListener implements AMap.OnMarkerClickListener
{
	final MapList activity;

	MapListMarkerClickListener(MapList activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean onMarkerClick(Marker marker)
	{
		// Returning true consumes the click, so the map's default marker handling does not run.
		marker.showInfoWindow();
		return true;
	}
}
