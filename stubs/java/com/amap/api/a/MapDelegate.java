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
		/** Zoom in one level. */
		void c();

		/** Zoom out one level. */
		void d();

		void c(int zoomLevel);

		void a(GeoPoint center);

		/** Scroll by pixels. */
		void c(int x, int y);
	}

	public interface Settings {
		/** Whether the zoom controls are shown. */
		boolean a();
	}

	public Controller a;

	public MapDelegate(Context context) {
		super(context);
	}

	/** Zoom level. */
	public abstract float f();

	public abstract Controller D();

	/** The zoom level limited to the map's range. */
	public abstract int a(int zoomLevel);

	public abstract void a(float scale, Point focus, boolean animate);

	/** Fit to bounds. */
	public abstract void c(CameraChange update);

	public abstract Settings q();

	/** Refresh the zoom controls. */
	public abstract void M();

	/** Width. */
	public abstract int c();

	/** Height. */
	public abstract int d();

	/** Screen point of a position. */
	public abstract void b(double latitude, double longitude, IPoint out);

	/** Show the info window of an overlay. */
	public abstract void a(MarkerOverlay overlay) throws RemoteException;

	/** Hide the info window. */
	public abstract void t();

	/** Whether the overlay's info window is shown. */
	public abstract boolean b(MarkerOverlay overlay);

	/** Move the info window to its overlay. */
	public abstract void u();

	/** Enable my location. */
	public abstract void c(boolean enabled);

	/** My location. */
	public abstract Location p();

	public abstract void a(Location location);

	public abstract void a(CameraChange update) throws RemoteException;
}
