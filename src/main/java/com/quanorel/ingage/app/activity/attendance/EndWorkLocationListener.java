/*
 * Receives AMap fixes for AttendanceEndWorkResult and decides whether end-work may be submitted.
 * Each non-null fix stores its coordinates on the activity. A fix is skipped, leaving location
 * running, when distanceMeters returns -1 or either coordinate is zero. Out of range, it dismisses
 * the loading dialog, re-enables the button, shows a toast and stops location. In range, it
 * submits and then stops location.
 */
package com.quanorel.ingage.app.activity.attendance;

import android.location.Location;
import android.os.Bundle;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.quanorel.ingage.app.R;

class EndWorkLocationListener
        implements AMapLocationListener {
    final AttendanceEndWorkResult result;

    EndWorkLocationListener(AttendanceEndWorkResult attendanceEndWorkResult) {
        result = attendanceEndWorkResult;
    }


    /**
     * The plain android.location callbacks have empty bodies; only the AMapLocation overload at
     * the end acts.
     */
    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // The coordinates are written before any check, so even a fix that is then skipped
            // replaces the stored latitude and longitude.
            result.latitude = aMapLocation.getLatitude();
            result.longitude = aMapLocation.getLongitude();
            int meters = result.distanceMeters(result.latitude, result.longitude);
            // A result of -1 from distanceMeters is treated as unusable, and nothing further
            // happens for this fix.
            if (meters != -1) {
                double distance = meters;
                result.locationName = aMapLocation.getAddress();
                // A zero in either coordinate is taken as no fix at all.
                if (result.latitude != 0 && result.longitude != 0) {

                    // isWithinRange takes no arguments, so it works from the activity's state set
                    // above rather than from the meters computed here.
                    if (!result.isWithinRange()) {
                        result.dismissLoadingDialog();
                        result.endWorkButton.setClickable(true);
                        Toast.makeText(result, R.string.not_in_attendance_scope_can_not_sign, Toast.LENGTH_LONG).show();
                        result.stopLocation();
                        return;
                    }
                    // The submission is sent before location stops, so the coordinates and
                    // locationName stored above are the ones in effect.
                    result.submitAttendance();
                    result.stopLocation();
                }
            }
        }


    }
}
