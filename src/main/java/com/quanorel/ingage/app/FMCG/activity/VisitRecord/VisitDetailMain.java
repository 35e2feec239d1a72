/*
 * Shows one visit record and lets the user delete it, open its check-in or check-out point on a
 * map, open the visit's result screen, or open the visited customer. The record comes from one of
 * two sources. When the "visit_finish_no_submit" extra is set, showLocalRecord reads a key/value
 * map from VisitRecordDatabase. Otherwise loadDetail starts an async server request, and
 * showRecord fills the same views from visitDetail. Both fill paths set inLocation, outLocation
 * and isAgent, which onClick and openCustomer read later, and finishNoSubmit decides which source
 * every later action uses.
 */
package com.quanorel.ingage.app.FMCG.activity.VisitRecord;

import android.content.BroadcastReceiver;
import com.quanorel.ingage.app.constants.EntityHelper;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Adapter.RoundedImageBinder;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonVisitDetail;
import com.quanorel.ingage.app.FMCG.activity.agent.AgentMain;
import com.quanorel.ingage.app.FMCG.activity.terminal.TerMinalMain;
import com.quanorel.ingage.app.FMCG.time.DateTimeFormatter;
import com.quanorel.ingage.app.FMCG.visitrecord.VisitRecordDatabase;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;
import com.quanorel.ingage.app.Jsonhanlder.JsonResponseHandler;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.JsonElement.JsonLocation;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.others.LocationMap;
import com.quanorel.ingage.app.activity.profile.ProfileHomePage;
import com.quanorel.ingage.app.constants.AppConstants;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.adapter.ImageLoader;
import com.quanorel.ingage.core.adapter.UriImageLoader;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.util.DebugLog;

import java.util.Map;

import org.apache.http.entity.mime.MultipartEntity;

public class VisitDetailMain extends AsyncBaseActivity {
    TextView storeName;
    TextView arriveTime;
    TextView leaveTime;
    TextView arriveAddress;
    TextView leaveAddress;
    TextView takeTime;
    TextView seeResult;
    TextView alterContent;
    ImageView memberIcon;
    /**
     * Server copy of the record; it stays null on the local path, so code that reads it first
     * checks finishNoSubmit, as onClick and openCustomer do.
     */
    JsonVisitDetail visitDetail;
    ImageLoader imageLoader;
    TextView confirmButton;

    /**
     * Property name to string value for the locally stored record, looked up by visitRecordId.
     */
    Map<String, String> cachedValues;

    /**
     * Check-out and check-in points; each fill path creates both again, and their coordinates stay
     * strings until a map button parses them.
     */
    JsonLocation outLocation;
    JsonLocation inLocation;
    /**
     * True when the "objectBelong" value equals EntityHelper.EntityKeys.idSixtySix; it stays false
     * when that key is missing, and it picks AgentMain over TerMinalMain in openCustomer.
     */
    boolean isAgent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.visit_detail);

        // The "send_record_success" broadcast goes to DetailSendRecordSuccessReceiver; onDestroy
        // undoes this registration.
        IntentFilter filter = new IntentFilter();
        filter.addAction("send_record_success");

        // If registering throws, the exception is dropped and the screen still opens, just without
        // the receiver.
        try {
            registerReceiver(sendSuccessReceiver, filter);
        } catch (Exception e) {

        }

        TextView title = (TextView) findViewById(R.id.title);
        title.setText(LabelUtils.getLabelFromApp(R.string.fmcg_visit_detail_title));
        // When true, every finish opens the customer screen before closing, as the finish override
        // shows.
        fromVisit = getIntent().getBooleanExtra("from_visit", false);
        confirmButton = (TextView) findViewById(R.id.confirm);
        confirmButton.setText(LabelUtils.getLabelFromApp(R.string.delete));
        this.storeName = (TextView) findViewById(R.id.store_name);
        this.arriveTime = (TextView) findViewById(R.id.arrive_store_time);
        this.arriveAddress = (TextView) findViewById(R.id.arrive_store_address);
        this.leaveTime = (TextView) findViewById(R.id.leave_store_time);
        leaveAddress = (TextView) findViewById(R.id.leave_store_address);
        takeTime = (TextView) findViewById(R.id.take_time);
        seeResult = (TextView) findViewById(R.id.go_to_see_result);
        memberIcon = (ImageView) findViewById(R.id.visit_member_icon);
        alterContent = (TextView) findViewById(R.id.alter_content);
        findViewById(R.id.go_to_agent).setOnClickListener(this);
        findViewById(R.id.sign_leave).setOnClickListener(this);
        findViewById(R.id.sign_arrive).setOnClickListener(this);
        seeResult.setOnClickListener(this);

        // Defaults to 0 when the extra is absent; loadDetail then finds nothing to load and closes
        // the screen.
        this.visitRecordId = getIntent().getLongExtra("visitRecordId", 0);

        // Rounded icons are loaded from URIs on two worker threads.
        imageLoader = new RoundedImageBinder();
        imageLoader.setThreadCount(2);
        imageLoader.setTask(new UriImageLoader());

        finishNoSubmit = getIntent().getBooleanExtra("visit_finish_no_submit", false);


        // Records not yet submitted are read from the local store
        if (finishNoSubmit) {
            // These extras are read only on the local path; tenantId later becomes the customer id
            // in openCustomer, and recordName becomes its name.
            recordName = getIntent().getStringExtra("name");
            tenantId = getIntent().getLongExtra("tenant", 0);
            showLocalRecord();
        } else {
            loadDetail();
        }

    }

    boolean fromVisit = false;

    /**
     * Each close passes through here, including finishWithDeleteResult and loadDetail's early
     * exit, so fromVisit triggers openCustomer in those cases too.
     */
    @Override
    public void finish() {
        if (fromVisit) {
            openCustomer();
        }
        super.finish();

    }

    /**
     * Clears finishNoSubmit so later clicks and deletes use visitDetail, then requests the detail
     * with the user's token; a non-positive id skips the request and finishes at once.
     */
    final void loadDetail() {
        finishNoSubmit = false;
        Url url = new Url("/mobile/visit/detail.action");
        if (this.visitRecordId > 0) {
            url.putLong("id", visitRecordId);
            JsonResponseHandler<JsonVisitDetail> handler = new JsonResponseHandler<JsonVisitDetail>(
                    JsonVisitDetail.class);
            Request request = new Request(url, handler, UserPrefs.loadUser().getToken(), 1);
            IpcResultTask task = new IpcResultTask(request);
            startAsync(R.string.wait, task, new VisitDetailLoadCallback(this, this));
        } else {
            this.finish();
        }
    }

    long visitRecordId;
    private long tenantId;
    String recordName;

    /**
     * Local records always show the delete button, wired to VisitDetailDeleteClickListener,
     * because a record that was never submitted can only be removed from the local store.
     */
    private void showLocalRecord() {
        outLocation = new JsonLocation();
        inLocation = new JsonLocation();
        cachedValues = VisitRecordDatabase.getInstance(this).getUrlItemMap(visitRecordId);

        confirmButton.setVisibility(View.VISIBLE);
        confirmButton.setOnClickListener(new VisitDetailDeleteClickListener(this));
        if (!TextUtils.isEmpty(recordName)) {
            storeName.setText(recordName);
            storeName.setVisibility(View.VISIBLE);
        }


        // Each entry matches at most one key, and entries with empty values are skipped, so their
        // views keep the layout's visibility. For example, ("latitudeIn", "31.2") sets
        // inLocation.latitudeStr to "31.2", and tapping sign_arrive later turns it into 31.2 with
        // Double.valueOf. A time or period value that is not numeric makes Long.valueOf throw out
        // of onCreate.
        for (Map.Entry<String, String> entry : cachedValues.entrySet()) {
            if (!TextUtils.isEmpty(entry.getValue()) && "addressIn".equals(entry.getKey())) {
                arriveAddress.setText(entry.getValue());
                arriveAddress.setVisibility(View.VISIBLE);
                inLocation.address = entry.getValue();
            } else if (!TextUtils.isEmpty(entry.getValue()) && "startAt".equals(entry.getKey())) {
                arriveTime.setText(DateTimeFormatter.formatDateTime(Long.valueOf(entry.getValue())));
                arriveTime.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(entry.getValue()) && "endAt".equals(entry.getKey())) {
                leaveTime.setText(DateTimeFormatter.formatDateTime(Long.valueOf(entry.getValue())));
                leaveTime.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(entry.getValue()) && "addressOut".equals(entry.getKey())) {
                leaveAddress.setText(entry.getValue());
                leaveAddress.setVisibility(View.VISIBLE);
                outLocation.address = entry.getValue();
            } else if (!TextUtils.isEmpty(entry.getValue()) && "period".equals(entry.getKey())) {
                takeTime.setText(DateTimeFormatter.formatDuration(Long.valueOf(entry.getValue())));
                takeTime.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(entry.getValue()) && "latitudeOut".equals(entry.getKey())) {
                outLocation.latitudeStr = entry.getValue();
            } else if (!TextUtils.isEmpty(entry.getValue()) && "longitudeOut".equals(entry.getKey())) {
                outLocation.longitudeStr = entry.getValue();
            } else if (!TextUtils.isEmpty(entry.getValue()) && "latitudeIn".equals(entry.getKey())) {
                inLocation.latitudeStr = entry.getValue();
            } else if (!TextUtils.isEmpty(entry.getValue()) && "longitudeIn".equals(entry.getKey())) {
                inLocation.longitudeStr = entry.getValue();
            } else if (!TextUtils.isEmpty(entry.getValue()) && "nameIn".equals(entry.getKey())) {
                inLocation.name = entry.getValue();
            } else if (!TextUtils.isEmpty(entry.getValue()) && "nameOut".equals(entry.getKey())) {
                outLocation.name = entry.getValue();
            } else if (!TextUtils.isEmpty(entry.getValue()) && "objectBelong".equals(entry.getKey())) {
                DebugLog.logInfo("门店或终端", entry.getValue() + "********");
                // The value is parsed as a long and compared with idSixtySix; any other value
                // leaves isAgent false.
                isAgent = (Long.valueOf(entry.getValue()) == EntityHelper.EntityKeys.idSixtySix);

            }

        }

        // The local path shows the signed-in user's icon, which matches onClick opening that
        // user's profile when finishNoSubmit is set.
        imageLoader.displayImage(memberIcon, UserPrefs.loadUser().icon, 0, R.drawable.default_face);

        memberIcon.setOnClickListener(this);
        memberIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Needs visitDetail to be set, with a non-null itemList. Items are matched by
     * getEntryPropertyNameOnly in the same way showLocalRecord matches map keys, plus the
     * "accountId" and "status" keys.
     */
    final void showRecord() {

        outLocation = new JsonLocation();
        inLocation = new JsonLocation();

        // The delete button appears only when visitDetail.deleted is true, wired to
        // VisitDetailBottomDeleteClickListener; otherwise it is hidden.
        if (visitDetail.deleted) {
            confirmButton.setVisibility(View.VISIBLE);
            confirmButton.setOnClickListener(new VisitDetailBottomDeleteClickListener(this));

        } else {
            confirmButton.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(visitDetail.accountName)) {
            storeName.setText(visitDetail.accountName);
            storeName.setVisibility(View.VISIBLE);
        }
        for (JsonItem item : visitDetail.itemList) {
            if ("addressIn".equals(item.getEntryPropertyNameOnly()) && !TextUtils.isEmpty(item.getItemValue())) {
                arriveAddress.setText(item.getItemValue());
                arriveAddress.setVisibility(View.VISIBLE);
                inLocation.address = item.getItemValue();
            } else if ("startAt".equals(item.getEntryPropertyNameOnly()) && !TextUtils.isEmpty(item.getItemValue())) {
                arriveTime.setText(DateTimeFormatter.formatDateTime(Long.valueOf(item.getItemValue())));
                arriveTime.setVisibility(View.VISIBLE);
            } else if ("endAt".equals(item.getEntryPropertyNameOnly()) && !TextUtils.isEmpty(item.getItemValue())) {
                leaveTime.setText(DateTimeFormatter.formatDateTime(Long.valueOf(item.getItemValue())));
                leaveTime.setVisibility(View.VISIBLE);
            } else if ("addressOut".equals(item.getEntryPropertyNameOnly()) && !TextUtils.isEmpty(item.getItemValue())) {
                leaveAddress.setText(item.getItemValue());
                leaveAddress.setVisibility(View.VISIBLE);
                outLocation.address = item.getItemValue();
            } else if ("period".equals(item.getEntryPropertyNameOnly()) && !TextUtils.isEmpty(item.getItemValue())) {
                takeTime.setText(DateTimeFormatter.formatDuration(Long.valueOf(item.getItemValue())));
                takeTime.setVisibility(View.VISIBLE);
            } else if ("accountId".equals(item.getEntryPropertyNameOnly()) && !TextUtils.isEmpty(item.getItemValue())) {
                DebugLog.logInfo("客户Id", item.getItemValue());
                visitDetail.timeThird = Long.valueOf(item.getItemValue());
            } else if ("latitudeIn".equals(item.getEntryPropertyNameOnly()) && !TextUtils.isEmpty(item.getItemValue())) {
                inLocation.latitudeStr = item.getItemValue();
            } else if ("longitudeIn".equals(item.getEntryPropertyNameOnly()) && !TextUtils.isEmpty(item.getItemValue())) {
                inLocation.longitudeStr = item.getItemValue();
            } else if ("latitudeOut".equals(item.getEntryPropertyNameOnly()) && !TextUtils.isEmpty(item.getItemValue())) {
                outLocation.latitudeStr = item.getItemValue();
            } else if ("longitudeOut".equals(item.getEntryPropertyNameOnly()) && !TextUtils.isEmpty(item.getItemValue())) {
                outLocation.longitudeStr = item.getItemValue();
            } else if ("nameIn".equals(item.getEntryPropertyNameOnly()) && !TextUtils.isEmpty(item.getItemValue())) {
                inLocation.name = item.getItemValue();
            } else if ("nameOut".equals(item.getEntryPropertyNameOnly()) && !TextUtils.isEmpty(item.getItemValue())) {
                outLocation.name = item.getItemValue();
            } else if ("objectBelong".equals(item.getEntryPropertyNameOnly()) && !TextUtils.isEmpty(item.getItemValue())) {
                DebugLog.logInfo("门店或终端", item.getItemValue() + "********");
                isAgent = (Long.valueOf(item.getItemValue()) == EntityHelper.EntityKeys.idSixtySix);

            } else if ("status".equals(item.getEntryPropertyNameOnly()) && !TextUtils.isEmpty(item.getItemValue())) {
                if ("1".equals(item.getItemValue())) {
                    leaveAddress.setTextColor(Color.RED);
                    arriveAddress.setTextColor(Color.RED);
                } else {
                    leaveAddress.setTextColor(Color.BLACK);
                    arriveAddress.setTextColor(Color.BLACK);
                }
            }


        }
        // With no user on the record, the icon keeps its layout state and gets no click listener.
        if (visitDetail.user != null) {
            imageLoader.displayImage(memberIcon, visitDetail.user.icon, 0, R.drawable.default_face);

            memberIcon.setOnClickListener(this);
            memberIcon.setVisibility(View.VISIBLE);
        }

    }


    /**
     * On the local path, the database row is deleted and the screen finishes with a delete result
     * straight away. On the server path, a delete request is posted for visitDetail.id (not
     * visitRecordId) with an empty multipart body, and VisitSaveCallback receives the outcome.
     */
    public void deleteVisit() {
        AnalyticsEvents.trackEvent(this, "event_visit_detail_del");
        if (finishNoSubmit) {
            VisitRecordDatabase.getInstance(VisitDetailMain.this).deleteRecord(visitRecordId);
            // Sets the delete result and closes the screen.
            finishWithDeleteResult();

        } else {
            Url url = new Url("/mobile/visit/delete.action");
            url.putLong("id", visitDetail.id);
            Request request = new Request(url, new ResponseHandler(JsonActionResult.class), UserPrefs
                    .loadUser().getToken(), 0);
            request.multipartEntity = new MultipartEntity();

            IpcResultTask task = new IpcResultTask(request);
            startAsync(R.string.dealing, task, new VisitSaveCallback(this, this));
        }

    }

    /**
     * Returns RESULT_OK with "visit_record_delete" set to true so the calling screen can drop the
     * record; it closes through the overridden finish, so fromVisit still applies.
     */
    final void finishWithDeleteResult() {
        Intent data = new Intent();
        data.putExtra("visit_record_delete", true);
        VisitDetailMain.this.setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onClick(View v) throws NullPointerException {
        NBSEventTrace.onClickEvent(v);
        super.onClick(v);
        try {
            switch (v.getId()) {
                case R.id.go_to_agent:
                    openCustomer();
                    break;
                case R.id.visit_member_icon:
                    AnalyticsEvents.trackEvent(this, "event_visit_detail_member");
                    if (finishNoSubmit) {
                        // The local path has no visitDetail, so the signed-in user's uid is used
                        // instead.
                        ProfileHomePage.launch(this, Long.valueOf(UserPrefs.loadUser().getUid()));
                    } else {
                        ProfileHomePage.launch(this, Long.valueOf(visitDetail.user.uid));
                    }

                    break;
                case R.id.sign_arrive:
                    AnalyticsEvents.trackEvent(this, "event_visit_detail_out_sign");
                    // The check-in point is opened with its coordinates parsed from strings, along
                    // with its name and address.
                    LocationMap.startMap(this, Double.valueOf(inLocation.latitudeStr), Double.valueOf(inLocation.longitudeStr),
                            inLocation.name, inLocation.address);
                    break;
                case R.id.sign_leave:
                    AnalyticsEvents.trackEvent(this, "event_visit_detail_in_sign");
                    LocationMap.startMap(this, Double.valueOf(outLocation.latitudeStr), Double.valueOf(outLocation.longitudeStr),
                            outLocation.name, outLocation.address);
                    break;
                case R.id.go_to_see_result:
                    AnalyticsEvents.trackEvent(this, "event_visit_detail_see_result");
                    // The result screen gets the record id and the check-in location. The local
                    // path adds "visit_finish_no_submit", and the server path adds "see_only"
                    // along with the account name.
                    Intent intent = new Intent(VisitDetailMain.this, VisitMain.class);
                    intent.putExtra("visitRecordId", visitRecordId);
                    intent.putExtra("location", inLocation);
                    if (finishNoSubmit) {
                        intent.putExtra("name", recordName);
                        intent.putExtra("visitRecordId", visitRecordId);
                        intent.putExtra("visit_finish_no_submit", true);
                    } else {
                        intent.putExtra("name", visitDetail.accountName);
                        intent.putExtra("visitRecordId", visitRecordId);
                        intent.putExtra("see_only", true);

                    }

                    startActivity(intent);
                    break;


            }
        } catch (Exception exception) {

        }

    }

    /**
     * Picks AgentMain or TerMinalMain from isAgent, and only the terminal object is marked as
     * selected. On the server path it returns early while visitDetail is still null, for example
     * when the screen finishes before loading is done. If the resolved id is 0, no screen is
     * started.
     */
    private void openCustomer() {
        Intent intent = new Intent();
        JsonTerminal object = new JsonTerminal();
        if (isAgent) {
            intent.setClass(this, AgentMain.class);
        } else {
            object.isSelected = true;
            intent.setClass(this, TerMinalMain.class);

        }

        if (finishNoSubmit) {
            object.id = tenantId;
            object.name = recordName;
        } else {
            if (visitDetail == null) {
                return;
            }

            object.id = visitDetail.timeThird;
            object.name = visitDetail.accountName;

        }


        if (object.id != 0) {
            intent.putExtra("object", object);
            startActivity(intent);
        }
    }

    boolean destroyed = false;
    boolean finishNoSubmit = false;
    int pendingStatus = -1;

    /**
     * Built when the activity is constructed and given this activity, so it exists before onCreate
     * registers it.
     */
    private BroadcastReceiver sendSuccessReceiver = new DetailSendRecordSuccessReceiver(this);


    View.OnClickListener clickListener = new VisitDeleteClickListener(this);


    /**
     * Unregisters the receiver that onCreate registered; the try covers the case where that
     * registration failed and the receiver was never registered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
        try {
            unregisterReceiver(sendSuccessReceiver);
        } catch (Exception e) {

        }

    }


}
