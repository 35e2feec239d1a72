/*
 * Fixes come only from Android's network provider, unlike the Tencent SDK, which runs its own
 * positioning.
 */
package com.tencent.map.geolocation;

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
 * Stand-in for the Tencent location SDK's TencentLocationManager: hands the last known fix and
 * each update of Android's network provider to the listener, error 0.
 */
public class TencentLocationManager {
	private static TencentLocationManager instance;
	private final Context context;
	private final LocationManager manager;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Map<TencentLocationListener, LocationListener> relays = new HashMap<TencentLocationListener, LocationListener>();

	private TencentLocationManager(Context context) {
		this.context = context;
		manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public static synchronized TencentLocationManager getInstance(Context context) {
		// One manager per application, so a new application (a new test) gets its own.
		if (instance == null || instance.context != context.getApplicationContext())
			instance = new TencentLocationManager(context.getApplicationContext());
		return instance;
	}

	public int requestLocationUpdates(final TencentLocationRequest request, final TencentLocationListener listener) {
		removeUpdates(listener);
		final LocationListener relay = new LocationListener() {
			@Override
			public void onLocationChanged(Location location) {
				if (relays.get(listener) == this)
					listener.onLocationChanged(new TencentLocation(location,
							request.requestLevel > 0 ? findAddress(location) : null), 0, "OK");
			}
		};
		relays.put(listener, relay);
		final Location last = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, request.interval, 0, relay, Looper.getMainLooper());
		if (last != null)
			handler.post(new Runnable() {
				@Override
				public void run() {
					relay.onLocationChanged(last);
				}
			});
		// Returns 0 whenever registering does not throw; the Tencent SDK returns a nonzero code
		// when it cannot start.
		return 0;
	}

	public void removeUpdates(TencentLocationListener listener) {
		LocationListener relay = relays.remove(listener);
		if (relay != null)
			manager.removeUpdates(relay);
	}

	private Address findAddress(Location location) {
		try {
			List<Address> found = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
			return found == null || found.isEmpty() ? null : found.get(0);
		} catch (Exception e) {
			return null;
		}
	}
}
