/*
 * Tracks device connectivity as a singleton broadcast receiver. Each broadcast starts a
 * NetStatusChangeTask thread that calls handleNetworkChange. That method reads the current
 * NetworkInfo, records connection state, network type, speed class and APN type on the shared
 * instance, and calls the registered listeners only when the on/off state flips. The static
 * isHighSpeedNetwork and isWifiNetwork helpers refresh the same fields synchronously without
 * notifying. Listener registration and change handling both synchronize on the instance.
 */
package com.quanorel.ingage.core.ipc.http;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.quanorel.ingage.core.util.DebugLog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class NetStatus extends BroadcastReceiver {
	public static final String CONNECTION_ON = "NETWORK_CONNECTION_ON";
	public static final String CONNECTION_OFF = "NETWORK_CONNECTION_OFF";

	public static final String TYPE_GPRS = "NETWORK_CONNECTION_TYPE_GPRS";
	public static final String TYPE_WIFI = "NETWORK_CONNECTION_TYPE_WIFI";

	public static final String MOBILE_LOW_SPEED = "MOBILE_CONNECTION_TYPE_LOW_SPEED";
	public static final String MOBILE_HIGH_SPEED = "MOBILE_CONNECTION_TYPE_HIGH_SPEED";

	public static final String APN_WAP = "CONNECTION_APN_TYPE_WAP";
	public static final String APN_NO_WAP = "CONNECTION_APN_TYPE_NO_WAP";

	/**
	 * Mobile subtypes counted as high speed; any other subtype on a non-WiFi network is classed as
	 * low speed.
	 */
	protected Set<Integer> highSpeedSubtypes = new HashSet<Integer>();
	protected Context context;

	protected String connectionState;
	protected String networkType;
	protected String speedType;
	protected String apnType;

	private static NetStatus instance;

	private ArrayList<NetStatusListener> listeners;

	public static interface NetStatusListener {
		public void onNetOff();

		public void onNetOn();
	}

	public NetStatus() {
		highSpeedSubtypes.add(TelephonyManager.NETWORK_TYPE_UMTS);
		highSpeedSubtypes.add(TelephonyManager.NETWORK_TYPE_1xRTT);
		highSpeedSubtypes.add(TelephonyManager.NETWORK_TYPE_EDGE);
		highSpeedSubtypes.add(TelephonyManager.NETWORK_TYPE_EVDO_0);
		highSpeedSubtypes.add(TelephonyManager.NETWORK_TYPE_EVDO_A);

		highSpeedSubtypes.add(TelephonyManager.NETWORK_TYPE_HSDPA);
		highSpeedSubtypes.add(TelephonyManager.NETWORK_TYPE_HSPA);
		highSpeedSubtypes.add(TelephonyManager.NETWORK_TYPE_HSUPA);
		listeners = new ArrayList<NetStatus.NetStatusListener>();
	}

	/**
	 * Derives networkType, speedType and apnType from ni; WiFi always counts as high speed,
	 * whatever its subtype.
	 */
	protected void updateFromInfo(NetworkInfo ni) {
		if (ni == null) {
			throw new RuntimeException("ni can not be null");
		}
		if (ni.getType() == ConnectivityManager.TYPE_WIFI) {
			networkType = NetStatus.TYPE_WIFI;
		} else {
			networkType = NetStatus.TYPE_GPRS;
		}

		// The reference comparison holds because networkType was just assigned that same constant.
		if ((highSpeedSubtypes.contains(ni.getSubtype())) || (networkType == NetStatus.TYPE_WIFI)) {
			speedType = NetStatus.MOBILE_HIGH_SPEED;
		} else {
			speedType = NetStatus.MOBILE_LOW_SPEED;
		}

		// On mobile the extra info holds the APN name; a name such as "mywap" gives APN_WAP, "Wap"
		// in mixed case gives APN_NO_WAP, and a null extra leaves the previous apnType in place.
		String extra = ni.getExtraInfo();
		if (extra != null) {
			if ((extra.contains("wap")) || (extra.contains("WAP")))
				this.apnType = APN_WAP;
			else {
				this.apnType = APN_NO_WAP;
			}
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		DebugLog.logError("NetStatus", "NetStatus changed");
		// The work runs on a new thread so onReceive returns at once; since handleNetworkChange is
		// synchronized, overlapping broadcasts are handled one after another.
		Thread task = new Thread(new NetStatusChangeTask(NetStatus.getInstance(context), context, intent));
		task.start();
	}

	/**
	 * With a null intent this reads the current active network; otherwise it uses the NetworkInfo
	 * carried by the broadcast, or the active network when that one is not connected. Listeners
	 * hear only on/off transitions, not a switch between two
	 * connected networks.
	 */
	protected synchronized void handleNetworkChange(Context context, boolean notifyListeners, Intent intent) {
		NetStatus mgr = NetStatus.getInstance(context);
		NetworkInfo ni = null;
		if (intent == null) {
			ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			ni = connManager.getActiveNetworkInfo();
		} else {
			ni = (NetworkInfo) intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
			// A broadcast may describe a network that has just gone down while another is still
			// up, so a missing or disconnected info falls back to the active network.
			if ((ni == null) || (!ni.isConnected())) {
				ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
				ni = connManager.getActiveNetworkInfo();
			}
		}
		if ((ni == null) || (!ni.isConnected())) {
			mgr.networkType = null;
			mgr.speedType = null;
			// Compares against the stored state, which starts as null, so the first disconnected
			// reading also counts as a change.
			boolean isNetworkStateChanged = this.CONNECTION_OFF.equals(mgr.connectionState)==false;
			if (isNetworkStateChanged) {
				mgr.connectionState = NetStatus.CONNECTION_OFF;
				if (notifyListeners) {
					// Listeners are called on a copy so that a callback can add or remove
					// listeners without disturbing the loop.
					ArrayList<NetStatusListener> listenerCopy = new ArrayList<NetStatus.NetStatusListener>();
					listenerCopy.addAll(mgr.listeners);
					for (NetStatusListener listener : listenerCopy) {
						DebugLog.logError("feedNet", "netOff");
						listener.onNetOff();
					}
				}
			}
		} else {
			// The type fields are refreshed on every connected reading, even when listeners are
			// not told because the state stays CONNECTION_ON.
			updateFromInfo(ni);
			boolean isNetworkStateChanged = this.CONNECTION_ON.equals(mgr.connectionState)==false;
			if (isNetworkStateChanged) {
				mgr.connectionState = NetStatus.CONNECTION_ON;
				if (notifyListeners) {
					ArrayList<NetStatusListener> listenerCopy = new ArrayList<NetStatus.NetStatusListener>();
					listenerCopy.addAll(mgr.listeners);
					for (NetStatusListener listener : listenerCopy) {
						DebugLog.logError("feedNet", "netOn");
						listener.onNetOn();
					}
				}
			}
		}
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public void unregister(Context context) {
		context.unregisterReceiver(this);
	}

	public String getNetworkType() {
		return networkType;
	}

	public String getSpeedType() {
		return speedType;
	}

	public String getApnType() {
		return apnType;
	}

	public String getConnectionState() {
		return connectionState;
	}

	/**
	 * Keeps the application context rather than the one passed in, so the singleton does not hold
	 * on to an Activity or receiver context.
	 */
	public static synchronized NetStatus getInstance(Context context) {
		if (instance == null) {
			instance = new NetStatus();
			instance.setContext(context.getApplicationContext());
		}

		return instance;
	}

	/**
	 * Ignores a listener that is already registered, so each one is notified at most once per
	 * transition.
	 */
	public synchronized void addListener(NetStatusListener listener) {
		if (!listeners.contains(listener))
			listeners.add(listener);
	}

	public synchronized void removeListener(NetStatusListener listener) {
		if (listeners.contains(listener)) {
			listeners.remove(listener);
		}
	}

	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = connManager.getActiveNetworkInfo();
		return (ni != null) && (ni.isConnected());
	}

	public static boolean isHighSpeedNetwork(Context context) {
		NetStatus status = NetStatus.getInstance(context);
		// Refreshes state without notifying; because connectionState is updated here, a later
		// broadcast reporting the same on/off state will not notify listeners either.
		status.handleNetworkChange(context, false, null);
		return NetStatus.MOBILE_HIGH_SPEED.equals(status.getSpeedType()) || (NetStatus.TYPE_WIFI.equals(status.getNetworkType()));
	}

	public static boolean isWifiNetwork(Context context) {
		NetStatus status = NetStatus.getInstance(context);
		status.handleNetworkChange(context, false, null);
		return NetStatus.TYPE_WIFI.equals(status.getNetworkType());
	}

}
