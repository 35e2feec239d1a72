/*
 * Shows an AMap 2D map for looking up a place from the address, zipcode, province, city and region
 * passed in the launching intent. One of three AbstractMapTask searches is chosen by the mapType
 * saved in preferences and started through switchMapProvider. Its results come back through the
 * overridden listener callbacks onLoaded, onProgress and onLocation, which draw markers and fill
 * the bottom ViewPager. Markers in markers and pages of the pager share one index, and the pager's
 * data is whatever list pointList refers to. searchMode, resultsShown and pointSelecting switch
 * the screen between the address search and picking a point by hand, and finishWithLocation hands
 * a location back to the caller.
 */
package com.quanorel.ingage.app.FMCG.map;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonLocation;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.util.DebugLog;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearchMap extends AsyncBaseActivity implements View.OnClickListener, AMap.OnMapClickListener,
		AMap.OnMapLongClickListener, AMap.OnMarkerClickListener, AbstractMapTask.LocationListener {

	/**
	 * Provider codes stored under the poi_map preference and compared with mapType; any value
	 * other than MODE_BAIDU or MODE_TENCENT takes the default branch of switchMapProvider, which
	 * uses AmapLocationSearch.
	 */
	private static final int MODE_GAODE = 0;
	private static final int MODE_BAIDU = 1;
	private static final int MODE_TENCENT = 2;
	/**
	 * Each task is created on first use by switchMapProvider and then reused, so its constructor
	 * arguments such as address are fixed at the first creation, while mode, running and location
	 * are set again before every reload.
	 */
	AbstractMapTask gaodeSearch;
	AbstractMapTask baiduSearch;
	AbstractMapTask tencentSearch;
	public String address;
	public String zipcode;
	public String city;
	public LinearLayout locationButton;
	public LocationPagerAdapter pagerAdapter;
	public String province;
	public String region;

	public ViewPager localListPager;
	public MapView mapView = null;
	private static final String PREFS_NAME = "poi_map";
	Dialog switchDialog;
	ImageView mapIcon;
	/**
	 * Numbered result markers in the same order as the pager pages; onMarkerClick relies on a
	 * marker's list index being its page index and its shown number minus one.
	 */
	public List<Marker> markers = new ArrayList<Marker>();
	private int mapType;
	public LinearLayout mapPointsLayout;

	// 地图
	public AMap aMap;
	public String title;
	public TextView mapPointsText;
	public RelativeLayout dataLayout;
	public TextView switchMapText;
	public LinearLayout noDataLayout;
	/**
	 * Index of the highlighted result in markers and in the pager, or -1 before any results load.
	 */
	int selectedIndex = -1;
	ArrayList<JsonLocation> searchResults = new ArrayList<JsonLocation>();
	public JsonLocation location;
	public JsonLocation selectedLocation;
	/**
	 * MODE_NORMAL for the address search; set to MODE_ALTERNATE when the user chooses to pick a
	 * point, which enables long-click picking and keeps empty results silent.
	 */
	public int searchMode = AbstractMapTask.MODE_NORMAL;

	/**
	 * Set by the location button and copied to the task's running flag; onProgress clears it.
	 */
	public boolean locationRequested = false;
	/**
	 * True after onProgress has drawn located points, which makes the map_points button start
	 * point selection instead of showing the selected result.
	 */
	boolean resultsShown = false;
	/**
	 * When true, showLocationMarker also turns the shown point into the single pager entry.
	 */
	boolean pointSelecting = false;
	/**
	 * Last list delivered by onProgress, redrawn when point selection starts.
	 */
	ArrayList<JsonLocation> pendingLocations = new ArrayList<JsonLocation>();
	JsonLocation pendingLocation;
	/**
	 * The one marker drawn by showLocationMarker; the old one is destroyed before a new one is
	 * added, so at most one exists.
	 */
	Marker currentMarker = null;

	/**
	 * Backing list of the current LocationPagerAdapter: its constructor replaces this field, so
	 * after any new adapter pointList is the very list that adapter shows.
	 */
	ArrayList<JsonLocation> pointList = new ArrayList<JsonLocation>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.geosearch_map);
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		// The default of 0 selects the MODE_GAODE branch the first time the screen opens.
		mapType = settings.getInt("poi_map", 0);
		address = getIntent().getStringExtra("address");
		zipcode = getIntent().getStringExtra("zipcode");
		city = getIntent().getStringExtra("city");
		province = getIntent().getStringExtra("province");
		region = getIntent().getStringExtra("region");
		title = getIntent().getStringExtra("title");
		((TextView) findViewById(R.id.title)).setText(LabelUtils.getLabelFromApp(R.string.getting_location));
		mapView = (MapView) findViewById(R.id.bmapView);
		localListPager = (ViewPager) findViewById(R.id.map_local_list);
		// The negative margin lets neighbouring pages overlap the current one; with at most 11
		// results (indices 0 to 10) an offscreen limit of 10 keeps every page instantiated.
		localListPager.setPageMargin(-100);
		localListPager.setOffscreenPageLimit( 10 );

		mapIcon = (ImageView) findViewById(R.id.switch_button).findViewById(R.id.map_icon);
		noDataLayout = (LinearLayout) findViewById(R.id.layout_no_date);
		noDataLayout.setVisibility(View.GONE);
		switchMapText = (TextView) noDataLayout.findViewById(R.id.text_switch_map);
		switchMapText.setOnClickListener(this);

		dataLayout = (RelativeLayout) findViewById(R.id.layout_yes_date);
		dataLayout.setVisibility(View.VISIBLE);
		locationButton = (LinearLayout) dataLayout.findViewById(R.id.location_button);
		locationButton.setVisibility(View.VISIBLE);
		locationButton.setOnClickListener(this);
		mapPointsText = (TextView) noDataLayout.findViewById(R.id.text_map_points);
		mapPointsText.setOnClickListener(this);
		mapPointsLayout = (LinearLayout) dataLayout.findViewById(R.id.map_points);
		mapPointsLayout.setOnClickListener(this);
		// 在activity执行onCreate时执行mapView.onCreate(savedInstanceState)，创建地图
		mapView.onCreate(savedInstanceState);
		// initMap reads the map from mapView, so it comes after mapView.onCreate and before any
		// use of aMap below.
		initMap();

		aMap.moveCamera(CameraUpdateFactory.zoomTo(13.0f));
		// 点击Marker回调
		aMap.setOnMarkerClickListener(new MarkerClickListener(this));
		aMap.setOnMarkerClickListener(this);
		// 对Marker窗口显示内容进行渲染
		aMap.setInfoWindowAdapter(new MarkerInfoAdapter(this));
		findViewById(R.id.switch_button).setOnClickListener(new MapSwitchClickListener(this));
		findViewById(R.id.back).setOnClickListener(new CloseClickListener(this));
		localListPager.setOnPageChangeListener(new PageChangeListener(this));
		

		// Starts the first search with the saved provider; results arrive later through onLoaded,
		// onProgress or onLocation.
		switchMapProvider();
		aMap.setOnMapClickListener(this);
		aMap.setOnMapLongClickListener(this);

	}

	@Override
	public void onLoaded(ArrayList<JsonLocation> pois) {
		// markers is emptied even when the result is empty, while the drawn markers stay until
		// aMap.clear below.
		markers.clear();
		if (pois == null || pois.isEmpty()) {
			// In MODE_ALTERNATE an empty result shows no toast and leaves both layouts as they
			// are.
			if (searchMode != AbstractMapTask.MODE_ALTERNATE) {
				LabelUtils.makeLabelToast(this, LabelUtils.getLabelFromApp(R.string.no_correlation_date), Toast.LENGTH_SHORT).show();
				noDataLayout.setVisibility(View.VISIBLE);
				dataLayout.setVisibility(View.GONE);
			}

			return;
		}
		aMap.clear();
		for (int i = 0; i < pois.size(); i++) {
			
			// At i = 11 the list is cut to subList(0, 11), so 15 results give 11 markers numbered
			// 1 to 11 and 11 pages.
			if(i > 10){
				// Only the first 11 get markers, so the pager gets only those too.
				pois = new ArrayList<JsonLocation>(pois.subList(0, i));
				break;
			}
			DebugLog.logError("pois.size()", pois.size() + "");
			// Coordinates are integer microdegrees: a latitude of 31230416 becomes 31.230416.
			LatLng latLng = new LatLng(pois.get(i).latitude / 1E6, pois.get(i).longitude / 1E6);
			int imageId = R.drawable.location_red;
			// The first marker created is blue and becomes the selection; the rest are red.
			if (markers.size() == 0) {
				imageId = R.drawable.location_blue;
				selectedIndex = 0;
			}
			Marker mark = createMarker(BitmapDescriptorFactory.fromBitmap(createNumberedIcon(this, imageId, i)),
					pois.get(i).address, pois.get(i).latitude / 1E6, pois.get(i).longitude / 1E6);
			markers.add(mark);
		}
		// Repaints all markers, re-creates the first one as the highlight, and moves the camera to
		// it and opens its info window.
		if (!(markers == null) && !markers.isEmpty()) {
			onMarkerClick(markers.get(0));

		}
		// pois is non-empty here, so index 0 exists.
		LatLng latLng = new LatLng(pois.get(0).latitude / 1E6, pois.get(0).longitude / 1E6);
		try {
			aMap.animateCamera(CameraUpdateFactory.changeLatLng(latLng), 1000, null);
		} catch (Exception e) {
			Log.e("CameraUpdateFactory.changeLatLng(latLng)", "" + CameraUpdateFactory.changeLatLng(latLng));

			Log.e("ClatLng", "" + latLng);

		}

		// The adapter constructor makes pointList refer to pois, so later code reading pointList
		// sees these at most 11 results.
		pagerAdapter = new LocationPagerAdapter(pois);
		localListPager.setAdapter(pagerAdapter);
	}

	@Override
	public void onProgress(ArrayList<JsonLocation> pois, float percent) {
		// Each showLocationMarker call destroys the previous current marker, so only the last
		// point of pois stays drawn.
		for (int i = 0; i < pois.size(); i++) {
			showLocationMarker(pois.get(i));
		}

		// Records that located points are on screen; the map_points click then starts point
		// selection from pendingLocations.
		locationRequested = false;
		resultsShown = true;
		pendingLocations = pois;
	}

	public void showLocationMarker(JsonLocation poi) {
		LatLng latLng = new LatLng(poi.latitude / 1E6, poi.longitude / 1E6);
		// Keeps a single current marker by destroying the old one first.
		if (currentMarker != null) {
			currentMarker.destroy();
		}
		int resource = R.drawable.current_position;
		// While selecting a point, the same spot uses the blue result icon instead of the
		// current-position icon.
		if (pointSelecting) {
			resource = R.drawable.location_blue;
		}
		currentMarker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
				.icon(BitmapDescriptorFactory.fromResource(resource)).position(latLng));
		try {
			// A failing camera animation is caught so the pager update below still runs.
			aMap.animateCamera(CameraUpdateFactory.changeLatLng(latLng), 200, null);
		} catch (Exception e) {

		}
		if (pointSelecting) {
			aMap.invalidate();
			localListPager.removeAllViews();
			// Copies the four fields into a new object, makes pendingLocations hold only it and
			// shows it as the one pager page; this also makes pointList the same list as
			// pendingLocations.
			selectedLocation = new JsonLocation();
			selectedLocation.address = poi.address;
			selectedLocation.title = poi.title;
			selectedLocation.latitude = poi.latitude;
			selectedLocation.longitude = poi.longitude;
			pendingLocations.clear();
			pendingLocations.add(selectedLocation);
			pagerAdapter = new LocationPagerAdapter(pendingLocations);

			localListPager.setAdapter(pagerAdapter);
		}
	}

	@Override
	public void onMapClick(LatLng point) {

	}

	/**
	 * Adds a centred, non-draggable marker at a decimal-degree position with content as its
	 * snippet, which renderInfoWindow later shows.
	 */
	public Marker createMarker(BitmapDescriptor markBitMap, String content, double latitude,
			double longitude) {
		MarkerOptions markerOptions = new MarkerOptions();
		LatLng latLng = new LatLng(latitude, longitude);
		markerOptions.position(latLng);
		markerOptions.snippet(content);
		markerOptions.anchor(0.5f, 0.5f);

		markerOptions.position(latLng);
		markerOptions.snippet(content);

		markerOptions.visible(true).draggable(false).icon(markBitMap);
		return aMap.addMarker(markerOptions);
	}

	// 删除Marker
	public void removeMarker(Marker marker) {
		marker.remove();
	}

	/**
	 *
	 * 对marker标注点点击响应事件
	 */
	@Override
	public boolean onMarkerClick(final Marker marker) {
		// Resets every tracked marker to red with its list position as number, so the labels read
		// 1 to n after any earlier highlight.
		int i = 0;
		for (Marker marker2 : markers) {

			marker2.setIcon(BitmapDescriptorFactory
					.fromBitmap(createNumberedIcon(GeocodeSearchMap.this, R.drawable.location_red, i)));
			i++;
		}
		// index is -1 for a marker not in markers, such as the current marker; it is then drawn
		// blue with label 0, since -1 + 1 = 0, and the block below is skipped.
		int index = markers.indexOf(marker);
		marker.setIcon(BitmapDescriptorFactory.fromBitmap(createNumberedIcon(this, R.drawable.location_blue, index)));
		try {
			aMap.animateCamera(CameraUpdateFactory.changeLatLng(marker.getPosition()), 1000, null);
			marker.showInfoWindow();
		} catch (Exception e) {

		}

		// The clicked marker is replaced by a new blue one inserted at the same index, so list
		// order, page index and numbering stay aligned; clicking the third marker gives index 2,
		// page 2 and label 3.
		if (index >= 0) {
			selectedIndex = index;
			localListPager.setCurrentItem(index);
			removeMarker(marker);
			markers.remove(marker);
			Marker mark = createMarker(BitmapDescriptorFactory.fromBitmap(createNumberedIcon(this,
					R.drawable.location_blue, index)), marker.getSnippet(), marker.getPosition().latitude, marker
					.getPosition().longitude);
			markers.add(index, mark);
		}

		return false;
	}

	/**
	 * Returns a new mutable ARGB_8888 copy of the drawable with number + 1 in white 25-pixel text,
	 * centred horizontally, baseline at half the height; a 60-by-90 icon with number 2 gets "3" at
	 * x = 30 - textWidth / 2, y = 45.
	 */
	public static Bitmap createNumberedIcon(Context context, int resource, int number) {

		Bitmap markerIcon = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), resource);
		// 得到的bitmap对象是不能作修改的, 所以需要将原对象复制成可修改的对象,修改都是对modMarkerIcon修改
		Bitmap modMarkerIcon = Bitmap.createBitmap(markerIcon.getWidth(), markerIcon.getHeight(), Bitmap.Config.ARGB_8888);

		// 创建一个空的和icon一样大小的bitmap对象
		Canvas canvas = new Canvas(modMarkerIcon);// 创建一个画布,
		Paint paint = new Paint();// 画笔
		paint.setColor(Color.WHITE);
		paint.setAntiAlias(true);
		paint.setTextSize(25);

		int canvasWidth = modMarkerIcon.getWidth();
		int canvasHeight = modMarkerIcon.getHeight();

		// 45 / 90 is one half in integer math: a height of 91 gives 4095 / 90 = 45.
		int bottomRectHeight = canvasHeight * 45 / 90;

		canvas.drawBitmap(markerIcon, 0, 0, null);

		// 在图标中央绘制序号
		number = number + 1;
		String strNumber = "" + number;
		float fNumberLength = paint.measureText(strNumber);
		canvas.drawText(strNumber, canvasWidth / 2 - fNumberLength / 2, bottomRectHeight, paint);
		return modMarkerIcon;

	}

	@Override
	public void onMapLongClick(LatLng point) {
		// Only in point-picking mode: the tapped point becomes selectedLocation in microdegrees,
		// truncated by the cast (39.9087256 gives 39908725), and setMapType reruns the search with
		// it.
		if (searchMode == AbstractMapTask.MODE_ALTERNATE) {
			selectedLocation = new JsonLocation();
			selectedLocation.latitude = (int) (point.latitude * 1E6);
			selectedLocation.longitude = (int) (point.longitude * 1E6);
			setMapType(mapType);
		}
	}

	@Override
	public void onLocation(JsonLocation poi) {
		// Replaces the map and pager content with the one located point; searchResults becomes the
		// pager's list, so pointList then refers to it.
		aMap.clear();
		searchResults.clear();
		LatLng latLng = new LatLng(poi.latitude / 1E6, poi.longitude / 1E6);
		aMap.addMarker(
				new MarkerOptions().anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.fromResource(R.drawable.location_blue))
						.position(latLng).snippet(null).title(null)).showInfoWindow();
		try {
			aMap.animateCamera(CameraUpdateFactory.changeLatLng(latLng), 1000, null);
		} catch (Exception e) {

		}
		searchResults.add(poi);
		localListPager.removeAllViews();
		pagerAdapter = new LocationPagerAdapter(searchResults);
		localListPager.setAdapter(pagerAdapter);
	}

	public void showMapSwitchDialog() {
		try {
			// The dialog is built once and kept; its width is 90% of the screen, e.g. 1080 pixels
			// become 972.
			if (switchDialog == null) {
				switchDialog = new Dialog(GeocodeSearchMap.this, R.style.dialogNoBack);

				switchDialog.setContentView(R.layout.map_switch_dialog);
				View dialog = switchDialog.findViewById(R.id.dialog);
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) dialog.getLayoutParams();
				int width = getWindowManager().getDefaultDisplay().getWidth();
				lp.width = width - width / 10;
				dialog.setLayoutParams(lp);

				ImageView gaode = (ImageView) switchDialog.findViewById(R.id.gaode_map);
				ImageView baidu = (ImageView) switchDialog.findViewById(R.id.baidu_map);
				ImageView tenxun = (ImageView) switchDialog.findViewById(R.id.tenxun_map);
				switchDialog.setOnDismissListener(new DismissListener(GeocodeSearchMap.this, baidu, gaode,
						tenxun));
				if (mapType == MODE_BAIDU) {
					baidu.setBackgroundResource(R.drawable.map_button_back_blue);
					gaode.setBackgroundDrawable(null);
					tenxun.setBackgroundDrawable(null);
				} else if (mapType == MODE_TENCENT) {
					tenxun.setBackgroundResource(R.drawable.map_button_back_blue);
					baidu.setBackgroundDrawable(null);
					gaode.setBackgroundDrawable(null);
				} else {
					gaode.setBackgroundResource(R.drawable.map_button_back_blue);
					baidu.setBackgroundDrawable(null);
					tenxun.setBackgroundDrawable(null);
				}
				gaode.setOnClickListener(new ModeZeroClickListener(GeocodeSearchMap.this, gaode, baidu, tenxun));

				baidu.setOnClickListener(new ModeOneClickListener(GeocodeSearchMap.this, baidu, gaode, tenxun));

				tenxun.setOnClickListener(new ModeTwoClickListener(GeocodeSearchMap.this, tenxun, baidu, gaode));

			}

			// The highlight is set again on every show because mapType may have changed since the
			// dialog was built.
			ImageView gaode = (ImageView) switchDialog.findViewById(R.id.gaode_map);
			ImageView baidu = (ImageView) switchDialog.findViewById(R.id.baidu_map);
			ImageView tenxun = (ImageView) switchDialog.findViewById(R.id.tenxun_map);
			if (mapType == MODE_BAIDU) {
				baidu.setBackgroundResource(R.drawable.map_button_back_blue);
				gaode.setBackgroundDrawable(null);
				tenxun.setBackgroundDrawable(null);
			} else if (mapType == MODE_TENCENT) {
				tenxun.setBackgroundResource(R.drawable.map_button_back_blue);
				baidu.setBackgroundDrawable(null);
				gaode.setBackgroundDrawable(null);
			} else {
				gaode.setBackgroundResource(R.drawable.map_button_back_blue);
				baidu.setBackgroundDrawable(null);
				tenxun.setBackgroundDrawable(null);
			}
			switchDialog.show();
		} catch (Exception ex) {
		}

	}

	/**
	 * Stores mode, shows the data layout, saves the choice so the next onCreate starts with it,
	 * and reruns the search; callers also pass the unchanged mapType just to rerun the search.
	 */
	public void setMapType(int mode) {
		mapType = mode;
		noDataLayout.setVisibility(View.GONE);
		dataLayout.setVisibility(View.VISIBLE);
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		// commit writes the preference synchronously before the search starts.
		settings.edit().putInt("poi_map", mapType).commit();
		switchMapProvider();
	}

	private void switchMapProvider() {
		getIntent().getStringExtra("id");
		switch (mapType) {
			case MODE_BAIDU:
				if (baiduSearch == null) {
					baiduSearch = new BaiduLocationSearch(this, this, zipcode, address, province, city, region,
							searchMode, selectedLocation);
				}
				DebugLog.logError("mode", searchMode + "");
				baiduSearch.location = selectedLocation;
				baiduSearch.mode = searchMode;
				// running follows locationRequested, so a search started from the location button
				// carries that flag to the task.
				baiduSearch.running = locationRequested;
				mapIcon.setImageResource(R.drawable.map_baidu_small);
				aMap.invalidate();
				baiduSearch.reload();
				break;
			case MODE_TENCENT:
				if (tencentSearch == null) {
					tencentSearch = new TencentLocationSearch(this, this, zipcode, address, province, city, region,
							searchMode, selectedLocation);
				}
				DebugLog.logError("mode", searchMode + "");
				mapIcon.setImageResource(R.drawable.map_tenxun_small);
				tencentSearch.mode = searchMode;
				tencentSearch.running = locationRequested;
				aMap.invalidate();
				tencentSearch.location = selectedLocation;
				tencentSearch.reload();
				break;

			// Covers MODE_GAODE and any other stored value.
			default: {
				if (gaodeSearch == null) {
					gaodeSearch = new AmapLocationSearch(this, this, zipcode, address, province, city, region,
							searchMode, selectedLocation);
				}
				DebugLog.logError("mode", searchMode + "");
				mapIcon.setImageResource(R.drawable.map_gaode_small);
				gaodeSearch.mode = searchMode;
				gaodeSearch.running = locationRequested;
				aMap.invalidate();
				gaodeSearch.location = selectedLocation;
				gaodeSearch.reload();
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
			case R.id.text_switch_map:
				showMapSwitchDialog();
				break;
			// From the no-data view: switches to point picking, reruns the search, empties
			// pointList and resets the pager to that emptied list.
			case R.id.text_map_points:
				aMap.clear();
				resultsShown = false;
				noDataLayout.setVisibility(View.GONE);
				dataLayout.setVisibility(View.VISIBLE);
				searchMode = AbstractMapTask.MODE_ALTERNATE;
				setMapType(mapType);
				if (pointList != null && pointList.size() > 0) {
					pointList.clear();
				}

				aMap.invalidate();
				localListPager.removeAllViews();
				pagerAdapter = null;
				pagerAdapter = new LocationPagerAdapter(pointList);

				localListPager.setAdapter(pagerAdapter);

				 ((TextView) findViewById(R.id.title)).setText(LabelUtils.getLabelFromApp(R.string.switch_map_points));
				mapPointsLayout.setVisibility(View.GONE);
				break;
			// From the data view: with no located points on screen, only the selected result from
			// pointList is kept on map and pager; after onProgress, point selection starts and
			// pendingLocations are redrawn.
			case R.id.map_points:

				aMap.clear();
				searchMode = AbstractMapTask.MODE_ALTERNATE;
				locationButton.setVisibility(View.GONE);
				mapPointsLayout.setVisibility(View.GONE);
				if (!resultsShown) {
					// selectedIndex may be past the end of a shorter pointList, e.g. after a locate.
					if (selectedIndex >= 0 && selectedIndex < pointList.size()) {
						LatLng latLng;
						latLng = new LatLng(pointList.get(selectedIndex).latitude / 1E6,
								pointList.get(selectedIndex).longitude / 1E6);
						aMap.addMarker(
								new MarkerOptions().anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory
										.fromResource(R.drawable.location_blue)).position(latLng).snippet(null)
										.title(null)).showInfoWindow();
						try {
							aMap.animateCamera(CameraUpdateFactory.changeLatLng(latLng), 1000, null);
						} catch (Exception e) {

						}
					}
					aMap.invalidate();
					localListPager.removeAllViews();
					pagerAdapter = null;

					// jsonLoca ends with at most one entry, a copy of pointList at selectedIndex;
					// when selectedIndex is out of range it stays empty and the pager shows
					// nothing.
					ArrayList<JsonLocation> jsonLoca = new ArrayList<JsonLocation>();
					jsonLoca.clear();
					for (int i = 0; i < pointList.size(); i++) {
						if (i == selectedIndex) {
							selectedLocation = new JsonLocation();
							selectedLocation.address = pointList.get(i).address;
							selectedLocation.title = pointList.get(i).title;
							selectedLocation.latitude = pointList.get(i).latitude;
							selectedLocation.longitude = pointList.get(i).longitude;
							jsonLoca.add(selectedLocation);
						}
					}
					pagerAdapter = new LocationPagerAdapter(jsonLoca);

					localListPager.setAdapter(pagerAdapter);

					((TextView) findViewById(R.id.title)).setText(LabelUtils.getLabelFromApp(R.string.switch_map_points));
				} else {
					pointList.clear();
					localListPager.removeAllViews();
					if (pagerAdapter != null) {
						pagerAdapter.notifyDataSetChanged();
					}
					// pointSelecting must be set before showLocationMarker so the drawn points
					// become the pager entries.
					pointSelecting = true;
					for (int i = 0; i < pendingLocations.size(); i++) {
						showLocationMarker(pendingLocations.get(i));
					}
				}
				break;
			case R.id.location_button:

				// Reruns the current provider's search with running set; onProgress clears the
				// flag when points arrive.
				locationRequested = true;
				resultsShown = false;
				setMapType(mapType);
				break;

			default:
				break;
		}
	}

	/**
	 * Fills the info-window view with the marker title and with the snippet minus the title text,
	 * e.g. title "AB" and snippet "AB 12" show " 12".
	 */
	public void renderInfoWindow(Marker marker, View container) {
		String title = marker.getTitle();
		TextView titleUi = ((TextView) container.findViewById(R.id.title));
		if (title != null) {
			titleUi.setText(title);
		} else {
			titleUi.setText("");
		}
		String snippet = marker.getSnippet();

		// String.replace throws NullPointerException when title or snippet is null; the catch
		// leaves snippet unchanged, so a null title shows the full snippet and a null snippet
		// shows empty text.
		try {
			snippet = snippet.replace(title, "");
		} catch (Exception ex) {

		}
		TextView snippetUi = ((TextView) container.findViewById(R.id.snippet));
		if (snippet != null) {
			snippetUi.setText(snippet);
		} else {
			snippetUi.setText("");
		}
	}

	/**
	 * 初始化AMap对象
	 */
	private void initMap() {
		// The map is fetched only once.
		if (aMap == null) {
			aMap = mapView.getMap();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	/**
	 * Cancels only the provider tasks that were created.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
		if (baiduSearch != null) {
			baiduSearch.cancel();
		}
		if (tencentSearch != null) {
			tencentSearch.cancel();
		}
		if (gaodeSearch != null) {
			gaodeSearch.cancel();
		}
	}

	/**
	 * Returns loc to the launching activity under the location extra with RESULT_OK and closes the
	 * screen.
	 */
	public void finishWithLocation(JsonLocation loc) {
		Intent i = new Intent();
		i.putExtra("location", loc);
		setResult(RESULT_OK, i);
		finish();
	}

	/**
	 * Pager over the outer pointList field; it keeps no list of its own, so getCount and
	 * instantiateItem always read whatever pointList currently refers to.
	 */
	class LocationPagerAdapter extends PagerAdapter {
		final GeocodeSearchMap map = GeocodeSearchMap.this;

		public LocationPagerAdapter(ArrayList<JsonLocation> pointList2) {
			pointList = pointList2;
		}

		@Override
		public int getCount() {
			return pointList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the inflated view itself as the page key.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view = View.inflate(GeocodeSearchMap.this, R.layout.geosearch_map_local_item, null);
			((TextView) view.findViewById(R.id.text_digital)).setText((position + 1) + LabelUtils.getLabelFromApp(R.string.doudian));
			((TextView) view.findViewById(R.id.text_address)).setText(pointList.get(position).title);
			// Falls back to the title when the address is empty.
			if (!TextUtils.isEmpty(pointList.get(position).address)) {
				((TextView) view.findViewById(R.id.text_digital_address)).setText(pointList.get(position).address);
			} else {
				((TextView) view.findViewById(R.id.text_digital_address)).setText(pointList.get(position).title);
			}

			((TextView) view.findViewById(R.id.text_mark)).setOnClickListener(new PoiItemClickListener(this, position));

			// The page view is added here and removed again in destroyItem.
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}

	/**
	 * Opens the screen for a result; context must be an Activity or the cast throws
	 * ClassCastException, and no title extra is set, so title is null in onCreate.
	 */
	public static void start(Context context, String address, String zipcode, String province, String city,
			String region) {

		Intent intent = new Intent(context, GeocodeSearchMap.class);

		intent.putExtra("zipcode", zipcode);
		intent.putExtra("address", address);
		intent.putExtra("city", city);
		intent.putExtra("province", province);
		intent.putExtra("region", region);
		((Activity) context).startActivityForResult(intent, 34);
	}
}
