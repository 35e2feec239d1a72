package com.amap.api.a;

import android.graphics.Point;
import android.os.RemoteException;

import com.amap.api.maps2d.model.CameraPosition;
import com.autonavi.amap.mapcore2d.IPoint;

class CameraChangeApplier {
	int b;

	public CameraChangeApplier(MapDelegate map) {
		this.d = map;
	}

	IPoint a = new IPoint();
	IPoint c = new IPoint();
	private MapDelegate d;

	protected void a(CameraChange re)
			throws RemoteException {
		
		// Truncated to int and read before any change, so the check at the end uses the level from
		// before this update.
		int nowZoomLevel = (int) d.f();

		if (re.a == CameraChange.Kind.scrollBy) { // 移动地图
			d.a.c((int) re.b, (int) re.c);
			d.postInvalidate();

		} else if (re.a == CameraChange.Kind.zoomIn) {
			d.D().c();
		} else if (re.a == CameraChange.Kind.zoomOut) {
			d.D().d();
		} else if (re.a == CameraChange.Kind.zoomTo) {
			int newZoomLevel = (int) re.d;
			d.D().c(newZoomLevel);
		} else if (re.a == CameraChange.Kind.zoomBy) {
			float amount = re.e;
			// The sum is truncated before d.a: at level 10 with amount 2.6, the value 12 is passed
			// in.
			int newZoomLevel = d.a((int) (nowZoomLevel + amount));
			Point focus = re.m;
			// Difference of whole levels, e.g. 12 - 10 = 2.
			float scale = newZoomLevel - nowZoomLevel;
			if (focus != null) {
				d.a(scale, focus, false);
			} else {
				d.D().c(newZoomLevel);
			}
		} else if (re.a == CameraChange.Kind.newCameraPosition) {
			CameraPosition cp = re.h;
			d.D().c((int) cp.zoom);
			// Degrees become integer millionths, truncated toward zero, e.g. 39.5 becomes
			// 39500000.
			int latitudeE6 = (int) (cp.target.latitude * 1E6);
			int longitudeE6 = (int) (cp.target.longitude * 1E6);
			d.D().a(new GeoPoint(latitudeE6, longitudeE6));
		} else if (re.a == CameraChange.Kind.changeCenter) {
			CameraPosition center = re.h;
			int latitudeE6 = (int) (center.target.latitude * 1E6);
			int longitudeE6 = (int) (center.target.longitude * 1E6);

			d.D().a(
					new GeoPoint(latitudeE6, longitudeE6));

		} else if (re.a == CameraChange.Kind.newLatLngBounds
				|| re.a == CameraChange.Kind.newLatLngBoundsWithSize) {
			d.c(re);

		} else {
			// Update types not handled above are only flagged in re.o.
			re.o = true;
		}
		if (nowZoomLevel != b) {
			if (d.q().a()) {
				d.M();
			}

		}
	}

}
