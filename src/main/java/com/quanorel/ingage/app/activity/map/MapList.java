/*
 * Shows a list of candidate locations next to a map and lets the user pick one, which is handed
 * back to the caller as the "location" extra with RESULT_OK. onCreate reads its inputs from intent
 * extras: the location list, a fetched location used as a fallback, the id of the current
 * selection, and a fast-sign-in flag. The inner adapter draws each row and marks the row whose id
 * equals selectedId. Tapping a row updates that id and calls finishWithLocation. In fast-sign-in
 * mode the activity does not finish right away; it requests activity types from the server, and it
 * closes when a child started with request code 12 returns.
 */
package com.quanorel.ingage.app.activity.map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonActivityTypes;
import com.quanorel.ingage.app.JsonElement.JsonLocation;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;

import java.util.ArrayList;

public class MapList extends AsyncBaseActivity {

	int position = 0;

	ListView listView;
	LocationAdapter adapter;
	/**
	 * Backs both the list rows and the marker search; after onCreate it is never null, because a
	 * missing list is replaced by an empty one.
	 */
	ArrayList<JsonLocation> locations;
	JsonLocation gotLocation;

	private MapView mapView;

	private AMap aMap;

	/**
	 * Set only when a fetched location is passed in; coordinates are held scaled by one million,
	 * so a stored latitude of 31230000 becomes 31.23.
	 */
	LatLonPoint centerPoint;

	/**
	 * Matched against each location's id to choose the checked row and the marker; a row click
	 * overwrites it.
	 */
	String selectedId;

	JsonLocation selectedLocation;

	/**
	 * Read from the "fast_sign_in" extra with a default of false; launch never puts this extra, so
	 * activities started through launch always see false.
	 */
	private boolean fastSignIn = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_map_list);

		listView = (ListView) findViewById(R.id.location_list);
		((TextView) findViewById(R.id.title)).setText(LabelUtils.getTemplateString(this, R.string.choose_current_location));
		TextView doneBtn = (TextView) findViewById(R.id.cancel);
		doneBtn.setText(LabelUtils.getTemplateString(this, R.string.cancel));
		doneBtn.setOnClickListener(new MapListCloseListener(this));
		doneBtn.setVisibility(View.VISIBLE);
		findViewById(R.id.back).setVisibility(View.GONE);

		mapView = (MapView) findViewById(R.id.map_view);
		// The MapView has to receive each activity lifecycle call, this one first, together with
		// the state it wrote in onSaveInstanceState.
		mapView.onCreate(savedInstanceState);

		locations = getIntent().getParcelableArrayListExtra("values");
		gotLocation = getIntent().getParcelableExtra("location_got");
		selectedId = getIntent().getStringExtra("id");
        fastSignIn = getIntent().getBooleanExtra("fast_sign_in",false);
        
		aMap = mapView.getMap();
		aMap.setOnMarkerClickListener(new MapListMarkerClickListener(this));
		aMap.setInfoWindowAdapter(new MapListInfoWindowAdapter(this));

		// Turns a missing list into an empty one so that the later size checks, the add and the
		// adapter never see null.
		if (locations == null || locations.isEmpty()) {
			locations = new ArrayList<JsonLocation>();
		}
		// The fetched location becomes the only row when no list came in; for example, with three
		// locations passed it is not added at all.
		if (gotLocation != null) {
			centerPoint = new LatLonPoint(gotLocation.latitude / 1E6, gotLocation.longitude / 1E6);
			if (locations.isEmpty()) {
				locations.add(gotLocation);
			}
		}

		adapter = new LocationAdapter(this, R.layout.new_list_header, locations);
		adapter.setState(2);
		listView.setAdapter(adapter);

		// Runs after the adapter is set, so the marker and the checked row both come from the same
		// selectedId.
		showSelectedMarker();

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Lets the map write its own state into the same bundle that onCreate later passes back to
		// mapView.onCreate.
		mapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		if (mapView != null) {
			mapView.onDestroy();
		}
		locations.clear();
		adapter.execute();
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
	 * Sets up the confirm button. Then, for the first location whose id equals selectedId, it adds
	 * a red marker titled with the name, with the address as its snippet, opens its info window,
	 * pans the camera there over 1000 ms and records that entry as selectedLocation. When no id
	 * matches, no marker is drawn and the camera does not move. A null selectedId matches nothing,
	 * because equals(null) returns false.
	 */
	private void showSelectedMarker() {
		if (locations != null) {
			TextView confirmBtn = (TextView) findViewById(R.id.confirm);
			confirmBtn.setVisibility(View.VISIBLE);
			if(fastSignIn){//如果是快速签到则没有确认
				confirmBtn.setVisibility(View.GONE);
			}else{				
				// TextUtils.isEmpty also treats null as empty, so the delete wording appears only
				// when a non-empty "id" extra was passed.
				if (getIntent().getStringExtra("id") != null && !TextUtils.isEmpty(getIntent().getStringExtra("id"))) {
					confirmBtn.setText(LabelUtils.getTemplateString(this, R.string.delete_the_location));
				} else {
					confirmBtn.setVisibility(View.GONE);
				}
			}

			// The listener is attached whatever visibility the branches above chose.
			confirmBtn.setOnClickListener(new MapListConfirmListener(this));

			// the confirm button ends up hidden in every case
			confirmBtn.setVisibility(View.GONE);

			for (int i = 0; i < locations.size(); i++) {
				JsonLocation location = locations.get(i);
				if (location.id.equals(selectedId)) {
					// Stored coordinates are divided by 1E6 to get degrees; for example, 121470000
					// becomes 121.47.
					LatLng latLng = new LatLng(location.latitude / 1E6, location.longitude / 1E6);
					// 打开浮动框
					Marker selectedMarker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
							.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)).position(latLng)
							.snippet(location.address).title(location.name));
					selectedMarker.showInfoWindow();
					aMap.animateCamera(CameraUpdateFactory.changeLatLng(latLng), 1000, null);
					selectedLocation = location;
					// Only the first matching entry gets a marker; later entries with the same id
					// are ignored.
					break;
				}
			}
		}
	}

	/**
	 * Fills an info window view. The title is set first, then the snippet with the title text
	 * removed: a snippet "Cafe, 5 Main St" with the title "Cafe" shows ", 5 Main St". A null title
	 * or snippet shows as empty text.
	 */
	public void renderInfoWindow(Marker marker, View view) {
		String title = marker.getTitle();
		TextView titleUi = ((TextView) view.findViewById(R.id.title));
		if (title != null) {
			titleUi.setText(title);
		} else {
			titleUi.setText("");
		}
		String snippet = marker.getSnippet();
		// replace throws NullPointerException when the snippet or the title is null. The exception
		// is swallowed and the snippet keeps its value; a null snippet is then shown as empty text
		// below.
		try {
			snippet = snippet.replace(title, "");
		} catch (Exception e) {

		}

		TextView snippetUi = ((TextView) view.findViewById(R.id.snippet));
		if (snippet != null) {
			snippetUi.setText(snippet);
		} else {
			snippetUi.setText("");
		}
	}

	/**
	 * The context is cast to Activity, so it must be one. The result comes back to it under
	 * request code 34, with the chosen location in the "location" extra.
	 */
	public static void launch(Context context, String id, ArrayList<JsonLocation> locations, JsonLocation gotLocation) {
		Intent i = new Intent(context, MapList.class);
		i.putExtra("values", locations);
		i.putExtra("id", id);
		i.putExtra("location_got", gotLocation);
		((Activity) context).startActivityForResult(i, 34);
	}

	/**
	 * Builds one pipe-separated string: a fixed prefix, then i + "0000" for i from 1 to 20. Each
	 * of these entries ends with '|' except the last, so i=1 adds "10000|" and i=20 adds "200000"
	 * with no trailing separator.
	 */
	public static String buildCodeList() {
		String list = "190000|190400|190401|190402|190403|190500|190600|170000|120000|120100|120200|120201|120202|120203|120300|120301|120302|120303|120304|";
		list += "50000|50100|50200|50300|50400|50500|50600|50700|50800|50900|";
		for (int i = 1; i <= 20; i++) {
			if (i < 20) {
				list += (i + "0000|");
			} else {
				list += (i + "0000");
			}
		}
		return list;
	}

	/**
	 * Returns a fixed pipe-separated list of codes, with no trailing separator after the last
	 * entry.
	 */
	public String getLocationCodes() {
		return "10000|10100|10101|10102|10103|10104|10105|10107|10108|10109|10110|10111|"
				+ "10200|10300|10400|10500|10600|10700|10800|10900|10901|11000|"
				+ "20000|20100|20101|20102|20103|20104|20105|20106|20200|20201|20202|20203|"
				+ "20300|20301|20400|20401|20402|20403|20404|20405|20406|20407|20408|"
				+ "20600|20601|20602|20700|20701|20702|20703|20800|20900|20904|20905|"
				+ "21000|21001|21002|21003|21004|21100|21200|21201|21202|21300|"
				+ "21400|21401|21500|21501|21600|21700|21800|21802|21803|21804|21900|"
				+ "22000|22100|22200|22300|22301|22400|22500|22501|22502|"
				+ "30000|30100|30200|30201|30202|30203|30204|30205|30206|"
				+ "30300|30301|30302|30303|30400|30401|30500|30501|30502|"
				+ "30503|30504|30505|30506|30507|30508|30700|30701|30702|30800|"
				+ "30801|30802|30803|30900|31000|31004|31005|31100|31101|31102|"
				+ "31103|31104|31200|31300|31301|31302|31400|31500|31501|31600|31601|31700|31800|31900|"
				+ "31902|31903|31904|32000|32100|32200|32300|32400|32401|32500|32600|32601|32602|"
				+ "40000|40100|40101|40200|40201|"
				+ "50000|50100|50101|50102|50103|50104|50105|50106|50107|50108|50109|50110|50111|50112|50113|50114|50115|50116|50117|50118|50119|50120|50121|50122|50123|"
				+ "50200|50201|50202|50203|50204|50205|50206|50207|50208|50209|50210|50211|50212|50213|50214|50215|50216|50217|"
				+ "50300|50301|50302|50303|50304|50305|50306|50307|50308|50309|50310|50400|50500|50501|50502|50503|50504|50600|50700|50800|50900|"
				+ "60000|60100|60101|60102|60103|60200|60201|60202|60300|60301|60302|60303|60304|60305|60306|60307|60308|60400|60401|60402|60403|60404|60405|60406|60407|60408|60409|60411|60412|60413|60414|60415|60500|60501|60502|"
				+ "60600|60601|60602|60603|60604|60605|60606|60700|60701|60702|60703|60704|60705|60706|60800|60900|60901|60902|60903|60904|60905|60906|60907|61000|"
				+ "61001|61100|61101|61102|61103|61200|61201|61202|61203|61204|61205|61206|61207|61208|61209|61210|61211|61212|61213|61300|61301|61302|61400|61401|"
				+ "70000|70100|70200|70300|70301|70302|70303|70304|70305|70306|70400|70401|70500|70600|70601|70603|70604|70605|70606|70607|70608|70609|70610|70700|70701|70702|70703|70704|70705|70706|"
				+ "70800|70900|71000|71100|71200|71300|71400|71500|71600|71700|71800|71801|71900|71901|71902|71903|"
				+ "80000|80100|80101|80102|80103|80104|80105|80106|80107|80108|80109|80110|80111|80112|80113|80114|80115|80116|80117|80118|80119|80200|80201|80202|80300|"
				+ "80301|80302|80303|80304|80305|80306|80307|80308|80400|80401|80402|80500|80501|80502|80503|80504|80505|80600|80601|80602|80603|"
				+ "90000|90100|90101|90102|90200|90201|90202|90203|90204|90205|90206|90207|90208|90209|90210|90211|90300|90400|90500|90600|90601|90602|90700|90701|90702|"
				+ "100000|100100|100101|100102|100103|100104|100105|100200|100201|"
				+ "110000|110100|110101|110102|110103|110104|110105|110200|110201|110202|110203|110204|110205|110206|110207|110208|"
				+ "120000|120100|120200|120201|120202|120203|120300|120301|120302|120303|120304|"
				+ "130000|130100|130101|130102|130103|130104|130105|130106|130107|130200|130201|130202|130300|"
				+ "130400|130401|130402|130403|130404|130405|130406|130407|130408|130409|130500|130501|130502|130503|130504|130505|130506|"
				+ "130600|130601|130602|130603|130604|130700|130701|130702|130703|"
				+ "140000|140100|140101|140102|140200|140300|140400|140500|140600|140700|140800|140900|141000|141100|141101|141102|141103|141104|141105|141200|141201|141202|141203|141204|141205|141206|141300|141400|141500|"
				+ "150000|150100|150200|150300|150301|150302|150303|150400|150500|150600|150700|150701|150702|150800|150900|150903|150904|150905|150906|151000|"
				+ "160000|160100|160101|160102|160103|160104|160105|160106|160107|160108|160109|160110|160111|160112|160113|160114|160115|160116|160117|160118|160119|160120|160121|160122|160123|"
				+ "160124|160125|160126|160127|160128|160129|160130|160131|160132|160133|160134|160135|160136|160137|160138|160139|160140|160141|160142|160143|160144|160145|160146|160147|160148|"
				+ "160200|160300|160301|160302|160303|160304|160305|160306|160307|160308|160309|160310|160311|160312|160313|160314|160315|160316|160317|160318|160319|160320|160321|160322|160323|"
				+ "160324|160325|160326|160327|160328|160329|160330|160331|160332|160333|160334|160335|160336|160337|160338|160339|160340|160341|160342|160343|160344|160345|160400|160401|160402|160403|160404|160405|160406|160407|160408|"
				+ "160500|160501|160600|"
				+ "170000|170100|170200|170201|170202|170203|170204|170205|170206|170207|170208|170209|170300|170400|170401|170402|170403|170404|170405|170406|170407|170408|"
				+ "180000|180100|180101|180102|180103|180200|180201|180202|180203|180300|180301|180302|180400|180500|"
				+ "190000|190100|190101|190102|190103|190104|190105|190106|190107|190108|190109|190200|190201|190202|190203|190204|190205|"
				+ "190300|190301|190302|190303|190304|190305|190306|190307|190308|190309|190310|190400|190401|190402|190403|190500|190600|"
				+ "200000|200100|200200";

	}

	/**
	 * Each row view carries its ViewHolder in its tag. createItemView builds the holder once per
	 * inflated view, and bindItemView rebinds that same holder to the value for the current
	 * position.
	 */
	class LocationAdapter extends ListStateAdapter<JsonLocation> {
		class ViewHolder implements View.OnClickListener {
			public JsonLocation location;
			public TextView nameView, addressView;
			public ImageView selectIcon;

			public ViewHolder(View view) {
				selectIcon = (ImageView) view.findViewById(R.id.select);
				nameView = (TextView) view.findViewById(R.id.name);
				addressView = (TextView) view.findViewById(R.id.address);
				view.setOnClickListener(this);
			}

			/**
			 * Keeps the bound location so that onClick reports the row as it is now drawn; the
			 * check icon shows only when this location's id equals selectedId.
			 */
			public void bind(JsonLocation location) {
				nameView.setText(location.name);
				addressView.setText(location.address);
				if (location.id.equals(selectedId)) {
					selectIcon.setVisibility(View.VISIBLE);
				} else {
					selectIcon.setVisibility(View.GONE);
				}
				this.location = location;
			}

			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				// selectedId is changed and the list refreshed before finishing, so the check
				// moves to the tapped row, which stays visible in fast-sign-in mode while the
				// request runs.
				selectedId = location.id;
				notifyDataSetChanged();
				finishWithLocation(location);
				selectedLocation = location;
			}

		}

		public LocationAdapter(Context context, int layout, ArrayList<JsonLocation> values) {
			super(context, layout, values);
		}

		@Override
		protected View createItemView(int position, JsonLocation value, ViewGroup parent, boolean needCache) {
			// Each item is inflated from the item layout, not from the layout passed to the
			// constructor, and with no parent, so the holder is attached before the row is
			// returned.
			View view = View.inflate(MapList.this, R.layout.layout_map_list_item, null);
			view.setTag(new ViewHolder(view));
			return view;
		}

		@Override
		protected void bindItemView(int position, JsonLocation value, View view, boolean needCache) {
			ViewHolder holder = (ViewHolder) view.getTag();
			holder.bind(value);
		}

		@Override
		public String getListName() {
			return LabelUtils.getTemplateString(MapList.this, R.string.location);
		}

	}

	/**
	 * The result is set before the branch, so the chosen location is delivered whenever the
	 * activity finishes, including later through the fast-sign-in path.
	 */
	public void finishWithLocation(JsonLocation location) {
		Intent result = new Intent();
		result.putExtra("location", location);
		setResult(RESULT_OK, result);
        if (fastSignIn){
        	requestActivityTypes();
        } else {
        	finish();
        }
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any return from a child started with request code 12 closes this screen, whatever its
		// resultCode; the result set earlier in finishWithLocation still applies.
		if (requestCode == 12) {
			finish();
		}
	}

	/**
	 * UserPrefs.loadUser() must return a user, because its token goes with the request. startAsync
	 * runs the task with the waiting string, and MapListTypesCallback receives the response, which
	 * is parsed as JsonActivityTypes.
	 */
	public void requestActivityTypes() {
		Url url = new Url("/mobile/activity-record-new/types.action");
		ResponseHandler<JsonActivityTypes> handler = new ResponseHandler<JsonActivityTypes>(JsonActivityTypes.class);
		Request request = new Request(url, handler, UserPrefs.loadUser().getToken(), 2);
		IpcResultTask task = new IpcResultTask(request);
		startAsync(R.string.waiting, task, new MapListTypesCallback(this, MapList.this));
	}
}
