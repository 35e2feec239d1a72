/*
 * AMap listener that decides a start-work or end-work sign attempt on AttendanceDetail. Each
 * non-null fix writes latitude and longitude to the activity. When both are non-zero and
 * calculateDistance does not return -1, it refreshes the distance label and then checks
 * isWithinScope. Out of scope, it dismisses the dialog, re-enables the button of each active mode,
 * shows a toast and stops secondary updates. In scope, it submits attendance and then stops
 * secondary updates.
 */
package com.quanorel.ingage.app.activity.attendance;

import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

class LocationScopeListener implements AMapLocationListener {
    final AttendanceDetail detail;

    LocationScopeListener(AttendanceDetail attendanceDetail) {
        detail = attendanceDetail;
    }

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
            // The coordinates are stored before the zero test, so a zero fix still overwrites
            // earlier values, and LocationFailedRunnable would then report a failure.
            detail.latitude = aMapLocation.getLatitude();
            detail.longitude = aMapLocation.getLongitude();

            if (detail.latitude != 0 && detail.longitude != 0) {
                int tempDistance = detail.calculateDistance(detail.latitude, detail.longitude);
                if (tempDistance != -1) {
                    // The label and address are updated only when allowedRange is known and the
                    // screen is not pending; the scope decision below runs in every case.
                    if (detail.allowedRange != -1) {
                        if (!detail.pending) {
                            // A distance equal to allowedRange counts as in scope here too.
                            if (tempDistance <= detail.allowedRange) {
                                detail.tvDistance.setTextColor(Color.parseColor("#4fcf72"));
                                detail.tvDistance.setText(LabelUtils.getLabelFromApp(R.string.you_are_in_scope));
                            } else {
                                detail.tvDistance.setTextColor(Color.parseColor("#fa6470"));
                                if (tempDistance < 1000) {
                                    detail.tvDistance.setText(LabelUtils.getLabelFromApp(R.string.attendance_distance_m)
                                            .replace("{replace1}", "" + tempDistance));
                                } else {
                                    // For example, 1500 meters becomes "1" through integer
                                    // division.
                                    detail.tvDistance.setText(LabelUtils.getLabelFromApp(R.string.attendance_distance_km)
                                            .replace("{replace1}", "" + (tempDistance / 1000)));
                                }
                            }

                            // Unlike LocationDistanceListener, the address is saved only when the
                            // screen is not pending.
                            detail.location = aMapLocation.getAddress();
                        }
                    }

                    // isWithinScope takes no arguments, so it judges from the activity's fields,
                    // such as the latitude and longitude written above.
                    if (!detail.isWithinScope()) {
                        detail.dismissDialog();
                        if (detail.endWorkMode) {
                            detail.btnEndWork.setClickable(true);
                        }

                        if (detail.startWorkMode)
                            detail.btnStartWork.setClickable(true);

                        Toast.makeText(detail, R.string.not_in_attendance_scope_can_not_sign, Toast.LENGTH_LONG).show();
                        detail.stopSecondaryLocationUpdates();
                    } else {
                        // Attendance is submitted before updates stop, so one accepted fix leads
                        // to the submission.
                        detail.submitAttendance();
                        detail.stopSecondaryLocationUpdates();
                    }
                }
            }
        }

    }
}
