/*
 * Keeps the distance label on AttendanceDetail current from AMap fixes without ever signing. A fix
 * is used only when neither coordinate is zero and neither calculateDistance nor allowedRange
 * returns -1. Unless the screen is pending, the label shows one color with you_are_in_scope inside
 * the range, or another color with the distance outside it. The fix's address is stored as
 * location even while pending. Unlike LocationScopeListener, the coordinates stay local and
 * latitude and longitude on the activity are never written.
 */
package com.quanorel.ingage.app.activity.attendance;

import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

class LocationDistanceListener
        implements AMapLocationListener {
    final AttendanceDetail detail;

    LocationDistanceListener(AttendanceDetail attendanceDetail) {
        detail = attendanceDetail;
    }


    /**
     * Only the AMapLocation overload below does any work; the plain location callbacks are empty.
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
            double curLatitude = aMapLocation.getLatitude();
            double curLongitude = aMapLocation.getLongitude();
            if (curLatitude != 0 && curLongitude != 0) {
                int tempDistance = detail.calculateDistance(curLatitude, curLongitude);
                if (tempDistance != -1
                        && detail.allowedRange != -1) {
                    if (!detail.pending) {
                        // A distance equal to the range counts as in scope: with allowedRange 200
                        // and a distance of 200, the label shows you_are_in_scope.
                        if (tempDistance <= detail.allowedRange) {
                            detail.tvDistance.setTextColor(Color.parseColor("#4fcf72"));
                            detail.tvDistance.setText(LabelUtils.getLabelFromApp(R.string.you_are_in_scope));
                        } else {
                            detail.tvDistance.setTextColor(Color.parseColor("#fa6470"));
                            // Distances under 1000 are shown in meters, so 850 fills the
                            // placeholder with "850".
                            if (tempDistance < 1000) {
                                detail.tvDistance.setText(LabelUtils.getLabelFromApp(R.string.attendance_distance_m)
                                        .replace("{replace1}", "" + tempDistance));
                            } else {
                                // Integer division truncates the value, so 2600 meters is shown as
                                // "2" in the km template.
                                detail.tvDistance.setText(LabelUtils.getLabelFromApp(R.string.attendance_distance_km)
                                        .replace("{replace1}", "" + (tempDistance / 1000)));
                            }
                        }
                    }
                    // The address is stored whether or not the screen is pending, as long as both
                    // -1 checks passed.
                    detail.location = aMapLocation.getAddress();
                }
            }
        }

    }
}
