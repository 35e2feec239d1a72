/*
 * Shows accounts near the user's position for quick sign-in, either on a map or as a list, and the
 * header button switches between the two. loadMap starts the map, and the map's location events go
 * to NearbyLocationListener and LocationFailedCallback. loadNearbyAccounts sends a position to the
 * server, and NearbyLoadListener receives the reply. When an account comes back as the result of
 * request 25, loadActivityTypes picks a location and fetches activity types for
 * ActivityTypeSelectCallback. The map's pause, resume and destroy follow the activity's.
 */
package com.quanorel.ingage.app.activity.quickSeting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps2d.model.LatLng;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminals;
import com.quanorel.ingage.app.FMCG.actions.NearbyTerminalAdapter;
import com.quanorel.ingage.app.FMCG.map.ViewCircumStoreMap;
import com.quanorel.ingage.app.JsonElement.JsonActivityTypes;
import com.quanorel.ingage.app.JsonElement.JsonLocation;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.util.DebugLog;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;

public class NearAccount extends AsyncBaseActivity {

    ViewCircumStoreMap map;
    ManualListView listView;
    NearbyTerminalAdapter adapter;
    ImageView toggleButton;
    Bundle savedState;

    JsonLocation location;

    JsonActivityTypes activityTypes;

    /**
     * Map mode is the starting mode.
     */
    boolean showingMap = true;
    ArrayList<JsonTerminal> terminals = new ArrayList<JsonTerminal>();

    /**
     * Set from the intent's "chosen" extra, defaulting to false; accountChosen is set only when an
     * account comes back in onActivityResult.
     */
    boolean hasChosenFromIntent = false;
    boolean accountChosen = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.near_layout);

        // Kept so loadMap can pass the saved state on to the map's init call.
        savedState = savedInstanceState;

        map = (ViewCircumStoreMap) findViewById(R.id.nearby_map);
        listView = (ManualListView) findViewById(R.id.nearby_list);

        TextView title = (TextView) findViewById(R.id.title);
        title.setText(LabelUtils.getLabelFromApp(R.string.quick_sign_in));

        toggleButton = (ImageView) findViewById(R.id.button);
        toggleButton.setOnClickListener(this);
        toggleButton.setVisibility(View.VISIBLE);
        toggleButton.setImageResource(R.drawable.circum_show_list);

        hasChosenFromIntent = getIntent().getBooleanExtra("chosen", false);

        // Must run after toggleButton, map and listView are bound, since it touches all three.
        updateViewMode();

        // The adapter is built on the terminals field, so the list view shows whatever that list
        // holds.
        adapter = new NearbyTerminalAdapter(this, R.layout.map_local_item, terminals, 11);
        listView.setAdapter(adapter);

        // Both listeners are attached before loadMap starts the map.
        map.setLocationChangedListener(new NearbyLocationListener(this));
        map.setSwitchListener(new LocationFailedCallback(this));

        loadMap();
    }

    protected void updateViewMode() {
        if (showingMap) {
            toggleButton.setImageResource(R.drawable.circum_show_list);
            map.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            toggleButton.setImageResource(R.drawable.circum_show_map);
            map.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) throws NullPointerException {
        NBSEventTrace.onClickEvent(view);

        super.onClick(view);
        switch (view.getId()) {
            case R.id.button:
                showingMap = !showingMap;
                updateViewMode();
                break;
            default:
                break;
        }
    }

    //加载高德地图
    protected void loadMap() {
        map.markSwitched(true);
        // The map starts with an empty terminal list.
        map.initMapAtIndex(this, savedState, true, new ArrayList<JsonTerminal>(),
                11);
    }

    /**
     * Latitude and longitude arrive as integers in millionths of a degree: 31230416 / 1000000.0
     * gives "31.230416" in the URL. The range is fixed at 10000 and the request id is 1.
     */
    protected void loadNearbyAccounts(int latitude, int longtitude, final LatLng centrePoint) {
        Url url = new Url("/mobile/account/my-accounts.action");
        url.put("latitude", String.valueOf(latitude / 1000000.0));
        url.put("longitude", String.valueOf(longtitude / 1000000.0));
        url.putInt("range", 10000);
        ResponseHandler<JsonTerminals> handler = new ResponseHandler<JsonTerminals>(JsonTerminals.class);
        Request request = new Request(url, handler, UserPrefs.loadUser().getCredential(), 1);

        DebugLog.logError("url", url.toString());
        // The centre point is not sent to the server; it only goes to NearbyLoadListener along
        // with the reply.
        startAsync(R.string.waiting, new IpcResultTask(request), new NearbyLoadListener(this, this, centrePoint));
    }

    public void loadActivityTypes(JsonElementTitle account) {
        // 优先选用同时带有地址和名称的定位结果
        for (JsonLocation l : map.locationTracker.locations) {
            if (!TextUtils.isEmpty(l.sendAddress) && !TextUtils.isEmpty(l.name)) {
                location = l;
                break;
            }
        }
        // Falls back to the first tracked location when none has both an address and a name; an
        // empty locations list throws here. Because location is a field, a later call with no
        // match keeps the earlier pick instead of taking element 0.
        if (location == null) {
            location = map.locationTracker.locations.get(0);
        }

        Url url = new Url("/mobile/activity-record-new/types.action");
        ResponseHandler<JsonActivityTypes> handler = new ResponseHandler<JsonActivityTypes>(JsonActivityTypes.class);
        Request request = new Request(url, handler, UserPrefs.loadUser().getCredential(), 2);
        // Request id 2; the chosen account travels to ActivityTypeSelectCallback along with the
        // reply.
        startAsync(R.string.waiting, new IpcResultTask(request), new ActivityTypeSelectCallback(this, this, account));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 25:
                // Only request code 25 with RESULT_OK, non-null data and a non-null chosen_object
                // goes on; any other result is ignored.
                if (resultCode == RESULT_OK && data != null) {
                    JsonElement chosen = (JsonElement) data.getParcelableExtra("chosen_object");
                    if (chosen != null) {
                        accountChosen = true;
                        // The chosen element is cast to JsonElementTitle, so any other JsonElement
                        // subtype would throw ClassCastException.
                        loadActivityTypes((JsonElementTitle) chosen);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each map lifecycle call runs after the activity's own super call in onDestroy, onPause
        // and onResume.
        map.destroyMap();
    }

    @Override
    public void onPause() {
        super.onPause();
        map.pauseMap();
    }

    @Override
    public void onResume() {
        super.onResume();
        map.resumeMap();
    }
}
