/*
 * Shows terminals passed in by the starting intent, either on a map or as a list, and starts
 * visits from them. onCreate ranks each terminal by distance from the first one, sorts the list
 * with TerminalRankComparator, and gives that same list to both the list adapter and the map view.
 * The title button swaps which of the two is visible. startVisitPrepare sends a visit-ready
 * request through startAsync with a VisitPrepareCallback. startVisitRecord either asks about
 * today's existing visit record or opens VisitMain for the terminal and closes this screen. Map
 * lifecycle calls and saved state are forwarded to the map view.
 */
package com.quanorel.ingage.app.FMCG.map;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonVisitPrepare;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonVisitType;
import com.quanorel.ingage.app.FMCG.actions.NearbyTerminalAdapter;
import com.quanorel.ingage.app.FMCG.activity.VisitRecord.VisitMain;
import com.quanorel.ingage.app.FMCG.visitrecord.VisitRecordDatabase;
import com.quanorel.ingage.app.JsonElement.JsonLocation;
import com.quanorel.ingage.app.Jsonhanlder.JsonResponseHandler;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.constants.EntityHelper;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.app.widget.IosBottomDialog;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;
import java.util.Collections;

public class MapCircumStore extends AsyncBaseActivity {

	ViewCircumStoreMap mapView;
	ManualListView listView;
	ImageView toggleButton;
	NearbyTerminalAdapter adapter;
	ArrayList<JsonTerminal> terminals = new ArrayList<JsonTerminal>();
	/**
	 * True while the map is visible; the button then shows the list icon.
	 */
	boolean showingList = true;
	IosBottomDialog dialog;
	ArrayList<String> titles = new ArrayList<String>();
	ArrayList<View.OnClickListener> clickListeners = new ArrayList<View.OnClickListener>();
	ArrayList<Integer> resIds = new ArrayList<Integer>();

	JsonVisitPrepare visitPrepare;
	
	/**
	 * Optional position from the starting intent, forwarded to VisitMain only when it is present.
	 */
	JsonLocation location;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map_store_location);
		mapView = (ViewCircumStoreMap) findViewById(R.id.view_circum_store_map);
		listView = (ManualListView) findViewById(R.id.nearby_list);
		Intent intent = getIntent();
		// Without a list extra, the empty default list stays in place, which selects the empty
		// adapter state below.
		if (intent != null && intent.hasExtra("list")) {
			terminals = intent.getParcelableArrayListExtra("list");
		}
		
		if(intent.hasExtra("location")){
			location = intent.getParcelableExtra("location");
		}
		
		dialog = (IosBottomDialog) findViewById(R.id.ios_bottom_dialog);
		initTitleBar();
		// 以第一个终端为起点，计算其余终端到它的距离
		JsonTerminal terminal;
		LatLng origin = null;
		// The first terminal is the origin with rank 0. Every other rank is its straight-line
		// distance from the origin in metres, truncated to int, so 152.8 becomes 152. The origin
		// is the first terminal's coordinates, not the device position in location.
		for (int i = 0; i < terminals.size(); i++) {
			terminal = terminals.get(i);
			if (i == 0) {
				origin = new LatLng(terminal.latitude, terminal.longitude);
				terminal.rank = 0;
			} else {
				LatLng dest = new LatLng(terminal.latitude, terminal.longitude);
				terminal.rank = (int) AMapUtils.calculateLineDistance(origin, dest);
			}
		}
		// Sorting happens before the adapter and the map receive the list, so both show the same
		// order.
		Collections.sort(terminals, new TerminalRankComparator(this));
		adapter = new NearbyTerminalAdapter(this, R.layout.map_local_item, terminals);
		listView.setAdapter(adapter);
		// The adapter state depends only on whether any terminal arrived.
		if (terminals.isEmpty()) {
			adapter.setState(3);
		} else {
			adapter.setState(2);
		}
		// savedInstanceState is passed on so the map can restore what saveMapState wrote into the
		// bundle.
		mapView.initMap(this, savedInstanceState, false, terminals);
		mapView.setVisibility(View.VISIBLE);
	}

	protected void initTitleBar() {
		TextView titleView = (TextView) findViewById(R.id.title);
		titleView.setText(LabelUtils.getLabelFromApp(R.string.the_map));
		toggleButton = (ImageView) findViewById(R.id.button);
		toggleButton.setImageResource(R.drawable.circum_show_list);
		toggleButton.setOnClickListener(this);
		toggleButton.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) throws NullPointerException {
NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.button:
			// Each tap flips the flag and leaves exactly one of map and list visible, with the
			// icon naming the other.
			showingList = !showingList;
			if (showingList) {
				toggleButton.setImageResource(R.drawable.circum_show_list);
				mapView.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
			} else {
				toggleButton.setImageResource(R.drawable.circum_show_map);
				mapView.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
			}
			break;
		default:
			super.onClick(v);
			break;
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.saveMapState(outState);
	}

	@Override
	protected void onDestroy() {
		// The map is torn down before the activity's own teardown runs.
		mapView.destroyMap();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.resumeMap();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.pauseMap();
	}

	public void startVisitPrepare(JsonTerminal terminal) {
		Url url = new Url("/mobile/visit/ready.action");
		// Selected and unselected terminals send different objectType keys, while objectId carries
		// the terminal id in both cases.
		if (terminal.isSelected) {
			url.putLong("objectType", EntityHelper.EntityKeys.idSixtySeven);
		} else {
			url.putLong("objectType", EntityHelper.EntityKeys.idSixtySix);
		}
		url.putLong("objectId", terminal.id);
		JsonResponseHandler<JsonVisitPrepare> handler = new JsonResponseHandler<JsonVisitPrepare>(JsonVisitPrepare.class);
		Request mRequest = new Request(url, handler, UserPrefs.loadUser().getToken(), 1);
		IpcResultTask mTask = new IpcResultTask(mRequest);
		// The callback is given the terminal, so the reply can be matched to the terminal that was
		// tapped.
		VisitPrepareCallback callback = new VisitPrepareCallback(this, this, terminal);
		startAsync(R.string.wait, mTask, callback);
	}

	/**
	 * 开始拜访记录
	 */
	void startVisitRecord(JsonVisitType type, JsonTerminal terminal) {
		// Any id above -1 means a record already exists for today, so the user is asked first.
		// Cancel goes to NoOpClickListener, and confirm passes that id to
		// VisitRecordClickListener.
		long tVisitId = VisitRecordDatabase.getInstance(this).queryTodayRecordId();
		if (tVisitId > -1) {
			UiHelper.showTwoButtonCallbackDialog(this,
					LabelUtils.getTemplateString(this, R.string.dialog_hint),
					LabelUtils.getTemplateString(this, R.string.visit_record_has_runing),
					LabelUtils.getTemplateString(this, R.string.visit_record_runing_ok),
					LabelUtils.getTemplateString(this, R.string.cancel), new NoOpClickListener(this),
					new VisitRecordClickListener(MapCircumStore.this, tVisitId)).show();
		} else {
			// With no record for today, VisitMain receives the type id, the terminal's name and
			// the terminal itself.
			Intent intent = new Intent(MapCircumStore.this, VisitMain.class);
			if (location != null) {
				intent.putExtra("location",location);
			}
			intent.putExtra("type", type.typeId);
			intent.putExtra("name", terminal.name);
			intent.putExtra("agent", terminal);
			startActivity(intent);
			// finish() removes this screen, so going back from VisitMain does not return here.
			finish();
		}
	}

}
