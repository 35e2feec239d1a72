/*
 * Receives AMap location fixes for LocationHelper. It turns each fix into a JsonLocation for the
 * helper's callback, or reports a failure when the fix is null.
 */
package com.quanorel.ingage.app.util;

import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.quanorel.ingage.app.JsonElement.JsonLocation;
import com.quanorel.ingage.core.util.DebugLog;

class LocationListenerImpl implements AMapLocationListener
{
	LocationListenerImpl(LocationHelper locationhelper)
	{
		
		owner = locationhelper;
	}

	public void onLocationChanged(AMapLocation aMapLocation)
	{
		if(aMapLocation == null)
		{
			if(owner.callback != null)
				owner.callback.onLocationFailed();
		}
		else
		{
			DebugLog.logError("aMapLocation",aMapLocation.getAddress()+"");
			JsonLocation location = new JsonLocation();
			// Degrees become integer millionths of a degree, truncated toward zero. For example,
			// 121.5 becomes 121500000.
			location.latitude = (int) (aMapLocation.getLatitude()*1e6);
			location.longitude = (int) (aMapLocation.getLongitude()*1e6);
			location.address = aMapLocation.getAddress();
			if(owner.callback != null)
					owner.callback.onLocationReceived(location);
					// This check sits outside the callback's if, so the session stops after a fix
					// whenever the flag is set, even when there is no callback.
					if(owner.stopAfterFirst)
					owner.stop();

		}
	}

	public void onProviderDisabled(String s)
	{}

	public void onProviderEnabled(String s)
	{}

	public void onStatusChanged(String s, int i, Bundle bundle)
	{}

	final LocationHelper owner;

	/**
	 * Plain Location updates are ignored; only the AMapLocation overload produces results.
	 */
	@Override
	public void onLocationChanged(Location arg0)
	{
		
	}

}
