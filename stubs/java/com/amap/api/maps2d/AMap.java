package com.amap.api.maps2d;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.amap.api.a.CameraChange;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.CircleOptions;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AMap 2D map SDK's AMap: keeps the markers, circles, camera and listeners the
 * code sets on a MapView stand-in and hands them back; nothing is rendered. Camera moves take
 * effect at once and animations finish at once.
 */
public class AMap {
	public static final int MAP_TYPE_NORMAL = 1;
	public static final int MAP_TYPE_SATELLITE = 2;

	private final MapView view;
	private final List<Marker> markers = new ArrayList<Marker>();
	private final List<CircleOptions> circles = new ArrayList<CircleOptions>();
	private LatLng target;
	private float zoom = 10;
	private int mapType = MAP_TYPE_NORMAL;
	private InfoWindowAdapter infoWindowAdapter;
	private OnMarkerClickListener onMarkerClickListener;
	private OnMapClickListener onMapClickListener;
	private OnMapLongClickListener onMapLongClickListener;
	private Marker infoWindowMarker;
	private View infoWindow;

	AMap(MapView view) {
		this.view = view;
	}

	public interface InfoWindowAdapter {
		View getInfoWindow(Marker marker);

		View getInfoContents(Marker marker);
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface OnMapClickListener {
		void onMapClick(LatLng point);
	}

	public interface OnMapLongClickListener {
		void onMapLongClick(LatLng point);
	}

	public interface CancelableCallback {
		void onFinish();

		void onCancel();
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(this, options);
		markers.add(marker);
		return marker;
	}

	public void addCircle(CircleOptions options) {
		circles.add(options);
	}

	public List<Marker> getMapScreenMarkers() {
		return new ArrayList<Marker>(markers);
	}

	public void clear() {
		markers.clear();
		circles.clear();
		showInfoWindow(null);
	}

	public void moveCamera(CameraUpdate update) {
		CameraChange change = update.change;
		if (change.kind == CameraChange.Kind.zoomTo) {
			zoom = change.zoom;
		} else if (change.kind == CameraChange.Kind.changeCenter) {
			target = change.cameraPosition.target;
		} else if (change.kind == CameraChange.Kind.newCameraPosition) {
			target = change.cameraPosition.target;
			zoom = change.cameraPosition.zoom;
		} else if (change.kind == CameraChange.Kind.newLatLngBounds) {
			LatLngBounds b = change.bounds;
			target = new LatLng((b.southwest.latitude + b.northeast.latitude) / 2,
					(b.southwest.longitude + b.northeast.longitude) / 2);
		}
	}

	public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
		moveCamera(update);
		if (callback != null)
			callback.onFinish();
	}

	public CameraPosition getCameraPosition() {
		return new CameraPosition(target, zoom);
	}

	public void setMapType(int type) {
		mapType = type;
	}

	public int getMapType() {
		return mapType;
	}

	public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
		infoWindowAdapter = adapter;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		onMarkerClickListener = listener;
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		onMapClickListener = listener;
	}

	public void setOnMapLongClickListener(OnMapLongClickListener listener) {
		onMapLongClickListener = listener;
	}

	public void invalidate() {
		view.invalidate();
	}

	/** The stand-in's own: what Marker.remove asks of its map. */
	public void removeMarker(Marker marker) {
		markers.remove(marker);
		if (marker == infoWindowMarker)
			showInfoWindow(null);
	}

	/**
	 * The stand-in's own: what Marker.showInfoWindow asks of its map (null hides it). The view
	 * is the adapter's getInfoWindow, else its getInfoContents.
	 */
	public void showInfoWindow(Marker marker) {
		if (infoWindow != null)
			view.removeView(infoWindow);
		infoWindowMarker = marker;
		infoWindow = null;
		if (marker != null && infoWindowAdapter != null) {
			infoWindow = infoWindowAdapter.getInfoWindow(marker);
			if (infoWindow == null)
				infoWindow = infoWindowAdapter.getInfoContents(marker);
		}
		if (infoWindow != null)
			view.addView(infoWindow, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
	}

	/** The stand-in's own: a tap on the marker, as the map would report it. */
	public void clickMarker(Marker marker) {
		if (onMarkerClickListener == null || !onMarkerClickListener.onMarkerClick(marker))
			showInfoWindow(marker);
	}

	/** The stand-in's own: a tap (or long press) on the map at a point. */
	public void clickMap(LatLng point, boolean longPress) {
		if (longPress && onMapLongClickListener != null)
			onMapLongClickListener.onMapLongClick(point);
		else if (!longPress && onMapClickListener != null)
			onMapClickListener.onMapClick(point);
	}
}
