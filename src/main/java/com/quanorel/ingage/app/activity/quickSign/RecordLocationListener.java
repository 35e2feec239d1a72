/*
 * Receives location fixes and copies them into the activity. A missing fix, or one at exactly 0,0,
 * opens a two-button dialog whose retry button restarts locating. A non-null fix is then stored
 * both as raw degrees and as integer micro-degrees in record.location. Its address serves as
 * address, send address and name, and location updates are then finished. Only the AMapLocation
 * callback does work; the plain Location and provider callbacks are empty.
 */
package com.quanorel.ingage.app.activity.quickSign;

import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;

class RecordLocationListener implements AMapLocationListener {
	RecordLocationListener(QuickSignRecord mainActivity) {
		this.record = mainActivity;
	}

	final QuickSignRecord record;

	@Override
	public void onLocationChanged(Location arg0) {
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		// && binds tighter than ||, so this reads as null, or both coordinates zero.
		if (location == null
				|| location.getLatitude() == 0.0d
				&& location.getLongitude() == 0.0d) {
			UiHelper.showTwoButtonDialog(record, LabelUtils.getTemplateString(record,R.string.dialog_hint),
					LabelUtils.getTemplateString(record,R.string.location_failed), LabelUtils.getTemplateString(record,R.string.retry),
					LabelUtils.getTemplateString(record,R.string.cancel), new LocationRetryClickListener(this));
		}
		// A 0,0 fix passes this check, so after the dialog it is stored like any other fix.
		if (location == null) {
			return;
		}
		record.latitude = location.getLatitude();
		record.longitude = location.getLongitude();
		// Multiplying by one million and truncating keeps six decimals, e.g. 31.2304167 becomes
		// 31230416; BuildUploadRunnable divides back when sending.
		record.location.latitude = (int) (location.getLatitude()*1000000);
		record.location.longitude = (int) (location.getLongitude()*1000000);
		record.location.address = location.getAddress();
		record.location.sendAddress = location.getAddress();
		record.location.name = location.getAddress();
		record.location.id = "-1";
		record.myLocationView.setText(location.getAddress());
		record.finishLocationUpdate();
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
