package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the AMap location SDK's LocationManagerProxy: asks Android's LocationManager
 * ("lbs" is its network provider, other names are passed on) for the last known fix and for
 * updates, and hands each fix, with the address Geocoder finds for it, to the listener.
 */
public class LocationManagerProxy {
	private final Context context;
	private final LocationManager manager;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Map<AMapLocationListener, LocationListener> relays = new HashMap<AMapLocationListener, LocationListener>();

	private LocationManagerProxy(Context context) {
		this.context = context;
		manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public static LocationManagerProxy getInstance(Context context) {
		return new LocationManagerProxy(context);
	}

	public void requestLocationUpdates(String provider, long minTime, float minDistance,
			final AMapLocationListener listener) {
		removeUpdates(listener);
		final LocationListener relay = new LocationListener() {
			@Override
			public void onLocationChanged(Location location) {
				if (relays.get(listener) == this)
					listener.onLocationChanged(new AMapLocation(location, findAddress(context, location)));
			}
		};
		relays.put(listener, relay);
		String source = LocationProviderProxy.AMapNetwork.equals(provider) ? LocationManager.NETWORK_PROVIDER : provider;
		final Location last = manager.getLastKnownLocation(source);
		manager.requestLocationUpdates(source, minTime, minDistance, relay, Looper.getMainLooper());
		if (last != null) {
			// Delivered after the caller returns, as a fix from the SDK would be.
			handler.post(new Runnable() {
				@Override
				public void run() {
					relay.onLocationChanged(last);
				}
			});
		}
	}

	static Address findAddress(Context context, Location location) {
		try {
			List<Address> found = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
			return found == null || found.isEmpty() ? null : found.get(0);
		} catch (Exception e) {
			return null;
		}
	}

	public boolean isProviderEnabled(String provider) {
		return manager.isProviderEnabled(provider);
	}

	public void removeUpdates(AMapLocationListener listener) {
		LocationListener relay = relays.remove(listener);
		if (relay != null)
			manager.removeUpdates(relay);
	}

	public void destroy() {
		for (LocationListener relay : relays.values())
			manager.removeUpdates(relay);
		relays.clear();
	}

	/** The SDK's older spelling of destroy. */
	public void destory() {
		destroy();
	}
}
