/*
 * Applies one queued camera change to the map delegate, choosing the action from the change's
 * kind. Each call first reads the current zoom as a whole level. It then scrolls, zooms, recenters
 * or fits bounds. Last, it refreshes the on-screen zoom controls when they are enabled.
 */
package com.amap.api.a;

import android.graphics.Point;
import android.os.RemoteException;

import com.amap.api.maps2d.model.CameraPosition;
import com.autonavi.amap.mapcore2d.IPoint;

class CameraChangeApplier {
	int b;

	public CameraChangeApplier(MapDelegate map) {
		this.map = map;
	}

	IPoint a = new IPoint();
	IPoint c = new IPoint();
	private MapDelegate map;

	protected void apply(CameraChange re)
			throws RemoteException {
		
		// Read before any change, so nowZoomLevel is the level before this update; the fraction is
		// dropped, e.g. 11.7 becomes 11.
		int nowZoomLevel = (int) map.getZoomLevel();

		if (re.kind == CameraChange.Kind.scrollBy) { // 移动地图
			// Offsets are truncated toward zero, so 3.9 pixels scrolls by 3. A redraw is then
			// requested with postInvalidate.
			map.controller.scrollBy((int) re.scrollX, (int) re.scrollY);
			map.postInvalidate();

		} else if (re.kind == CameraChange.Kind.zoomIn) {
			map.getController().zoomIn();
		} else if (re.kind == CameraChange.Kind.zoomOut) {
			map.getController().zoomOut();
		} else if (re.kind == CameraChange.Kind.zoomTo) {
			int newZoomLevel = (int) re.zoom;
			map.getController().setZoom(newZoomLevel);
		} else if (re.kind == CameraChange.Kind.zoomBy) {
			float amount = re.zoomAmount;
			// The sum is truncated before map.limitZoomLevel: at level 10 with amount 2.6, the value
			// 12 is passed in.
			int newZoomLevel = map.limitZoomLevel((int) (nowZoomLevel + amount));
			Point focus = re.focus;
			// scale is the whole-level difference after limiting, e.g. 10 to 12 gives 2.0. With a
			// focus point the zoom goes through map.zoomBy at that point; otherwise the controller
			// sets the new level directly.
			float scale = newZoomLevel - nowZoomLevel;
			if (focus != null) {
				map.zoomBy(scale, focus, false);
			} else {
				map.getController().setZoom(newZoomLevel);
			}
		} else if (re.kind == CameraChange.Kind.newCameraPosition) {
			CameraPosition cp = re.cameraPosition;
			// The zoom is set before the center.
			map.getController().setZoom((int) cp.zoom);
			// Degrees are scaled to millionths and truncated, e.g. latitude 39.9087654 becomes
			// 39908765.
			int latitudeE6 = (int) (cp.target.latitude * 1E6);
			int longitudeE6 = (int) (cp.target.longitude * 1E6);
			map.getController().setCenter(new GeoPoint(latitudeE6, longitudeE6));
		} else if (re.kind == CameraChange.Kind.changeCenter) {
			CameraPosition center = re.cameraPosition;
			int latitudeE6 = (int) (center.target.latitude * 1E6);
			int longitudeE6 = (int) (center.target.longitude * 1E6);

			map.getController().setCenter(
					new GeoPoint(latitudeE6, longitudeE6));

		} else if (re.kind == CameraChange.Kind.newLatLngBounds
				|| re.kind == CameraChange.Kind.newLatLngBoundsWithSize) {
			// Both bounds kinds pass the whole change object to fitBounds.
			map.fitBounds(re);

		} else {
			// Update types not handled above are only flagged in re.unhandled.
			re.unhandled = true;
		}
		// Compares the starting level with b, and refreshes only if zoom controls are enabled in
		// settings.
		if (nowZoomLevel != b) {
			if (map.getSettings().isZoomControlsEnabled()) {
				map.refreshZoomControls();
			}

		}
	}

}
