/*
 * Registers this activity as a listener for both the GPS and network providers and writes each fix
 * into locationText. When GPS is off, onCreate only opens the location settings screen and
 * returns. Coming back from settings triggers onActivityResult, which posts RestartLocationTask.
 * onDestroy removes the updates.
 */
package com.quanorel.ingage.app.activity.others;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.widget.TextView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.activity.task.BaseActivity;

/**
 * Shows the device's own position from GPS or the network. With GPS off it opens the location
 * settings first, and starts itself again when the user comes back.
 */
public class LocationGPSActivity extends BaseActivity implements LocationListener {
	static final int REQUEST_SETTINGS = 1;

	LocationManager locationManager;
	TextView locationText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.location_gps);
		locationText = (TextView) findViewById(R.id.location_text);
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		// With GPS off, no updates are requested here, so locationText keeps whatever the layout
		// gives it.
		if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_SETTINGS);
			return;
		}
		try {
			// The interval is 1000 ms and the minimum distance is 0, so fixes come in even without
			// movement. Both providers call the same onLocationChanged, so whichever reported last
			// is what the text shows.
			locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, this);
			locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0, this);
		} catch (SecurityException e) {
			locationText.setText(R.string.location_failed);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_SETTINGS) {
			new Handler().post(new RestartLocationTask(this));
		}
	}

	@Override
	public void onLocationChanged(Location location) {
		// The doubles are joined with a comma, for example 31.2 and 121.5 give "31.2,121.5".
		locationText.setText(location.getLatitude() + "," + location.getLongitude());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the callbacks from both providers into this activity once it is destroyed.
		locationManager.removeUpdates(this);
	}
}
