/*
 * Drives a two-tab home screen: the left tab shows today's schedule list and the right tab shows
 * nearby terminals as a map or a list. onCreate binds views and listeners and starts a Baidu
 * location fix, which leads through CityLocationListener to a weather request. onCreateView reads
 * local visit records and loads today's schedules. A location from the map leads through
 * CircumMapCallback to a terminal request answered by NearbyTerminalsCallback. The package-private
 * fields are shared state that those helper classes read and overwrite directly. onResume marks
 * visited plans in the schedule list.
 */
package com.quanorel.ingage.app.FMCG.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps2d.model.LatLng;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminals;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonVisitRecord;
import com.quanorel.ingage.app.FMCG.actions.NearbyTerminalAdapter;
import com.quanorel.ingage.app.FMCG.map.ViewCircumStoreMap;
import com.quanorel.ingage.app.FMCG.visitrecord.VisitRecordDatabase;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;
import com.quanorel.ingage.app.Fragment.ViewToday;
import com.quanorel.ingage.app.Fragment.WinOpportunityList;
import com.quanorel.ingage.app.JsonElement.JsonMenuItem;
import com.quanorel.ingage.app.JsonElement.JsonSchedule;
import com.quanorel.ingage.app.JsonElement.JsonSchedules;
import com.quanorel.ingage.app.JsonElement.JsonWeather;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.rescenter.AllEntitySearch;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.GuidePopupWindow;
import com.quanorel.ingage.core.Fragment.BaseFragment;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;
import java.util.Calendar;

public class FmcgHomeFragment extends BaseFragment {

    /**
     * Kept because the map is only set up later, when the right tab is first shown, and initMap
     * needs this bundle.
     */
    Bundle savedState;

    /**
     * 0 selects the left (today) tab and 1 the right (nearby) tab; updateTabs and updateTopBar
     * compare it with 0 directly.
     */
    int tabIndex = 0;

    public final int leftTabIndex = 0;

    public final int rightTabIndex = 1;

    TextView leftTab;

    TextView rightTab;

    public ViewToday todayView;

    RelativeLayout nearbyLayout;

    ViewCircumStoreMap circumStoreMap;

    ManualListView nearbyList;

    /**
     * Only matters on the right tab: true shows the map and false shows the list. The top-bar
     * button flips it.
     */
    boolean mapVisible = true;

    /**
     * NearbyTerminalsCallback replaces this list with the server's list, so the adapter gets the
     * new list through setItems rather than relying on the instance passed at construction.
     */
    ArrayList<JsonTerminal> terminals = new ArrayList<JsonTerminal>();

    NearbyTerminalAdapter terminalAdapter;

    LocationClient locationClient;

    BDLocationListener locationListener;

    /**
     * Both visit fields are refilled from VisitRecordDatabase: all unsent records, and the single
     * pending record, which may be null.
     */
    ArrayList<JsonVisitRecord> visitRecords = new ArrayList<JsonVisitRecord>();

    JsonVisitRecord latestVisitRecord;

    /**
     * Looked up in the activity rather than the fragment view; DialogCloseAnimationListener hides
     * it through this field.
     */
    LinearLayout caseDialog;

    GuidePopupWindow popupDialog = new GuidePopupWindow();

    boolean locationFailed;
    boolean loadingSchedules;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs an attached activity; when detached, no view, adapter or location client is set
        // up, and later calls that use them assume they were.
        savedState = savedInstanceState;
        FragmentActivity activity = getActivity();
        if (activity != null) {
            todayView = (ViewToday) findView(R.id.view_today);
            nearbyLayout = (RelativeLayout) findView(R.id.view_nearby);
            circumStoreMap = (ViewCircumStoreMap) findView(R.id.nearby_map);
            nearbyList = (ManualListView) findView(R.id.nearby_list);

            terminalAdapter = new NearbyTerminalAdapter(activity, R.layout.map_local_item, terminals);
            nearbyList.setAdapter(terminalAdapter);

            // Map location updates flow to loadNearbyTerminals; a failed location goes to
            // HomeLocationFailedCallback.
            circumStoreMap.setLocationChangedListener(new CircumMapCallback(this));
            circumStoreMap.setSwitchListener(new HomeLocationFailedCallback(this, activity));

            caseDialog = (LinearLayout) activity.findViewById(R.id.win_case_dialog);

            findView(R.id.fast_set_button).setOnClickListener(new QuickSetClickListener(this));

            locationClient = new LocationClient(activity.getApplicationContext());
            locationListener = new CityLocationListener(this);

            // This first fix feeds the weather request; onCreateView calls startLocation again.
            startLocation();

            todayView.init(activity, this);
        }
    }

    protected void loadMapTerminals() {
        // Starts the map with an empty terminal list; markers come later, when
        // NearbyTerminalsCallback calls setTerminals and refreshMarkers.
        circumStoreMap.initMap(getActivity(), savedState, true, new ArrayList<JsonTerminal>());
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so visit records saved by other screens show up in today's plan
        // states.
        markVisitedPlans();

        circumStoreMap.resumeMap();
    }

    @Override
    public void onPause() {
        super.onPause();

        circumStoreMap.pauseMap();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        circumStoreMap.destroyMap();
    }

    @Override
    public void startLocation() {
        if (locationClient != null) {
            LocationClientOption option = new LocationClientOption();
            option.setIsNeedAddress(true);
            option.setOpenGps(true);
            option.setCoorType("bd09ll");
            locationClient.setLocOption(option);
            locationClient.registerLocationListener(locationListener);
            locationClient.start();

            if (locationClient != null && locationClient.isStarted()) {
                locationClient.requestLocation();
            } else {
                Log.d("mLocationClient", "mLocationClient is null or not started");
            }
        }
    }

    @Override
    protected String getTitle() {
        return LabelUtils.getTemplateString(getActivity(), R.string.task_type_today);
    }

    @Override
    public void loadData() {
        Url url = new Url("/mobile/schedule/index-today-list.action");
        ResponseHandler<JsonSchedules> handler = new ResponseHandler<JsonSchedules>(JsonSchedules.class);
        Request request = new Request(url, handler, UserPrefs.loadUser().getToken(), 5);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            startAsync(-1, new IpcResultTask(request), new TodayScheduleLoadCallback(this, activity));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A database failure is only logged, so schedule loading and location below still run.
        try {
            if (todayView != null) {
                todayView.refreshDate();
            }

            VisitRecordDatabase visitRecordDatabase = VisitRecordDatabase.getInstance(getActivity());
            latestVisitRecord = visitRecordDatabase.queryPendingRecord();
            visitRecords = visitRecordDatabase.listUnsentRecords();
            if (todayView != null) {
                todayView.adapter.setVisitRecord(latestVisitRecord);
            }
        } catch (Exception e) {
            Log.e("FmcgHomeFragment", "Failed to read visit records", e);
        }

        // Runs on every view creation, so returning to this fragment refetches schedules and
        // requests a new fix.
        if (getActivity() != null) {
            loadData();

            startLocation();
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public FmcgHomeFragment() {
        super();
        locationFailed = false;
    }

    @Override
    public View createContentView(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        View v = null;
        if (activity != null) {
            v = View.inflate(activity, R.layout.fragment_home_fmcg, null);
        }
        return v;
    }

    @Override
    public void onClick(View view) throws NullPointerException {
        NBSEventTrace.onClickEvent(view);
        switch (view.getId()) {
            case R.id.left_tab: {
                // Redraws only on a real tab change, so tapping the current tab does nothing.
                if (tabIndex != leftTabIndex) {
                    tabIndex = leftTabIndex;
                    updateTabs();
                }
            }
            return;
            case R.id.right_tab: {
                if (tabIndex != rightTabIndex) {
                    tabIndex = rightTabIndex;
                    updateTabs();
                }
                return;
            }
            case R.id.button: {
                // The same top-bar button opens entity search on the left tab and toggles map/list
                // on the right.
                if (tabIndex == 0) {
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        AnalyticsEvents.trackEvent(activity, "event_home_fuzzy_search");
                        Intent intent = new Intent(activity, AllEntitySearch.class);
                        startActivity(intent);
                    } else {
                        return;
                    }
                } else {
                    mapVisible = !mapVisible;
                    updateMapListToggle();
                }
            }
            break;
            default:
                break;
        }
        super.onClick(view);
    }

    protected void updateTabs() {
        // On the right tab, the first visit sets up the map (getAMap is still null); later visits
        // only restart locating. Both lead to a terminal reload.
        if (tabIndex == 0) {
            leftTab.setBackgroundResource(R.drawable.left_tab_white);
            leftTab.setTextColor(Color.parseColor("#FF55ACEE"));
            rightTab.setBackgroundResource(R.drawable.right_tab_blue);
            rightTab.setTextColor(Color.parseColor("#FFFFFFFF"));

            todayView.setVisibility(View.VISIBLE);
            nearbyLayout.setVisibility(View.GONE);
        } else {
            leftTab.setBackgroundResource(R.drawable.left_tab_blue);
            leftTab.setTextColor(Color.parseColor("#FFFFFFFF"));
            rightTab.setBackgroundResource(R.drawable.right_tab_white);
            rightTab.setTextColor(Color.parseColor("#FF55ACEE"));

            todayView.setVisibility(View.GONE);
            nearbyLayout.setVisibility(View.VISIBLE);

            if (circumStoreMap.getAMap() == null) {
                loadMapTerminals();
            } else {
                circumStoreMap.startLocating();
            }
        }
        updateTopBar();
    }

    protected void updateTopBar() {
        // Uses getActivity() without a null check, so it needs the fragment to be attached.
        ImageView rightButton = (ImageView) getActivity().findViewById(R.id.button);
        ImageView leftButton = (ImageView) getActivity().findViewById(R.id.back);
        ImageView fastSetButton = (ImageView) findView(R.id.fast_set_button);
        rightButton.setVisibility(View.VISIBLE);
        LinearLayout tabLayout = (LinearLayout) getActivity().findViewById(R.id.fragment_tab_layout);
        rightButton.setOnClickListener(this);

        if (tabIndex == 0) {
            rightButton.setImageResource(R.drawable.search_nav);
            rightButton.setVisibility(View.VISIBLE);

            // The back button shows when the colleague menu may be shown, or before the platform
            // menu has been initialised.
            if (JsonMenuItem.canShow("colleague") || !JsonMenuItem.platformInited()) {
                leftButton.setVisibility(View.VISIBLE);
            } else {
                leftButton.setVisibility(View.GONE);
            }
            tabLayout.setVisibility(View.VISIBLE);
            fastSetButton.setVisibility(View.VISIBLE);

        } else {
            // On the right tab, the button icon follows the map/list mode instead of showing
            // search.
            updateMapListToggle();

            leftButton.setVisibility(View.GONE);
            fastSetButton.setVisibility(View.GONE);
            tabLayout.setVisibility(View.GONE);
        }
    }

    protected void updateMapListToggle() {
        // The icon names the mode the next tap switches to: circum_show_list while the map shows,
        // circum_show_map while the list shows.
        ImageView rightButton = (ImageView) getActivity().findViewById(R.id.button);
        if (mapVisible) {
            rightButton.setImageResource(R.drawable.circum_show_list);
            circumStoreMap.setVisibility(View.VISIBLE);
            nearbyList.setVisibility(View.GONE);
        } else {
            rightButton.setImageResource(R.drawable.circum_show_map);
            circumStoreMap.setVisibility(View.GONE);
            nearbyList.setVisibility(View.VISIBLE);
        }
    }

    protected void loadNearbyTerminals(int latitude, int longtitude, LatLng location) {
        // Coordinates go out as degree strings (31230416 is sent as "31.230416") with a fixed
        // range of 10000. The LatLng travels on to the callback as the origin for distances.
        Url url = new Url("/mobile/terminal/my-terminals.action");
        url.addStringParam("latitude", String.valueOf(latitude / 1e6));
        url.addStringParam("longitude", String.valueOf(longtitude / 1e6));
        url.addIntParam("range", 10000);
        ResponseHandler<JsonTerminals> handler = new ResponseHandler<JsonTerminals>(JsonTerminals.class);
        Request request = new Request(url, handler, UserPrefs.loadUser().getToken(), 1);
        // Unlike loadData and loadWeather, this uses executeTask with a waiting message and does
        // not check for a detached activity.
        executeTask(R.string.waiting, new IpcResultTask(request), new NearbyTerminalsCallback(this, getActivity(), location));
    }

    protected void loadWeather(String city) {
        Url url = new Url("/mobile/weather/today.action");
        url.addStringParam("city", city);
        ResponseHandler<JsonWeather> handler = new ResponseHandler<JsonWeather>(JsonWeather.class);
        Request request = new Request(url, handler, UserPrefs.loadUser().getToken(), 1);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // The city also goes to WeatherResultHandler along with the reply.
            startAsync(-1, new IpcResultTask(request), new WeatherResultHandler(this, activity, city));
        }
    }

    protected void reloadVisitRecords() {
        // Unlike onCreateView, failures here are not caught, and todayView must exist.
        VisitRecordDatabase visitRecordDatabase = VisitRecordDatabase.getInstance(getActivity());
        latestVisitRecord = visitRecordDatabase.queryPendingRecord();
        visitRecords = visitRecordDatabase.listUnsentRecords();
        todayView.adapter.setVisitRecord(latestVisitRecord);
    }

    protected void markVisitedPlans() {
        // Plan states only move up from STATUS_NONE. The pending record is checked first, so for
        // the same account it wins over an unsent one, and a schedule already marked is left
        // alone.
        Calendar now = Calendar.getInstance();
        Calendar localRecordCal = Calendar.getInstance();

        reloadVisitRecords();

        // Only schedule entries flagged isVisitPlan are considered; other titles are skipped.
        for (JsonElementTitle title : todayView.titles) {
            if (title instanceof JsonSchedule && ((JsonSchedule) title).isVisitPlan) {
                JsonSchedule schedule = (JsonSchedule) title;

                // record ids are creation timestamps, so only today's records count
                if (latestVisitRecord != null) {
                    localRecordCal.setTimeInMillis(latestVisitRecord.recordId);
                    if (now.get(Calendar.YEAR) == localRecordCal.get(Calendar.YEAR) &&
                            now.get(Calendar.DAY_OF_YEAR) == localRecordCal.get(Calendar.DAY_OF_YEAR)) {
                        if (schedule.from.id == latestVisitRecord.accountId &&
                                schedule.planStatus == JsonVisitRecord.STATUS_NONE) {
                            schedule.planStatus = JsonVisitRecord.STATUS_PENDING;
                            schedule.visitRecordId = latestVisitRecord.recordId;
                        }
                    }
                }

                // Stops at the first of today's unsent records for this schedule's account, even
                // when the schedule already has a status.
                for (JsonVisitRecord record : visitRecords) {
                    localRecordCal.setTimeInMillis(record.recordId);

                    if (now.get(Calendar.YEAR) == localRecordCal.get(Calendar.YEAR) &&
                            now.get(Calendar.DAY_OF_YEAR) == localRecordCal.get(Calendar.DAY_OF_YEAR)) {
                        if (schedule.from.id == record.accountId) {
                            if (schedule.planStatus == JsonVisitRecord.STATUS_NONE) {
                                schedule.planStatus = JsonVisitRecord.STATUS_UNSENT;
                                schedule.visitRecordId = record.recordId;
                            }
                            break;
                        }
                    }
                }
            }
        }
        // A single refresh after all schedules are updated.
        todayView.adapter.notifyDataSetChanged();
    }

    protected void showCaseDialogOnce() {
        Calendar now = Calendar.getInstance();
        // shown at most once per user and day
        String key = "" + now.get(Calendar.YEAR) + "-" + now.get(Calendar.MONTH) + "-" + now.get(Calendar.DAY_OF_MONTH);

        SharedPreferences sharedPreferences = AppContext.getInstance().getPreferences();
        // The key joins the user id, year, zero-based month, day of month and the opportunity key,
        // with dashes between year, month and day.
        boolean shown = sharedPreferences.getBoolean(UserPrefs.loadUser().getUid() + key + WinOpportunityList.opportunityKey, false);
        FragmentActivity activity = getActivity();

        // Nothing happens while detached, and the flag is written only after the dialog is shown,
        // so a detached call does not use up the day's showing.
        if (!shown && activity != null) {
            caseDialog.setOnClickListener(new ClickTraceListener(this));
            final LinearLayout layout = (LinearLayout) caseDialog.findViewById(R.id.content_area);
            caseDialog.findViewById(R.id.see_detail).setOnClickListener(new WinOpportunityClickListener(this, layout));
            ImageView closeButton = (ImageView) caseDialog.findViewById(R.id.close);

            closeButton.setOnClickListener(new DialogCloseClickListener(this, layout));

            // Grows the content area from zero to full size about its centre, the reverse of
            // DialogCloseClickListener.
            ScaleAnimation scale = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scale.setDuration(300);
            layout.startAnimation(scale);
            caseDialog.setVisibility(View.VISIBLE);

            // Any guide popup is dismissed so that it does not cover the dialog.
            if (popupDialog.isShowing()) {
                popupDialog.dismiss();
            }

            sharedPreferences.edit().putBoolean(UserPrefs.loadUser().getUid() + key + WinOpportunityList.opportunityKey, true).commit();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 41 is the request code QuickSetClickListener uses; after an OK result, schedules
                // reload 3000 ms later through DelayedRefreshTask and UiRefreshTask.
                case 41: {
                    // The handler is bound to the calling thread's looper, and DelayedRefreshTask
                    // still switches to the UI thread itself.
                    Handler handler = new Handler();
                    handler.postDelayed(new DelayedRefreshTask(this), 3000);
                }
                break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onVisibilityChanged(boolean isSmartPlanListEditable) {
    }

    @Override
    public void initTitle() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.findViewById(R.id.center_layout).setVisibility(View.GONE);
            activity.findViewById(R.id.center_tab_layout).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.confirm).setVisibility(View.GONE);
            if (leftTab == null) {
                leftTab = (TextView) activity.findViewById(R.id.left_tab);
            }
            if (rightTab == null) {
                rightTab = (TextView) activity.findViewById(R.id.right_tab);
            }

            leftTab.setOnClickListener(this);
            rightTab.setOnClickListener(this);

            updateTopBar();
        }
    }

}
