package com.amap.api.a;

import android.content.Context;
import android.graphics.Point;
import android.location.Location;
import android.os.RemoteException;
import android.view.View;

import com.autonavi.amap.mapcore2d.IPoint;

/**
 * Stand-in for the AMap 2D map SDK's map view delegate, with the members the first-commit
 * CameraChangeApplier, MapOverlayImageView and MyLocationTouchListener call. Nothing in this
 * project makes one; the AMap stand-in keeps its own state.
 */
public abstract class MapDelegate extends View {
	/** Moves and zooms the map. */
	public interface Controller {
		void zoomIn();

		void zoomOut();

		void setZoom(int zoomLevel);

		void setCenter(GeoPoint center);

		/** Scroll by pixels. */
		void scrollBy(int x, int y);
	}

	public interface Settings {
		/** Whether the zoom controls are shown. */
		boolean isZoomControlsEnabled();
	}

	public Controller controller;

	public MapDelegate(Context context) {
		super(context);
	}

	public abstract float getZoomLevel();

	public abstract Controller getController();

	/** The zoom level limited to the map's range. */
	public abstract int limitZoomLevel(int zoomLevel);

	public abstract void zoomBy(float scale, Point focus, boolean animate);

	public abstract void fitBounds(CameraChange update);

	public abstract Settings getSettings();

	public abstract void refreshZoomControls();

	public abstract int getMapWidth();

	public abstract int getMapHeight();

	/** Screen point of a position. */
	public abstract void toScreenPoint(double latitude, double longitude, IPoint out);

	public abstract void showInfoWindow(MarkerOverlay overlay) throws RemoteException;

	public abstract void hideInfoWindow();

	public abstract boolean isInfoWindowShown(MarkerOverlay overlay);

	/** Move the info window to its overlay. */
	public abstract void moveInfoWindow();

	public abstract void setMyLocationEnabled(boolean enabled);

	public abstract Location getMyLocation();

	public abstract void setMyLocation(Location location);

	public abstract void moveCamera(CameraChange update) throws RemoteException;
}
