/*
 * Shows one location on an AMap 2D map as a marker with an info window. The coordinates, title and
 * address come from intent extras, which startMap fills. onCreate sets up the MapView, zooms in,
 * places the marker and animates the camera to it. The activity lifecycle calls are forwarded to
 * the MapView. fillInfoWindow writes a marker's title and snippet into a view supplied by the
 * caller.
 */
package com.quanorel.ingage.app.activity.others;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.BaseActivity;

public class LocationMap extends BaseActivity {
	MapView mapView = null;
	private AMap map;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.location_map);
		((TextView) findViewById(R.id.title)).setText(LabelUtils
				.getTemplateString(this, R.string.map_title));

		// Missing extras default to 0.0, so an intent without coordinates puts the marker at
		// latitude 0, longitude 0.
		double latitude = getIntent().getDoubleExtra("latitude", 0.0);
		double longtitude = getIntent().getDoubleExtra("longitude", 0.0);
		String mapTitle = getIntent().getStringExtra("title");
		String mapSnippet = getIntent().getStringExtra("address");

		findViewById(R.id.back)
				.setOnClickListener(new LocationMapCloseListener(this));

		((TextView) findViewById(R.id.title)).setText(LabelUtils
				.getTemplateString(this, R.string.map_title));

		mapView = (MapView) findViewById(R.id.bmapView);

		// The MapView receives its own onCreate with the saved state before getMap is used.
		mapView.onCreate(savedInstanceState);


		if (map == null) {
			map = mapView.getMap();
			// Zoom is set to level 20 first, then the camera animates to the marker over 1000 ms,
			// with no completion callback.
			map.moveCamera(CameraUpdateFactory.zoomTo(20));
			map.setOnMarkerClickListener(new MarkerClickListener(this));
			map.setInfoWindowAdapter(new MapInfoWindowAdapter(this));
			LatLng latLng = new LatLng(latitude, longtitude);
			Marker marker = map.addMarker(new MarkerOptions()
					.anchor(0.5f, 0.5f)
					.icon(BitmapDescriptorFactory.defaultMarker(0))
					.position(latLng).snippet(mapSnippet).title(mapTitle));
			// The info window opens right away, so the title and address show without a tap.
			marker.showInfoWindow();
			map.animateCamera(CameraUpdateFactory.changeLatLng(latLng), 1000,
					null);
		}

	}

	/**
	 * Null titles and snippets are shown as empty text.
	 */
	public void fillInfoWindow(Marker marker, View view) {
		String title = marker.getTitle();
		TextView t = (TextView) view.findViewById(R.id.title);
		if (title != null) {
			t.setText(title);
		} else {
			t.setText("");
		}

		// the snippet is shown without the title text
		String snippet = marker.getSnippet();
		try {
			// With title "Cafe" and snippet "Cafe, Main St 1", this shows ", Main St 1". A null
			// title or snippet throws here and is swallowed, leaving the snippet unchanged.
			snippet = snippet.replace(title, "");
		} catch (Exception e){
			;
		}
		TextView snippetText = (TextView) view.findViewById(R.id.snippet);
		if (snippet != null) {
			snippetText.setText(snippet);
		} else {
			snippetText.setText("");
		}
	}

	@Override
	protected void onPause() {
		// The MapView is paused before the activity itself and resumed after it.
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {

		mapView.onResume();
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The map state is saved into the same bundle that onCreate later passes back to the
		// MapView.
		mapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mapView != null) {
			mapView.onDestroy();
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	/**
	 * Title and snippet are passed through as given; null values simply leave those extras empty.
	 */
	public static void startMap(Context context, double latitude,
			double longitude, String mapTitle, String mapSnippet) {
		Intent intent = new Intent(context, LocationMap.class);
		intent.putExtra("latitude", latitude);
		intent.putExtra("longitude", longitude);
		intent.putExtra("title", mapTitle);
		intent.putExtra("address", mapSnippet);
		context.startActivity(intent);
	}

}
