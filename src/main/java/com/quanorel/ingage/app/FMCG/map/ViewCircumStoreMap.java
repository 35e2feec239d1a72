/*
 * Displays terminals as numbered markers on an AMap 2D map, with a ViewPager of cards whose page i
 * belongs to terminal i and marker i, and can optionally track the user's own position. initMap
 * must run first, after the layout's children exist: it reads the saved map-provider choice,
 * creates the map and the card adapter, then either draws markers at once or starts locating.
 * Location comes from a LocationTracker picked by the provider choice, and showSelfLocation draws
 * the user's marker. The host forwards its lifecycle through resumeMap, pauseMap, saveMapState and
 * destroyMap.
 */
package com.quanorel.ingage.app.FMCG.map;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.app.JsonElement.JsonLocation;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.core.util.DebugLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ViewCircumStoreMap extends RelativeLayout implements View.OnClickListener, AMap.OnMarkerClickListener {

    ViewPager localListPager;
    AMap aMap;
    MapView mapView;
    ImageView mapIcon;
    /**
     * Serves as both the preferences file name and the key inside it for the saved provider
     * choice.
     */
    private static final String SELECT_MAP_PREFS = "select_map";
    /**
     * Stored values for the provider choice; the switch statements below treat any other value
     * like MAP_GAODE.
     */
    private static final int MAP_GAODE = 0;
    private static final int MAP_BAIDU = 1;
    private static final int MAP_TENXUN = 2;

    /**
     * Current provider choice, loaded in initMap and changed by setMapType; startLocating picks
     * the LocationTracker subclass from it.
     */
    private int mapType;
    Dialog switchDialog;

    public ViewCircumStoreMap(Context context) {
        super(context);
    }

    public ViewCircumStoreMap(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewCircumStoreMap(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AMap getAMap() {
        return aMap;
    }

    public void setAMap(AMap aMap) {
        this.aMap = aMap;
    }

    public void setLocationChangedListener(OnLocationChangedListener locationChangedListener) {
        this.locationChangedListener = locationChangedListener;
    }

    public static interface OnLocationChangedListener {
        void onLocationChanged(int latitude, int longitude);
    }

    /**
     * When a different list is passed and one is already held, its entries are copied into the
     * held list, so the adapter keeps reading the same object; passing the held list itself only
     * notifies the adapter. Markers are not redrawn here, so refreshMarkers must follow if the map
     * should change.
     */
    public void setTerminals(ArrayList<JsonTerminal> terminals) {
        if (this.terminals != null && this.terminals != terminals) {
            this.terminals.clear();
            this.terminals.addAll(terminals);
        } else {
            this.terminals = terminals;
        }
        if (terminalAdapter != null) {
            terminalAdapter.notifyDataSetChanged();
        }
    }

    OnLocationChangedListener locationChangedListener;
    /**
     * When true, initMap starts locating instead of drawing markers, setMapType restarts locating,
     * and updateTerminalDistances does its work.
     */
    boolean autoLocate;
    ArrayList<JsonTerminal> terminals = new ArrayList<JsonTerminal>();
    List<Marker> markers = new ArrayList<Marker>();
    int selectedIndex = 0;
    int initialIndex = -1;

    /**
     * Stays true until a location is shown, so the first shown fix zooms to level 18 and centres
     * the camera on the user once.
     */
    boolean firstFix = true;

    TerminalPagerAdapter terminalAdapter;
    Activity activity;
    /**
     * Set while a tracker is being started and cleared in showSelfLocation; while it is true,
     * startLocating, and therefore setMapType, creates no new tracker.
     */
    public boolean locating;
    boolean switched = false;

    public void markSwitched(boolean switched) {
        this.switched = switched;
    }

    /**
     * Hides the card pager and shows the self-account layout in its place; initMap sets the
     * reverse.
     */
    public void showTerminalList() {
        localListPager.setVisibility(View.GONE);
        selfAccountLayout.setVisibility(View.VISIBLE);
    }

    Fragment fragment;

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Order matters here. Views are looked up first, and mapView.onCreate must run before getMap.
     * terminalAdapter is created before refreshMarkers because refreshMarkers notifies it and
     * attaches it to the pager. A null terminal list becomes an empty one.
     */
    public void initMap(Context ictx, Bundle savedInstance, boolean autoLocate, ArrayList<JsonTerminal> terminals) {
        this.activity = (Activity) ictx;
        this.autoLocate = autoLocate;
        // The caller's list is kept by reference, not copied, so when refreshMarkers drops entries
        // without coordinates it also shrinks the caller's list.
        this.terminals = terminals == null ? new ArrayList<JsonTerminal>() : terminals;

        // If nothing has been saved yet, the choice is MAP_GAODE.
        mapType = activity.getSharedPreferences(SELECT_MAP_PREFS, Context.MODE_PRIVATE)
                .getInt(SELECT_MAP_PREFS, MAP_GAODE);

        mapIcon = (ImageView) findViewById(R.id.map_icon);
        localListPager = (ViewPager) findViewById(R.id.map_local_list);
        localListPager.setVisibility(View.VISIBLE);

        selfAccountLayout = (LinearLayout) findViewById(R.id.self_account_layout);
        selfAccountLayout.setVisibility(View.GONE);
        ((TextView) selfAccountLayout.findViewById(R.id.moor_account)).setText(LabelUtils.getLabelFromApp(R.string.seek_edit));

        mapView = (MapView) findViewById(R.id.map_view);
        // Measures how many milliseconds mapView.onCreate takes and logs the result.
        long time = System.currentTimeMillis();
        mapView.onCreate(savedInstance);
        DebugLog.logError("storeMap", "init" + (System.currentTimeMillis() - time));

        aMap = mapView.getMap();

        findViewById(R.id.switch_button).setOnClickListener(this);


        terminalAdapter = new TerminalPagerAdapter();

        // With autoLocate set, no markers are drawn here, so terminals stay off the map until
        // refreshMarkers runs.
        if (!autoLocate) {
            refreshMarkers();
        }

        setupPager();

        // Zooms to level 10 over 1000 ms as a wide starting view.
        aMap.animateCamera(CameraUpdateFactory.zoomTo(10), 1000, null);

        if (autoLocate) {
            startLocating();
        }
        selfAccountLayout.setOnClickListener(new SelectClickListener(this));
    }

    /**
     * Stores the index before initMap runs, so it is already set during initialisation.
     */
    public void initMapAtIndex(Context ictx, Bundle savedInstance, boolean autoLocate, ArrayList<JsonTerminal> terminals, int initialIndex) {
        this.initialIndex = initialIndex;
        this.initMap(ictx, savedInstance, autoLocate, terminals);
    }

    /**
     * Page changes go to MarkerPageChangeListener and marker taps go to onMarkerClick below.
     */
    public void setupPager() {
        localListPager.setAdapter(terminalAdapter);
        localListPager.setOnPageChangeListener(new MarkerPageChangeListener(this));

        aMap.setOnMarkerClickListener(this);
    }

    @Override
    public void onClick(View v) throws NullPointerException {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.switch_button:
                showMapSwitchDialog();
                break;
        }
    }

    LinearLayout selfAccountLayout;

    /**
     * The dialog is built once and reused; each call resizes it, marks the current provider's
     * button blue and rebinds all three buttons. Any exception, such as a view missing from the
     * layout, ends the method silently with no dialog shown.
     */
    public void showMapSwitchDialog() {

        try {
            if (switchDialog == null) {
                switchDialog = new Dialog(activity, R.style.dialogNoBack);
                switchDialog.setContentView(R.layout.map_switch_dialog);
            }

            View view = switchDialog.findViewById(R.id.dialog);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
            int width = activity.getWindowManager().getDefaultDisplay().getWidth();
            // Leaves a tenth of the screen width as margin: a 1080 px screen gives 1080 - 108 =
            // 972 px.
            lp.width = width - width / 10;
            view.setLayoutParams(lp);

            ImageView gaodeBtn = (ImageView) switchDialog.findViewById(R.id.gaode_map);
            ImageView baiduBtn = (ImageView) switchDialog.findViewById(R.id.baidu_map);
            ImageView tenxunBtn = (ImageView) switchDialog.findViewById(R.id.tenxun_map);
            switchDialog.setOnDismissListener(new ResetIconsOnDismissListener(this, baiduBtn, gaodeBtn, tenxunBtn));
            switch (mapType) {
                case MAP_BAIDU:
                    baiduBtn.setBackgroundResource(R.drawable.map_button_back_blue);
                    gaodeBtn.setBackgroundDrawable(null);
                    tenxunBtn.setBackgroundDrawable(null);
                    break;
                case MAP_TENXUN:
                    tenxunBtn.setBackgroundResource(R.drawable.map_button_back_blue);
                    baiduBtn.setBackgroundDrawable(null);
                    gaodeBtn.setBackgroundDrawable(null);
                    break;
                case MAP_GAODE:
                default:
                    gaodeBtn.setBackgroundResource(R.drawable.map_button_back_blue);
                    baiduBtn.setBackgroundDrawable(null);
                    tenxunBtn.setBackgroundDrawable(null);
            }
            // Each listener receives its own button first, then the other two.
            gaodeBtn.setOnClickListener(new SelectFirstTypeClickListener(this, gaodeBtn, baiduBtn, tenxunBtn));
            baiduBtn.setOnClickListener(new SelectSecondTypeClickListener(this, baiduBtn, gaodeBtn, tenxunBtn));
            tenxunBtn.setOnClickListener(new SelectThirdTypeClickListener(this, tenxunBtn, baiduBtn, gaodeBtn));

            switchDialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Updates the small provider icon and saves the choice with commit, which writes
     * synchronously. It then restarts locating when autoLocate is on. Because startLocating
     * returns early while locating is true, switching during a pending request keeps the old
     * tracker.
     */
    public void setMapType(int mapType) {
        this.mapType = mapType;
        switch (this.mapType) {
            case MAP_BAIDU:
                mapIcon.setImageResource(R.drawable.map_baidu_small);
                break;
            case MAP_TENXUN:
                mapIcon.setImageResource(R.drawable.map_tenxun_small);
                break;
            case MAP_GAODE:
            default:
                mapIcon.setImageResource(R.drawable.map_gaode_small);
        }
        activity.getSharedPreferences(SELECT_MAP_PREFS, Context.MODE_PRIVATE)
                .edit().putInt(SELECT_MAP_PREFS, mapType).commit();
        if (autoLocate) {
            startLocating();
        }

    }

    public LocationTracker locationTracker;

    /**
     * Checks the system mock-location setting first; a value of 1 shows a dialog, but tracking
     * still proceeds below. Unless a request is already pending, it stops any previous tracker and
     * builds a new one for mapType, using the Intent extra "id" as request id. It then attaches
     * the callbacks and starts the tracker, which also schedules the 30-second timeout.
     */
    public void startLocating() {
        int isMock = 0;
        try {
            // Any exception leaves isMock at 0, so tracking starts without the dialog.
            isMock = Settings.Secure.getInt(activity.getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION, 0);
        } catch (Exception e) {
            DebugLog.logError("location_mock_status", "调取失败");
        }
        // Ask the user to turn off mock locations before tracking
        if (isMock == 1) {
            UiHelper.showTwoButtonCallbackDialog(activity, LabelUtils.getTemplateString(activity, R.string.dialog_hint),
                    LabelUtils.getTemplateString(activity, R.string.shut_down_mock_location),
                    LabelUtils.getTemplateString(activity, R.string.dialog_confirm),
                    LabelUtils.getTemplateString(activity, R.string.cancel),
                    new FinishClickListener(this),
                    new OpenDevSettingsClickListener(this)
            );
        }

        long time = System.currentTimeMillis();
        if (!locating) {
            locating = true;
            String intentId = activity.getIntent().getStringExtra("id");
            // Stopping the old tracker removes its pending timeout and cancels its request before
            // it is replaced.
            if (locationTracker != null) {
                locationTracker.stop();
            }
            switch (mapType) {
                case MAP_GAODE:
                default:
                    locationTracker = new AmapLocationProvider(activity, intentId);
                    mapIcon.setImageResource(R.drawable.map_gaode_small);
                    break;
                case MAP_BAIDU:
                    locationTracker = new BaiduLocationProvider(activity, intentId);
                    mapIcon.setImageResource(R.drawable.map_baidu_small);
                    break;
                case MAP_TENXUN:
                    locationTracker = new TencentLocator(activity, intentId);
                    mapIcon.setImageResource(R.drawable.map_tenxun_small);
                    break;
            }
            locationTracker.setCallback(new RefreshCallbackAdapter(this));
            locationTracker.setFailureListener(new MapCallbackAdapter(this));
            locationTracker.start();
            DebugLog.logError("storeMap", "initLocation" + (System.currentTimeMillis() - time));

        }
    }

    /**
     * Sets each terminal's rank to its straight-line distance in metres from selfLatLng, cut to an
     * int: 1234.7 m becomes 1234. Does nothing unless autoLocate is on, the tracker holds at least
     * one location and a self position has been shown. Terminal coordinates are used directly as
     * degrees, unlike JsonLocation values.
     */
    public void updateTerminalDistances() {
        if (autoLocate && locationTracker.locations != null && !locationTracker.locations.isEmpty() && selfLatLng != null) {
            for (JsonTerminal term : terminals) {
                LatLng pos = new LatLng(term.latitude, term.longitude);
                term.rank = (int) AMapUtils.calculateLineDistance(selfLatLng, pos);
            }
        }
    }

    LatLng selfLatLng;
    Marker selfMarker;

    /**
     * Clears locating, then takes the first entry of the tracker's locations, replaces the self
     * marker with one at that point and reports the raw coordinates to locationChangedListener.
     * The zoom to 18 runs whenever firstFix is still true, even if the list is empty, so it
     * repeats until a location is actually shown.
     */
    public void showSelfLocation() {

        locating = false;
        long time = System.currentTimeMillis();
        if (locationTracker.locations != null) {
            if (firstFix) {
                aMap.animateCamera(CameraUpdateFactory.zoomTo(18), 1000, null);
            }
            if (!locationTracker.locations.isEmpty()) {

                if (selfMarker != null) {
                    selfMarker.remove();
                }
                JsonLocation location = locationTracker.locations.get(0);
                // Coordinates are stored as microdegrees
                selfLatLng = new LatLng((double) location.latitude / 1000000, (double) location.longitude / 1000000);
                // refreshMarkers later reads this location's address as the snippet for the
                // redrawn self marker.
                locationTracker.currentLocation = location;
                MarkerOptions options = new MarkerOptions();
                options.anchor(0.5f, 0.5f);
                options.position(selfLatLng);
                options.snippet(location.address);
                options.visible(true);
                options.draggable(false);
                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.current_position));
                selfMarker = aMap.addMarker(options);
                if (firstFix) {
                    firstFix = false;
                    aMap.animateCamera(CameraUpdateFactory.changeLatLng(selfLatLng), 1000, null);
                }
                if (locationChangedListener != null) {
                    // The listener receives the integer microdegree values, not the converted
                    // degrees.
                    locationChangedListener.onLocationChanged(location.latitude, location.longitude);
                }
            }
        }

        DebugLog.logError("storeMap", "selfInitMap" + (System.currentTimeMillis() - time));

    }

    /**
     * Shows one page per terminal, read live from the terminals field, so any change to that list
     * needs notifyDataSetChanged. Pages are inflated anew for each position and removed from the
     * container when destroyed.
     */
    class TerminalPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return terminals.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {


            View view = View.inflate(activity, R.layout.list_crm_fmcg_item, null);


            JsonTerminal terminal = terminals.get(position);

            ((TextView) view.findViewById(R.id.item_name))
                    .setText(new StringBuffer().append(position + 1).append(".").append(terminal.name));

            TextView distanceView = (TextView) view.findViewById(R.id.distance);
            // A positive score is shown with the kilometre label. Otherwise rank, which
            // updateTerminalDistances fills in metres, is shown with the metre label; for example,
            // score 0 and rank 850 give 850 and the metre label.
            if (terminal.score > 0) {
                distanceView.setText(terminal.score + LabelUtils.getLabelFromApp(R.string.km));
            } else {
                distanceView.setText(terminal.rank + LabelUtils.getLabelFromApp(R.string.meter));
            }

            ((TextView) view.findViewById(R.id.target_number)).setText(TextUtils.isEmpty(terminal.address) ? "" : terminal.address);
            view.findViewById(R.id.had_visit_number).setVisibility(GONE);
            view.findViewById(R.id.no_visit_number).setVisibility(GONE);
            view.findViewById(R.id.bottom_image).setVisibility(GONE);
            view.findViewById(R.id.see_detail_holder).setOnClickListener(new OpenObjectClickListener(ViewCircumStoreMap.this, terminal));
            view.findViewById(R.id.begin_visit_holder).setOnClickListener(new SelectTerminalClickListener(ViewCircumStoreMap.this, terminal));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

    }

    /**
     * Creates a centred, non-draggable marker with the given icon and snippet. It is not put in
     * markers, so callers that need it tracked must add it themselves.
     */
    public Marker addMarker(BitmapDescriptor marker, String name, double lat, double lon) {
        MarkerOptions options = new MarkerOptions();
        LatLng latlog = new LatLng(lat, lon);
        options.position(latlog);
        options.snippet(name);
        options.anchor(0.5f, 0.5f);
        options.position(latlog);
        options.snippet(name);
        options.visible(true);
        options.draggable(false);
        options.icon(marker);
        return aMap.addMarker(options);
    }

    /**
     * Removing a marker from the list shifts every later marker down one index, so callers must
     * reinsert at the same index to keep markers aligned with terminals.
     */
    public void removeMarker(Marker marker) {
        marker.remove();
        markers.remove(marker);
    }

    /**
     * Rebuilds every overlay: removes all markers and clears the map, which also drops the self
     * marker. It then deletes terminals with NaN coordinates from the list in place and adds one
     * numbered marker per remaining terminal. Finally it selects the first marker, redraws the
     * self marker and fits the camera to all points with 10 px padding.
     */
    public void refreshMarkers() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }

        for (int i = 0; i < markers.size(); i++) {
            markers.get(i).remove();
        }
        markers.clear();
        aMap.clear();

        LatLngBounds.Builder b = new LatLngBounds.Builder();
        Iterator<JsonTerminal> it = terminals.iterator();
        // Drop terminals without valid coordinates
        while (it.hasNext()) {
            JsonTerminal t = it.next();
            if (Double.isNaN(t.longitude) || Double.isNaN(t.latitude)) {
                it.remove();
            }
        }

        for (int i = 0; i < terminals.size(); i++) {
            DebugLog.logError("pois.size()", terminals.size() + "");
            b.include(new LatLng(terminals.get(i).latitude, terminals.get(i).longitude));
            int id = R.drawable.location_red;
            // Only the first marker, added while the list is still empty, gets the blue icon and
            // resets selectedIndex to 0; all others start red.
            if (markers.size() == 0) {
                selectedIndex = 0;
                id = R.drawable.location_blue;
            }
            // The loop index goes into the icon so that marker i carries the same number as page
            // i.
            markers.add(addMarker(BitmapDescriptorFactory.fromBitmap(GeocodeSearchMap.createNumberedIcon(getContext(), id, i)),
                    terminals.get(i).address, terminals.get(i).latitude, terminals.get(i).longitude)
            );

        }

        if (terminalAdapter != null) {
            terminalAdapter.notifyDataSetChanged();
        }
        if (markers != null && !markers.isEmpty()) {
            // Selecting the first marker recolours all icons and moves the pager to page 0.
            onMarkerClick(markers.get(0));
        }
        // Re-attaching the adapter makes the pager rebuild its pages from the updated list.
        localListPager.setAdapter(terminalAdapter);

        // A non-null selfMarker means a position was shown earlier; aMap.clear removed it, so it
        // is redrawn at selfLatLng and added to the bounds. This relies on currentLocation, which
        // showSelfLocation sets together with selfMarker.
        if (selfMarker != null) {

            MarkerOptions options = new MarkerOptions();
            b.include(selfLatLng);
            options.anchor(0.5f, 0.5f);
            options.position(selfLatLng);
            if (!TextUtils.isEmpty(locationTracker.currentLocation.address)) {
                options.snippet(locationTracker.currentLocation.address);
            }
            options.visible(true);
            options.draggable(false);
            options.icon(BitmapDescriptorFactory.fromResource(R.drawable.current_position));
            selfMarker = aMap.addMarker(options);
        }
        // Bounds are built only when there is at least one terminal. If building them or moving
        // the camera throws, the error is logged and the camera stays where it was.
        if (!terminals.isEmpty()) {
            try {
                aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(b.build(), 10));
            } catch (Exception e) {
                DebugLog.logError("locationException", "南纬度大于北纬");
            }

        }


    }

    /**
     * Resets every tracked marker to a red icon with its own index. If the tapped marker is
     * tracked, it then turns blue, the camera pans to it, its info window opens and the pager
     * moves to its page. Last, it is swapped for a fresh blue marker at the same index. A tap on
     * an untracked marker, such as the self marker, only resets the colours. Returning false lets
     * the map run its default tap handling as well.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {

        boolean contain = false;
        int i = 0;
        for (Marker m : markers) {
            if (m.equals(marker)) {
                contain = true;
            }
            m.setIcon(BitmapDescriptorFactory.fromBitmap(GeocodeSearchMap.createNumberedIcon(getContext(), R.drawable.location_red, i)));
            i++;
        }

        if (contain) {
            int index = markers.indexOf(marker);
            marker.setIcon(BitmapDescriptorFactory.fromBitmap(GeocodeSearchMap.createNumberedIcon(getContext(), R.drawable.location_blue, index)));
            aMap.animateCamera(CameraUpdateFactory.changeLatLng(marker.getPosition()), 1000, null);
            marker.showInfoWindow();

            if (index >= 0) {
                selectedIndex = index;
                localListPager.setCurrentItem(index);
                removeMarker(marker);

                // Re-add the selected marker so it is drawn on top
                Marker m = addMarker(BitmapDescriptorFactory.fromBitmap(GeocodeSearchMap.createNumberedIcon(getContext(), R.drawable.location_blue, index)),
                        marker.getSnippet(),
                        marker.getPosition().latitude,
                        marker.getPosition().longitude);
                // Reinserting at the same index keeps markers, terminals and pages in the same
                // order.
                markers.add(index, m);

            }

        }


        return false;
    }

    /**
     * Clears the info window adapter and all overlays before destroying the view; the host should
     * call this when it is destroyed.
     */
    public void destroyMap() {
        if (aMap != null) {
            aMap.setInfoWindowAdapter(null);
            aMap.clear();
        }
        if (mapView != null) mapView.onDestroy();
    }

    /**
     * These lifecycle forwards do nothing until initMap has found mapView.
     */
    public void resumeMap() {
        if (mapView != null) mapView.onResume();
    }

    public void pauseMap() {
        if (mapView != null) mapView.onPause();
    }

    protected void saveMapState(Bundle outbundle) {
        if (mapView != null)
            mapView.onSaveInstanceState(outbundle);
    }

    public OnSwitchListener switchListener;

    public void setSwitchListener(OnSwitchListener switchListener) {
        this.switchListener = switchListener;
    }

    public interface OnSwitchListener {
        void onSwitched();
    }
}
