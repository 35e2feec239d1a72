package com.quanorel.ingage.app.activity.map;

import android.view.LayoutInflater;
import android.view.View;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.Marker;
import com.quanorel.ingage.app.R;

class MapListInfoWindowAdapter implements AMap.InfoWindowAdapter
{
	final MapList activity;

	MapListInfoWindowAdapter(MapList activity)
	{
		this.activity = activity;
	}

	@Override
	public View getInfoContents(Marker marker)
	{
		LayoutInflater inflater = activity.getLayoutInflater();
		// Inflating with a null parent means the root's layout parameters are ignored; the window
		// layout below is inflated the same way.
		View infoContent = inflater.inflate( R.layout.custom_info_contents, null );
		activity.renderInfoWindow( marker, infoContent );
		return infoContent;
	}

	@Override
	public View getInfoWindow(Marker marker)
	{
		View infoWindow =
			activity.getLayoutInflater().inflate( R.layout.custom_info_window, null );
		activity.renderInfoWindow( marker, infoWindow );
		return infoWindow;
	}
}
