/*
 * Hosts the location picker: an AMap 2D map plus one of three location providers, chosen by a
 * stored preference (AMap by default, Baidu or Tencent). The provider held in locator collects
 * candidate locations, a selected id and an accuracy. showSelectedLocation draws the selected
 * candidate and makes it the fixed location, which the confirm, locate and info-window listeners
 * read. Confirming returns the location to the caller, or in fast sign-in mode goes on to
 * RecordEditorActivity using activity types fetched at start-up. Request code 34 carries location
 * picks and 12 the record editor.
 */
package com.quanorel.ingage.app.activity.map;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CircleOptions;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.quanorel.ingage.app.JsonElement.JsonActivityTypes;
import com.quanorel.ingage.app.JsonElement.JsonLocation;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.account_all.RecordEditorActivity;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.util.DebugLog;

public class MapSwitch extends AsyncBaseActivity {
	/**
	 * Provider codes kept in preferences; every switch below handles any value other than 1 or 2
	 * as AMap.
	 */
	private static final int MAP_TYPE_GAODE = 0;
	private static final int MAP_TYPE_BAIDU = MAP_TYPE_GAODE + 1;
	private static final int MAP_TYPE_TENCENT = MAP_TYPE_BAIDU + 1;
	/**
	 * Used both as the preferences file name and as the key inside it.
	 */
	private static final String SELECT_MAP_PREF = "select_map";
	/**
	 * The info window view most recently built by MapInfoWindowAdapter; its background is cleared
	 * when it is replaced, on a location result and when the activity ends.
	 */
	View infoWindowView;
	ImageView mapIcon;

	/**
	 * Current provider; initLocator assigns it during onCreate, so later handlers read it without
	 * a null check.
	 */
	LocationFetcher locator;
	AMap aMap;
	private MapView mapView;
	private int mapType;
	/**
	 * Read once from the "fast_sign_in" extra; it decides whether confirming finishes the activity
	 * or opens the record editor.
	 */
	private boolean fastSignIn;
	Dialog mapDialog;
	/**
	 * Filled by ActivityTypesCallback when the start-up request succeeds, and null until then.
	 */
	JsonActivityTypes activityTypes;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_map_switch);
		// Looked up before initLocator runs, because initLocator sets this icon for the chosen
		// provider.
		mapIcon = (ImageView) findViewById(R.id.map_icon);
		// mapType must be read before initLocator, which picks the provider from it; it is 0
		// (AMap) when nothing is stored.
		mapType = getSharedPreferences(SELECT_MAP_PREF, Context.MODE_PRIVATE).getInt(SELECT_MAP_PREF, 0);
		TextView tv = (TextView) findViewById(R.id.cancel);
		tv.setText(LabelUtils.getTemplateString(this, R.string.cancel));
		tv.setOnClickListener(new MapSwitchBackListener(this));
		tv.setVisibility(View.VISIBLE);
		findViewById(R.id.back).setVisibility(View.GONE);
		mapView = (MapView) findViewById(R.id.map_view);
		// The MapView gets each lifecycle call forwarded, here and in the overrides below, and
		// onCreate must come before getMap.
		mapView.onCreate(savedInstanceState);
		fastSignIn = getIntent().getBooleanExtra("fast_sign_in", false);
		aMap = mapView.getMap();
		aMap.setOnMarkerClickListener(new MapSwitchMarkerClickListener(this));
		new MapClickListener(this);
		aMap.setInfoWindowAdapter(new MapInfoWindowAdapter(this));
		// Starts at zoom 4; showSelectedLocation zooms in to 18 once a location is chosen.
		aMap.animateCamera(CameraUpdateFactory.zoomTo(4.0f), 1000, null);

		// 初始化定位
		initLocator();
		findViewById(R.id.location_button).setOnClickListener(new LocateClickListener(this));
		findViewById(R.id.switch_button).setOnClickListener(new SwitchClickListener(this));
		// 获取活动类型
		Url url = new Url("/mobile/activity-record-new/types.action");
		ResponseHandler<JsonActivityTypes> handler = new ResponseHandler<JsonActivityTypes>(JsonActivityTypes.class);
		Request request = new Request(url, handler, UserPrefs.loadUser().getUid(), 2);
		IpcResultTask task = new IpcResultTask(request);
		startAsync(R.string.waiting, task, new ActivityTypesCallback(this, this));

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		locator.stopLocating();
		if (aMap != null) {
			aMap.setInfoWindowAdapter(null);
			aMap.clear();
		}
		if (mapView != null) {
			mapView.onDestroy();
		}
		if (infoWindowView != null) {
			infoWindowView.setBackgroundDrawable(null);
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

	public void showSelectedLocation() {
		// Does nothing until the provider has produced a candidate list.
		if (locator.locations != null) {
			((TextView) (findViewById(R.id.title))).setText(LabelUtils.getTemplateString(this,
					R.string.choose_current_location));
			TextView tv = (TextView) findViewById(R.id.confirm);
			tv.setVisibility(View.VISIBLE);
			tv.setOnClickListener(new ConfirmClickListener(this));
			// Clearing removes the previous marker and accuracy circle. If no candidate matches
			// selectedId, the map stays empty and fixedLocation is unchanged.
			aMap.clear();// 清理经过定位点的地图
			aMap.animateCamera(CameraUpdateFactory.zoomTo(18.0f), 1000, null);
			for (int i = 0; i < locator.locations.size(); i++) {
				JsonLocation loc = locator.locations.get(i);
				// Only the first candidate whose id equals selectedId is drawn, since the loop
				// breaks after it.
				if (loc.id.equals(locator.selectedId)) {

					LatLng latLng = new LatLng(loc.latitude / 1E6, loc.longitude / 1E6);
					// The title joins the location name and the accuracy label, whose {replace1}
					// placeholder gets the accuracy truncated to an integer (35.7 becomes 35).
					// showInfoWindow opens the window at once through MapInfoWindowAdapter.
					aMap.addMarker(new MarkerOptions()
							.anchor(0.5f, 0.5f)
							.icon(BitmapDescriptorFactory.defaultMarker(0.0f))
							.position(latLng)
							.snippet(loc.address)
							.title(loc.name
									+ LabelUtils.getLabelFromApp(R.string.accuracy).replace("{replace1}",
											"" + (int) (locator.accuracy)))).showInfoWindow();

					aMap.animateCamera(CameraUpdateFactory.changeLatLng(latLng), 1000, null);
					// This is the value that the confirm, locate and info-window listeners read.
					locator.fixedLocation = loc;
					CircleOptions circleOptions = new CircleOptions();
					circleOptions.center(latLng);
					circleOptions.fillColor(Color.parseColor("#335092bd"));
					circleOptions.strokeColor(Color.parseColor("#FF5092bd"));
					circleOptions.strokeWidth(1);
					// The radius is the provider's accuracy value, the same number shown in the
					// marker title.
					circleOptions.radius(locator.accuracy);
					mapView.getMap().addCircle(circleOptions);
					break;
				}
			}
		}
	}

	public void showMapDialog() {
		try {
			// The dialog and its click listeners are built only once and then reused.
			if (mapDialog == null) {
				mapDialog = new Dialog(this, R.style.dialogNoBack);
				mapDialog.setContentView(R.layout.map_switch_dialog);
				View dialogView = mapDialog.findViewById(R.id.dialog);
				LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) dialogView.getLayoutParams();
				Display d = getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
				int width = d.getWidth();
				// The width is the screen width minus a tenth, with integer division: 1080 gives
				// 1080 - 108 = 972, and 1085 gives 1085 - 108 = 977.
				p.width = (width - width / 10);
				dialogView.setLayoutParams(p);

				final ImageView gaode = (ImageView) mapDialog.findViewById(R.id.gaode_map);
				final ImageView baidu = (ImageView) mapDialog.findViewById(R.id.baidu_map);
				final ImageView tenxun = (ImageView) mapDialog.findViewById(R.id.tenxun_map);
				// Arguments go in the Baidu, AMap, Tencent order of the listener's constructor.
				mapDialog.setOnDismissListener(new MapDismissListener(this, baidu, gaode, tenxun));
				switch (mapType) {
					case MAP_TYPE_BAIDU:
						baidu.setBackgroundResource(R.drawable.map_button_back_blue);
						gaode.setBackgroundDrawable(null);
						tenxun.setBackgroundDrawable(null);
						break;
					case MAP_TYPE_TENCENT:
						tenxun.setBackgroundResource(R.drawable.map_button_back_blue);
						baidu.setBackgroundDrawable(null);
						gaode.setBackgroundDrawable(null);
						break;
					default:
						gaode.setBackgroundResource(R.drawable.map_button_back_blue);
						baidu.setBackgroundDrawable(null);
						tenxun.setBackgroundDrawable(null);

				}
				gaode.setOnClickListener(new MapTypeGaodeListener(this, gaode, baidu, tenxun));
				baidu.setOnClickListener(new MapTypeBaiduListener(this, baidu, gaode, tenxun));
				tenxun.setOnClickListener(new MapTypeTencentListener(this, tenxun, baidu, gaode));

			}
			final ImageView gaode = (ImageView) mapDialog.findViewById(R.id.gaode_map);
			final ImageView baidu = (ImageView) mapDialog.findViewById(R.id.baidu_map);
			final ImageView tenxun = (ImageView) mapDialog.findViewById(R.id.tenxun_map);
			// The highlight is set again on every show because MapDismissListener clears all three
			// backgrounds when the dialog closes.
			switch (mapType) {
				case MAP_TYPE_BAIDU:
					baidu.setBackgroundResource(R.drawable.map_button_back_blue);
					gaode.setBackgroundDrawable(null);
					tenxun.setBackgroundDrawable(null);
					break;
				case MAP_TYPE_TENCENT:
					tenxun.setBackgroundResource(R.drawable.map_button_back_blue);
					baidu.setBackgroundDrawable(null);
					gaode.setBackgroundDrawable(null);
					break;
				default:
					gaode.setBackgroundResource(R.drawable.map_button_back_blue);
					baidu.setBackgroundDrawable(null);
					tenxun.setBackgroundDrawable(null);

			}
			// Any exception while building or showing the dialog is swallowed, so the tap then has
			// no visible effect.
			mapDialog.show();
		} catch (Exception e) {
		}
	}

	public void setMapType(int type) {
		mapType = type;
		// commit writes the choice synchronously, so the next onCreate starts with the same
		// provider.
		getSharedPreferences(SELECT_MAP_PREF, Context.MODE_PRIVATE).edit().putInt(SELECT_MAP_PREF, mapType).commit();
		// Restarts locating with the provider for the new type; initLocator stops the old provider
		// first.
		initLocator();
	}

	public void fillInfoWindow(Marker marker, View infoWindow) {
		String title = marker.getTitle();
		TextView titleUi = ((TextView) infoWindow.findViewById(R.id.title));
		if (title != null) {
			titleUi.setText(title);
		} else {
			titleUi.setText("");
		}
		String snippet = marker.getSnippet();
		try {
			// Removes the title from the snippet: title "Cafe" and snippet "Cafe, Main St" leave
			// ", Main St". A null title or snippet throws, which is caught and leaves the snippet
			// unchanged.
			snippet = snippet.replace(title, "");
		} catch (Exception ignored) {
		}

		TextView snippetUi = ((TextView) infoWindow.findViewById(R.id.snippet));
		if (snippet != null) {
			snippetUi.setText(snippet);
		} else {
			snippetUi.setText("");
		}

	}

	// 监测GPS或网络定位是否打开
	public static final boolean isGpsEnabled(Context context) {
		try {
			// Returns true when either the GPS or the network provider is on; any exception yields
			// false.
			LocationManager locationManager = ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
			boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
			boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
			if (gpsEnabled || networkEnabled) {
				return true;
			}
		} catch (Exception e) {
		}
		return false;
	}

	public static final boolean openLocationSettings(Context context) {
		// Reports only whether startActivity returned without throwing, not whether the user
		// turned anything on.
		boolean ifOpenSuccess = false;
		Intent intent;
		try {
			intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
			context.startActivity(intent);
			ifOpenSuccess = true;
		} catch (Exception e) {
		}
		return ifOpenSuccess;
	}

	/**
	 * context must be an Activity, because it is cast to start the picker for a result under
	 * request code 34. from becomes the "id" extra, which initLocator hands to the provider as its
	 * source id.
	 */
	public static void startMapSelection(Context context, String from, JsonLocation location) {
		if (!isGpsEnabled(context)) { // 地图使用需要打开GPS，当前GPS状态为关闭
			// With both providers off, the picker is not started directly; a two-button dialog
			// with the gps_open and cancel labels is shown instead.
			UiHelper.showTwoButtonCallbackDialog(context, LabelUtils.getLabelFromApp(R.string.dialog_hint),
					LabelUtils.getLabelFromApp(R.string.gps_hint), LabelUtils.getLabelFromApp(R.string.gps_open),
					LabelUtils.getLabelFromApp(R.string.cancel), new MapSwitchLaunchListener(context, from, location),
					new LocationSettingsClickListener(context));

		} else {
			Intent intent = new Intent(context, MapSwitch.class);
			intent.putExtra("id", from);
			intent.putExtra("location_got", location);
			((Activity) context).startActivityForResult(intent, 34);

		}

	}

	/**
	 * Same gate as startMapSelection, but the picker starts in fast sign-in mode with no "id" or
	 * prior-location extras.
	 */
	public static void startFastSignIn(Context context, boolean fastSignIn) {
		if (!isGpsEnabled(context)) { // 地图使用需要打开GPS，当前GPS状态为关闭
			UiHelper.showTwoButtonCallbackDialog(context, LabelUtils.getLabelFromApp(R.string.dialog_hint),
					LabelUtils.getLabelFromApp(R.string.gps_hint), LabelUtils.getLabelFromApp(R.string.gps_open),
					LabelUtils.getLabelFromApp(R.string.cancel), new FastSignInListener(context, fastSignIn),
					new FastSignLocationSettingsClickListener(context));
		} else {
			Intent intent = new Intent(context, MapSwitch.class);
			intent.putExtra("fast_sign_in", fastSignIn);
			((Activity) context).startActivityForResult(intent, 34);

		}

	}

	/**
	 * The result always carries the chosen location and the full candidate list. In fast sign-in
	 * mode this method does not finish; it goes on to the record editor, whose return under
	 * request code 12 finishes the activity.
	 */
	public void finishWithLocation(JsonLocation location) {
		Intent data = new Intent();
		data.putExtra("location", location);
		data.putExtra("values", locator.locations);
		setResult(RESULT_OK, data);
		if (fastSignIn) {
			requestActivityTypes();
		} else {
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 12 is the record editor; the picker closes whatever the result code.
		if (requestCode == 12) {
			this.finish();
		} else if (requestCode == 34 && resultCode == RESULT_OK) {
			if (infoWindowView != null) {
				infoWindowView.setBackgroundDrawable(null);
			}
			// A location picked under request code 34 becomes both the fixed and the selected
			// location and is drawn again.
			locator.fixedLocation = data.getParcelableExtra("location");
			if (locator.fixedLocation != null) {
				locator.selectedId = locator.fixedLocation.id;
				showSelectedLocation();
			}
		}
	}

	/**
	 * Launches the record editor for the first type whose category passes isSignInCategory.
	 * typeCategories, typeKeys and typeStrings are parallel arrays read at the same index. If the
	 * types are missing or no category matches, nothing is launched.
	 */
	public void startRecordEditor(JsonActivityTypes mTypes) {
		if (mTypes != null && mTypes.typeCategories != null) {
			for (int i = 0; i < mTypes.typeCategories.length; i++) {
				final String mCategory = mTypes.typeCategories[i];
				final String mId = mTypes.typeKeys[i];
				final String mName = mTypes.typeStrings[i];
				if (RecordEditorActivity.isSignInCategory(mCategory)) {
					Intent intent = new Intent(this, RecordEditorActivity.class);
					intent.putExtra("title",
							LabelUtils.getTemplateString(this, R.string.add) + mName);
					intent.putExtra("activityTypeId", mId + "");
					intent.putExtra("categoryId", mCategory + "");
					intent.putExtra("location", locator.fixedLocation);
					intent.putExtra("values", locator.locations);
					intent.putExtra("location_got", locator.location);
					// Request code 12 lets onActivityResult close this picker when the editor
					// returns; the return stops after the first match.
					startActivityForResult(intent, 12);
					return;
				}
			}
		}
	}

	/**
	 * Uses the list cached at start-up when present; otherwise repeats the start-up request with
	 * MapSwitchTypesCallback as the handler.
	 */
	public void requestActivityTypes() {
		if (activityTypes != null) {
			startRecordEditor(activityTypes);
		} else {
			Url url = new Url("/mobile/activity-record-new/types.action");
			ResponseHandler<JsonActivityTypes> handler = new ResponseHandler<JsonActivityTypes>(JsonActivityTypes.class);
			Request request = new Request(url, handler, UserPrefs.loadUser().getUid(), 2);
			IpcResultTask task = new IpcResultTask(request);
			startAsync(R.string.waiting, task, new MapSwitchTypesCallback(this, this));
		}
	}

	private void initLocator() {
		int res = 0;
		try {
			// Reads the mock-location setting with 0 as the default; a read failure is logged and
			// also leaves 0.
			res = Settings.Secure.getInt(getContentResolver(), "mock_location",0);
		} catch (Exception e) {
			DebugLog.logError("location_mock_status", "调取失败");
		}
		// With mock locations on, a warning dialog is shown, but locating still starts below.
		if (res == 1) {
			UiHelper.showTwoButtonCallbackDialog(this, LabelUtils.getTemplateString(this, R.string.dialog_hint),
					LabelUtils.getTemplateString(this, R.string.shut_down_mock_location), LabelUtils.getTemplateString(this,
							R.string.dialog_confirm), LabelUtils.getTemplateString(this, R.string.cancel),
					new MapSwitchCancelListener(this), new DeveloperSettingsListener(this));
		}
		// The caller's "id" extra becomes the provider's source id; it is null for fast sign-in
		// launches, which set no "id".
		final String from = getIntent().getStringExtra("id");
		if (locator != null) {
			// The previous provider is stopped before it is replaced when the map type changes.
			locator.stopLocating();
		}
		switch (mapType) {
			case MAP_TYPE_BAIDU:
				locator = new BaiduLocationProvider(this, from);
				mapIcon.setImageResource(R.drawable.map_baidu_small);
				break;
			case MAP_TYPE_TENCENT:
				locator = new TencentLocationProvider(this, from);
				mapIcon.setImageResource(R.drawable.map_tenxun_small);
				break;
			default:
				locator = new AMapLocationProvider(MapSwitch.this, from);
				mapIcon.setImageResource(R.drawable.map_gaode_small);

		}
		// The title shows the getting-location text until showSelectedLocation replaces it.
		locator.startLocating();
		((TextView) findViewById(R.id.title)).setText(LabelUtils.getTemplateString(this, R.string.getting_location));
	}
}
