/*
 * Activity that lets the user pick a sign-in location on an AMap 2D map. The provider (AMap, Baidu
 * or Tencent) comes from a value kept in shared preferences, and initProvider creates and starts
 * it. refreshMap then reads the locator's locations, id and accuracy to draw one marker with an
 * accuracy circle and to fill the candidate list. Tapping a row returns that location as the
 * result. In fast sign-in mode, finishWithLocation first loads activity types and opens
 * RecordEditorActivity. Its return on request code 12 finishes this activity. The static launchers
 * check that a GPS or network provider is on before starting this screen with request code 34.
 */
package com.quanorel.ingage.app.activity.quickSign;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CircleOptions;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonActivityTypes;
import com.quanorel.ingage.app.JsonElement.JsonLocation;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.account_all.RecordEditorActivity;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.util.DebugLog;

import java.util.ArrayList;

public class QuickSignMapSwicth extends AsyncBaseActivity {
	/**
	 * Values stored under SELECT_MAP_PREF. Any other stored value falls into the default AMap
	 * branch in initProvider and showMapSwitchDialog.
	 */
	private static final int MAP_GAODE = 0;
	private static final int MAP_BAIDU = 1;
	private static final int MAP_TENCENT = 2;

	AMap aMap;
	private MapView mapView;
	ImageView mapIcon;
	public ListView locationList;

	/**
	 * After the first refreshMap this refers to the same list object as locator.locations.
	 */
	ArrayList<JsonLocation> locations = new ArrayList<JsonLocation>();
	LocationAdapter adapter;
	View background;
	/**
	 * Preset location from the "location" extra. When present with nonzero coordinates, its id
	 * overrides locator.id, marks the matching row and feeds the header text.
	 */
	JsonLocation location;
	LocationProvider locator;
	public View currentLocationView;
	public TextView addressView;
	/**
	 * Stays false through the first refreshMap, so the current-location header is only added from
	 * the second refresh on.
	 */
	boolean firstLoad = false;
	Dialog switchDialog;

	JsonActivityTypes activityTypes;

	// 保存地图类型的标识
	private static final String SELECT_MAP_PREF = "select_map";

	// 当前选中的地图类型
	private int mapType;
	// 当前选择点的位置
	JsonLocation selectedLocation;

	// 快速签到
	private boolean fastSignIn;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_quick_sign_map_switch);
		// May be null, which leaves locator.locations untouched and skips the initial refreshMap
		// below.
		location = getIntent().getParcelableExtra("location");
		mapIcon = (ImageView) findViewById(R.id.map_icon);
		SharedPreferences sharedPrefs = this.getSharedPreferences(SELECT_MAP_PREF, Activity.MODE_PRIVATE);

		// 初始化地图类型
		mapType = sharedPrefs.getInt(SELECT_MAP_PREF, MAP_GAODE);

		locationList = (ListView) findViewById(R.id.location_list);

		TextView cancelView = (TextView) findViewById(R.id.cancel);
		cancelView.setText(LabelUtils.getTemplateString(QuickSignMapSwicth.this, R.string.cancel));
		cancelView.setVisibility(View.GONE);
		findViewById(R.id.back).setVisibility(View.VISIBLE);
		findViewById(R.id.back).setOnClickListener(new MapFinishClickListener(this));
		mapView = (MapView) findViewById(R.id.map_view);
		// MapView needs the saved state before getMap is called, and the lifecycle methods below
		// forward in the same way.
		mapView.onCreate(savedInstanceState);
		fastSignIn = getIntent().getBooleanExtra("fast_sign_in", false);
		aMap = mapView.getMap();
		aMap.setOnMarkerClickListener(new MarkerClickListener(this));
		new MapClickListener(this);
		aMap.setInfoWindowAdapter(new MarkerInfoWindowAdapter(this));
		// Starts at zoom level 4 over 1000 ms. refreshMap later zooms to 18 once locations exist.
		aMap.animateCamera(CameraUpdateFactory.zoomTo(4), 1000, null);

		initProvider();

		adapter = new LocationAdapter(this, R.layout.new_list_header, locations);
		// State 1 is the same state refreshMap picks when a preset location exists but no
		// candidates came back.
		adapter.setState(1);
		locationList.setAdapter(adapter);
		currentLocationView = View.inflate(this, R.layout.layout_map_current_location, null);
		((TextView) currentLocationView.findViewById(R.id.name))
				.setText(LabelUtils.getLabelFromApp(R.string.map_select_current_location));
		addressView = (TextView) currentLocationView.findViewById(R.id.address);
		currentLocationView.setOnClickListener(new CurrentLocationClickListener(this));

		if (location != null) {
			// Sharing this activity's list lets refreshMap's null check pass right away for a
			// preset location.
			locator.locations = locations;
			refreshMap();
		}

		findViewById(R.id.location_button).setOnClickListener(new LocationButtonClickListener(this));
		findViewById(R.id.switch_button).setOnClickListener(new SwitchButtonClickListener(this));
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		// locator is set by initProvider during onCreate and is released before the map is
		// cleared.
		locator.release();
		if (aMap != null) {
			aMap.setInfoWindowAdapter(null);
			aMap.clear();
		}
		if (mapView != null) {
			mapView.onDestroy();
		}
		if (background != null) {
			background.setBackgroundDrawable(null);
		}
		super.onDestroy();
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

	/**
	 * Draws only the first location whose id equals locator.id, and that one becomes
	 * locator.selectedLocation. The list state then follows the row count: state 0 for more than
	 * 20 rows; state 1 for zero rows with a preset location; state 3 for zero rows without one,
	 * with the header removed; state 2 otherwise.
	 */
	public void refreshMap() {
		if (locator.locations != null) {
			((TextView) findViewById(R.id.title)).setText(LabelUtils.getTemplateString(this,
					R.string.choose_current_location));
			((TextView) findViewById(R.id.confirm)).setVisibility(View.GONE);
			aMap.clear();
			aMap.animateCamera(CameraUpdateFactory.zoomTo(18), 1000, null);
			for (int i = 0; i < locator.locations.size(); i++) {
				JsonLocation item = locator.locations.get(i);
				if (item.id.equals(locator.id)) {
					// Converts micro-degrees back to degrees, for example 120500000 gives 120.5.
					LatLng latLng = new LatLng(item.latitude / 1000000.0, item.longitude / 1000000.0);
					MarkerOptions markOpt = new MarkerOptions();
					// The title appends the accuracy label with {replace1} replaced by the
					// truncated radius, so an accuracy of 35.7 shows as 35.
					markOpt.icon(BitmapDescriptorFactory.defaultMarker(0)).position(latLng).snippet(item.address)
							.title(item.name + LabelUtils.getLabelFromApp(R.string.accuracy).replace("{replace1}", "" + (int) locator.accuracy))
							.anchor(0.5f, 0.5f);
					Marker marker = aMap.addMarker(markOpt);
					marker.showInfoWindow();

					// The camera moves to the marker after the zoom to 18 has been requested.
					aMap.animateCamera(CameraUpdateFactory.changeLatLng(latLng), 1000, null);
					locator.selectedLocation = item;

					CircleOptions circleOptions = new CircleOptions();
					circleOptions.center(latLng);
					circleOptions.fillColor(Color.parseColor("#335092bd"));
					circleOptions.strokeColor(Color.parseColor("#FF5092bd"));
					circleOptions.strokeWidth(1);
					// The circle radius is the provider's reported accuracy, so the circle grows
					// with uncertainty.
					circleOptions.radius(locator.accuracy);

					mapView.getMap().addCircle(circleOptions);
					// Stops after the first match, so duplicate ids never add a second marker.
					break;
				}
			}

			// Runs after the drawing loop, so the preset id only decides the marker on later
			// refreshes.
			if (location != null && location.latitude != 0 && location.longitude != 0) {
				locator.id = location.id;
			}
			locations = locator.locations;
			adapter.setItems(locations);
			if (firstLoad) {
				locationList.removeHeaderView(currentLocationView); // 先移除，防止重复添加。
				showHeader();
			} else {
				firstLoad = true;
			}
			// Twenty is the page size checked here: more than 20 rows gives state 0, and 20 or
			// fewer uses the empty and non-empty checks below.
			if (locations.size() > 20) {
				adapter.setState(0);
			} else {
				if (location != null && locations.size() == 0) {
					adapter.setState(1);
				} else {
					if (locations.size() == 0) {
						locationList.removeHeaderView(currentLocationView); // 先移除，防止重复添加。
						adapter.setState(3);
					} else {
						adapter.setState(2);
					}
				}
			}
		}
	}

	/**
	 * 设置列表的头部，显示当前定点的位置。
	 */
	public void showHeader() {
		// The preset location is used only if address, name and both coordinates are nonzero or
		// non-empty. Otherwise the first row's address is used. With no rows the previous text
		// stays, and the header is still added.
		if (location != null && !TextUtils.isEmpty(location.address) && !TextUtils.isEmpty(location.name)
				&& location.latitude != 0 && location.longitude != 0) {
			addressView.setText(LabelUtils.getLabelFromApp(R.string.map_select_current_location) + "："+"("+location.address+")");
		} else {
			if (locations.size() != 0) {
				addressView.setText(LabelUtils.getLabelFromApp(R.string.map_select_current_location) + "：("+ locations.get(0).address+")");
			}
		}
		locationList.addHeaderView(currentLocationView);
	}

	/**
	 * The dialog is built once and reused. The highlight is re-applied on every show because
	 * mapType may have changed since the dialog was built. Any exception stops the dialog from
	 * showing without further effect.
	 */
	public void showMapSwitchDialog() {
		try {
			if (switchDialog == null) {
				switchDialog = new Dialog(this, R.style.dialogNoBack);
				switchDialog.setContentView(R.layout.map_switch_dialog);
				View dialogView = switchDialog.findViewById(R.id.dialog);
				LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) dialogView.getLayoutParams();
				// The dialog takes 90% of the display width: a 1080 px display gives a margin of
				// 108 and a width of 972.
				int widthMargin = getWindowManager().getDefaultDisplay().getWidth() / 10;

				linearParams.width = getWindowManager().getDefaultDisplay().getWidth() - widthMargin;
				dialogView.setLayoutParams(linearParams);

				ImageView gaodeView = (ImageView) switchDialog.findViewById(R.id.gaode_map);
				ImageView baiduView = (ImageView) switchDialog.findViewById(R.id.baidu_map);
				ImageView tencentView = (ImageView) switchDialog.findViewById(R.id.tenxun_map);
				switchDialog.setOnDismissListener(new SwitchDismissListener(this, baiduView, gaodeView, tencentView));
				switch (mapType) {

				case MAP_BAIDU:
					baiduView.setBackgroundResource(R.drawable.map_button_back_blue);
					gaodeView.setBackgroundDrawable(null);
					tencentView.setBackgroundDrawable(null);
					break;
				case MAP_TENCENT:
					tencentView.setBackgroundResource(R.drawable.map_button_back_blue);
					baiduView.setBackgroundDrawable(null);
					gaodeView.setBackgroundDrawable(null);
					break;
				default:
					gaodeView.setBackgroundResource(R.drawable.map_button_back_blue);
					baiduView.setBackgroundDrawable(null);
					tencentView.setBackgroundDrawable(null);
					break;
				}
				gaodeView.setOnClickListener(new MapTypeGaodeListener(this, gaodeView, baiduView, tencentView));
				baiduView.setOnClickListener(new MapTypeBaiduListener(this, baiduView, gaodeView, tencentView));
				tencentView.setOnClickListener(new MapTypeTencentListener(this, tencentView, baiduView, gaodeView));
			}
			// The views are looked up again because the locals above exist only inside the
			// creation block.
			ImageView gaodeView = (ImageView) switchDialog.findViewById(R.id.gaode_map);
			ImageView baiduView = (ImageView) switchDialog.findViewById(R.id.baidu_map);
			ImageView tencentView = (ImageView) switchDialog.findViewById(R.id.tenxun_map);
			switch (mapType) {

			case MAP_BAIDU:
				baiduView.setBackgroundResource(R.drawable.map_button_back_blue);
				gaodeView.setBackgroundDrawable(null);
				tencentView.setBackgroundDrawable(null);
				break;
			case MAP_TENCENT:
				tencentView.setBackgroundResource(R.drawable.map_button_back_blue);
				baiduView.setBackgroundDrawable(null);
				gaodeView.setBackgroundDrawable(null);
				break;
			default:
				gaodeView.setBackgroundResource(R.drawable.map_button_back_blue);
				baiduView.setBackgroundDrawable(null);
				tencentView.setBackgroundDrawable(null);
				break;
			}
			switchDialog.show();
		} catch (Exception e) {

		}
	}

	/**
	 * commit writes the choice before initProvider releases the current locator and starts one for
	 * the new type.
	 */
	public void setMapType(int type) {
		mapType = type;
		getSharedPreferences(SELECT_MAP_PREF, Activity.MODE_PRIVATE).edit()
				.putInt(SELECT_MAP_PREF, mapType).commit();
		initProvider();
	}

	/**
	 * With a preset location, its address becomes the title for every marker. Every occurrence of
	 * the title is then removed from the snippet, so snippet "12 Park Rd, Park" with title "Park"
	 * gives "12  Rd, ". A null snippet or title makes replace throw, and the exception is ignored.
	 * A null snippet then shows as an empty string.
	 */
	public void fillInfoWindow(Marker marker, View v) {
		String title = "";
		if (location != null) {
			title = location.address;
		} else {
			title = marker.getTitle();
		}
		TextView titleText = ((TextView) v.findViewById(R.id.title));
		if (title != null) {
			titleText.setText(title);
		} else {
			titleText.setText("");
		}
		String snippet = marker.getSnippet();
		try {
			snippet = snippet.replace(title, "");
		} catch (Exception e) {
		}
		TextView snippetUi = ((TextView) v.findViewById(R.id.snippet));
		if (snippet != null) {
			snippetUi.setText(snippet);
		} else {
			snippetUi.setText("");
		}
	}

	/**
	 * Returns true if either the GPS or the network provider is on. Any exception, including a
	 * missing service, yields false.
	 */
	public static final boolean isLocationEnabled(Context context) {
		boolean enable = false;
		try {
			LocationManager locationManager = ((LocationManager) context.getSystemService(LOCATION_SERVICE));
			boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
			boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
			enable = gps || network;
		} catch (Exception ex) {
		}
		return enable;
	}

	/**
	 * Returns false when the settings screen cannot be started.
	 */
	public static final boolean openLocationSettings(Context context) {
		boolean success = false;
		try {
			Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
			context.startActivity(intent);
			success = true;
		} catch (Exception e) {
		}
		return success;
	}

	/**
	 * context must be an Activity because it is cast for startActivityForResult. When location is
	 * off, a two-button dialog is shown instead of starting the screen.
	 */
	public static void launchWithId(Context context, String id, JsonLocation location) {
		if (!isLocationEnabled(context)) {
			UiHelper.showTwoButtonCallbackDialog(context, LabelUtils.getLabelFromApp(R.string.dialog_hint),
					LabelUtils.getLabelFromApp(R.string.gps_hint), LabelUtils.getLabelFromApp(R.string.gps_open),
					LabelUtils.getLabelFromApp(R.string.cancel), new OpenMapListener(
							context, id, location), new LocationSettingsClickListener(context));
		} else {
			Intent intent = new Intent(context, QuickSignMapSwicth.class);
			intent.putExtra("id", id);
			// Stored under "location_got". onCreate fills its preset location from the "location"
			// key.
			intent.putExtra("location_got", location);
			((Activity) context).startActivityForResult(intent, 34);
		}
	}

	/**
	 * Same location check as launchWithId. The fast sign-in flag decides whether
	 * finishWithLocation finishes directly or goes on to the record editor.
	 */
	public static void launch(Context context, boolean fastSignIn) {
		if (!isLocationEnabled(context)) {
			UiHelper.showTwoButtonCallbackDialog(context, LabelUtils.getLabelFromApp(R.string.dialog_hint),
					LabelUtils.getLabelFromApp(R.string.gps_hint), LabelUtils.getLabelFromApp(R.string.gps_open),
					LabelUtils.getLabelFromApp(R.string.cancel),
					new FastSignMapClickListener(context, fastSignIn), new FastSignLocationSettingsClickListener(
							context));
		} else {
			Intent intent = new Intent(context, QuickSignMapSwicth.class);
			intent.putExtra("fast_sign_in", fastSignIn);
			((Activity) context).startActivityForResult(intent, 34);
		}
	}

	/**
	 * Each row inflates a new item view and keeps a LocationViewHolder as its tag, which
	 * bindItemView reuses for every later bind.
	 */
	class LocationAdapter extends ListStateAdapter<JsonLocation> {

		public LocationAdapter(Context context, int layoutResource, ArrayList<JsonLocation> items) {
			super(context, layoutResource, items);
		}

		@Override
		protected View createItemView(int position, JsonLocation item, ViewGroup parent, boolean edit) {
			View view = View.inflate(QuickSignMapSwicth.this, R.layout.layout_map_list_item , null);
			LocationViewHolder holder = new LocationViewHolder(view);
			view.setTag(holder);
			return view;
		}

		@Override
		protected void bindItemView(int position, JsonLocation item, View view, boolean edit) {
			LocationViewHolder holder = (LocationViewHolder) view.getTag();
			holder.bind(item);
		}

		@Override
		public String getListName() {
			return null;
		}

		class LocationViewHolder implements View.OnClickListener {
			public TextView nameView;
			public TextView addressView;
			public ImageView selectIcon;
			public JsonLocation location;

			public LocationViewHolder(View view) {
				selectIcon = (ImageView) view.findViewById(R.id.select);
				nameView = (TextView) view.findViewById(R.id.name);
				addressView = (TextView) view.findViewById(R.id.address);
				view.setOnClickListener(this);
			}

			public void bind(JsonLocation item) {
				nameView.setText(item.name);
				addressView.setText(item.address);
				// The check mark appears only when the preset location has nonzero coordinates and
				// the same id as the row.
				if (QuickSignMapSwicth.this.location != null && QuickSignMapSwicth.this.location.latitude != 0
						&& QuickSignMapSwicth.this.location.longitude != 0
						&& item.id.equals(QuickSignMapSwicth.this.location.id)) {
					selectIcon.setVisibility(View.VISIBLE);
				} else {
					selectIcon.setVisibility(View.GONE);
				}
				// Kept so that onClick returns the location bound most recently.
				this.location = item;
			}

			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				// Unlike finishWithLocation, a row tap returns only the location, without the
				// "values" list, and always finishes.
				Intent intent = new Intent();
				intent.putExtra("location", location);
				setResult(Activity.RESULT_OK, intent);
				finish();
			}
		}
	}

	/**
	 * The result is set before branching, so it stands in either mode. In fast sign-in mode the
	 * activity stays open until RecordEditorActivity returns.
	 */
	public void finishWithLocation(JsonLocation location) {
		Intent intent = new Intent();
		intent.putExtra("location", location);
		intent.putExtra("values", locator.locations);
		setResult(Activity.RESULT_OK, intent);
		if (fastSignIn) {
			loadActivityTypes();
		} else {
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The editor's return finishes this activity whatever its result code, and the result set
		// by finishWithLocation is the one delivered.
		if (requestCode == 12) {
			finish();
		} else if (requestCode == 34 && resultCode == Activity.RESULT_OK) {
			if (background != null) {
				background.setBackgroundDrawable(null);
			}

			// Assumes data is non-null on RESULT_OK. A returned location becomes the new
			// selection, and its id drives the redraw.
			locator.selectedLocation = data.getParcelableExtra("location");
			if (locator.selectedLocation != null) {
				locator.id = locator.selectedLocation.id;
				refreshMap();
			}
		}
	}

	/**
	 * Opens the editor for the first category that isSignInCategory accepts. typeKeys and
	 * typeStrings are read at the same index as typeCategories. If no category matches, nothing
	 * opens and the activity stays.
	 */
	public void startRecordEditor(JsonActivityTypes item) {
		if (item != null && item.typeCategories != null) {
			for (int i = 0; i < item.typeCategories.length; i++) {
				String category = item.typeCategories[i];
				String key = item.typeKeys[i];
				String text = item.typeStrings[i];
				if (RecordEditorActivity.isSignInCategory(category)) {
					Intent intent = new Intent(this, RecordEditorActivity.class);
					intent.putExtra("title", LabelUtils.getTemplateString(this, com.quanorel.ingage.app.R.string.add) + text);
					intent.putExtra("activityTypeId", "" + key);
					intent.putExtra("categoryId", "" + category);
					intent.putExtra("location", locator.selectedLocation);
					// Passes the full candidate list and the last raw fix along with the chosen
					// location.
					intent.putExtra("values", locator.locations);
					intent.putExtra("location_got", locator.lastLocation);
					startActivityForResult(intent, 12);
					return;
				}
			}
		}
	}

	/**
	 * Uses the cached types when present. Otherwise it requests them asynchronously while showing
	 * the waiting label, and ActivityTypesCallback receives the response.
	 */
	public void loadActivityTypes() {
		if (activityTypes != null) {
			startRecordEditor(activityTypes);
		} else {
			Url url = new Url("/mobile/activity-record-new/types.action");
			ResponseHandler handler = new ResponseHandler<JsonActivityTypes>(JsonActivityTypes.class);
			Request request = new Request(url, handler, UserPrefs.loadUser().getUid(),
					2);
			startAsync(com.quanorel.ingage.app.R.string.waiting, new IpcResultTask(request),
					new ActivityTypesCallback(this, this));
		}
	}

	/**
	 * Only warns about mock locations: the provider is still created whether the dialog is
	 * accepted or not. Any earlier locator is released before being replaced, which lets
	 * setMapType call this repeatedly.
	 */
	private void initProvider() {		
		// Stays 0 if reading the setting throws, so no warning appears in that case.
		int mockState=0;
		try{
			mockState=Settings.Secure.getInt(getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION,
					0);
		}catch(Exception e){
			DebugLog.logError("location_mock_status", "\ufffd\ufffd\u0221\u02a7\ufffd\ufffd");
		}			
		if (mockState == 1) {	
				UiHelper.showTwoButtonCallbackDialog(QuickSignMapSwicth.this,
						LabelUtils.getTemplateString(QuickSignMapSwicth.this, R.string.dialog_hint),
						LabelUtils.getTemplateString(QuickSignMapSwicth.this, R.string.shut_down_mock_location),
						LabelUtils.getTemplateString(QuickSignMapSwicth.this, R.string.dialog_confirm),
						LabelUtils.getTemplateString(QuickSignMapSwicth.this, R.string.cancel),new ActivityFinishClickListener(this),
						new DevSettingsClickListener(this));				
		} 
		// The "id" extra is what refreshMap matches against each location's id.
		String id = getIntent().getStringExtra("id");
		if(locator!=null){
			locator.release();
		}
		switch (mapType) {
		case MAP_BAIDU:
			locator = new BaiduLocator(this, id);
			mapIcon.setImageResource(R.drawable.map_baidu_small);
			break;
		case MAP_TENCENT:
			locator = new TencentLocator(this, id);
			mapIcon.setImageResource(R.drawable.map_tenxun_small);
			break;
		default:
			locator = new AMapLocator(this, id);
			mapIcon.setImageResource(R.drawable.map_gaode_small);
			break;
		}
		// The title shows the in-progress label until refreshMap replaces it with the
		// choose-location text.
		locator.startWithTimeout();

		((TextView) findViewById(R.id.title)).setText(LabelUtils.getTemplateString(this, R.string.getting_location));
	}
}
