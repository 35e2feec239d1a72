package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu location SDK's LocationClient: while started, hands the last known
 * fix and each update of Android's network provider (and GPS provider when the option opens
 * it) to the registered listeners.
 */
public class LocationClient {
	private final Context context;
	private final LocationManager manager;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	private final LocationListener relay = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			if (!started)
				return;
			BDLocation found = new BDLocation(location, option.needAddress ? findAddress(location) : null);
			for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners))
				listener.onReceiveLocation(found);
		}
	};

	public LocationClient(Context context) {
		this.context = context;
		manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void registerLocationListener(BDLocationListener listener) {
		if (!listeners.contains(listener))
			listeners.add(listener);
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	public void start() {
		if (started)
			return;
		started = true;
		// The fixes come from Android's own providers, so this needs the app's location permission
		// and throws if the provider is missing; the real client gathers fixes through its own
		// location service.
		manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0, relay, Looper.getMainLooper());
		if (option.openGps)
			manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, relay, Looper.getMainLooper());
		requestLocation();
	}

	public boolean isStarted() {
		return started;
	}

	/** Hands the newest last known fix to the listeners, after the caller returns. */
	public void requestLocation() {
		Location last = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		Location gps = option.openGps ? manager.getLastKnownLocation(LocationManager.GPS_PROVIDER) : null;
		if (last == null || gps != null && gps.getTime() > last.getTime())
			last = gps;
		final Location fix = last;
		if (started && fix != null)
			handler.post(new Runnable() {
				@Override
				public void run() {
					relay.onLocationChanged(fix);
				}
			});
	}

	public void stop() {
		started = false;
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
