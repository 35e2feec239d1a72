package com.quanorel.ingage.app.activity.map;

import android.os.Handler;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.quanorel.ingage.app.JsonElement.JsonLocation;

import java.util.ArrayList;

public abstract class LocationFetcher
{
	public String selectedId;
	public Handler handler;
	public double accuracy;
	public JsonLocation location;
	public JsonLocation fixedLocation;
	public ArrayList<JsonLocation> locations = new ArrayList<JsonLocation>();
	MapSwitch activity;

	public void startLocating()
	{
		refresh();
		// The handler is reused across retries, so each call adds another 30-second timeout to the
		// same handler.
		if( handler == null )
		{
			handler = new Handler();
		}
		// 30秒后仍未得到定位结果则视为失败
		handler.postDelayed( new LocationTimeoutTask(this), 30000L );
	}

	public void reverseGeocode(AddressResult resultInfo)
	{
		GeocodeSearch geocodeSearch = new GeocodeSearch( activity );
		// 得到 geocodeSearch 对象
		// 设置地理编码与逆编码搜索的监听接口
		geocodeSearch.setOnGeocodeSearchListener(
			new RegeocodeSearchListener(this, resultInfo) );

		LatLonPoint llp = new LatLonPoint( resultInfo.latitude, resultInfo.longitude );

		// 以 RegeocodeQuery 发起异步逆地理编码请求
		geocodeSearch.getFromLocationAsyn(
			new RegeocodeQuery( llp, 200, GeocodeSearch.AMAP ) );

		reset();
	}

	public class AddressResult
	{
		public String province, address, city, district, formattedAddress;
		public double latitude, longitude;
	}

	public void stopLocating()
	{
		if( handler != null )
		{
			handler.removeCallbacksAndMessages( null );
		}
		reset();
		activity = null;
	}

	public abstract void refresh();
	public abstract void reset();

	public LocationFetcher(MapSwitch activity, String id)
	{
		this.activity = activity;
		selectedId = id;
	}
}
