package com.quanorel.ingage.app.activity.map;

import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.quanorel.ingage.app.JsonElement.JsonLocation;
import com.quanorel.ingage.core.util.DebugLog;

class MapLocationListener implements AMapLocationListener
{
	final AMapLocationProvider owner;

	MapLocationListener(AMapLocationProvider owner)
	{
		this.owner = owner;
	}

	@Override
	public void onLocationChanged(AMapLocation aMapLocation)
	{
		// A null fix is ignored, which leaves owner.location unset so the timeout dialog can still
		// appear.
		if( aMapLocation != null )
		{
			DebugLog.logError( "aMapLocation", aMapLocation.getAddress() + "" );
			// 记录定位中心点
			owner.centerPoint =
				new LatLonPoint( aMapLocation.getLatitude(), aMapLocation.getLongitude() );
			//设置定位结果
			owner.location = new JsonLocation();
			// Degrees are stored as integer millionths, truncated toward zero: 31.2304567 becomes
			// 31230456.
			owner.location.latitude = (int)( aMapLocation.getLatitude() * 1E6 );
			owner.location.longitude = (int)( aMapLocation.getLongitude() * 1E6 );
			owner.accuracy = aMapLocation.getAccuracy();
			//作反向地址解析
			LocationFetcher.AddressResult resultInfo = owner.new AddressResult();
			resultInfo.province = aMapLocation.getProvince();
			resultInfo.city = aMapLocation.getCity();
			resultInfo.district = aMapLocation.getDistrict();
			resultInfo.latitude = aMapLocation.getLatitude();
			resultInfo.longitude = aMapLocation.getLongitude();
			resultInfo.address = aMapLocation.getAddress();
			// The SDK's single address string fills both address and formattedAddress.
			resultInfo.formattedAddress = aMapLocation.getAddress();
			owner.reverseGeocode( resultInfo );
		}
	}

	@Override
	public void onLocationChanged(Location location)
	{
	}

	@Override
	public void onStatusChanged(String s, int i, Bundle bundle)
	{
	}

	@Override
	public void onProviderEnabled(String s)
	{
	}

	@Override
	public void onProviderDisabled(String s)
	{
	}
}
