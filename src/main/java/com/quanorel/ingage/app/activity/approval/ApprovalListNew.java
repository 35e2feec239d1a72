/*
 * Shows the user's approval list and lets them start a new approval, on top of the shared
 * WorkToolList list screen. Creation starts an async fetch of JsonApprovalInfo, which the add
 * button later hands to ApprovalCreate. The list endpoint, the sort field and the adapter's mode
 * all follow the shared listType. Conditions, entities and activity results feed back into the
 * list: an empty filter result sets a preference, and a successful create or refresh reloads the
 * list after a delay.
 */
package com.quanorel.ingage.app.activity.approval;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Adapter.ApprovalListAdapter;
import com.quanorel.ingage.app.Fragment.AppPreferences;
import com.quanorel.ingage.app.JsonElement.JsonApprovalInfo;
import com.quanorel.ingage.app.JsonElement.JsonApprovals;
import com.quanorel.ingage.app.JsonElement.JsonEntities;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.WorkToolList;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;

import java.util.ArrayList;

public class ApprovalListNew extends WorkToolList {

    /**
     * Request codes for child screens; onActivityResult treats both the same way, with a delayed
     * reload.
     */
    public static final int REQUEST_CODE_REFRESH = 0x01;
    public static final int REQUEST_CODE_CREATE = 0x02;

    /**
     * The type constants are long while listType is an int, so comparisons widen listType and
     * prepareTitle casts the constant back.
     */
    public static long TYPE_APPLICATIONS = 1l;
    public static long TYPE_APPROVALS = 2l;
    public static long TYPE_SUBORDINATES = 3l;
    /**
     * Preference key written as true by onConditionsLoaded when the approvals list has no filter
     * conditions.
     */
    public static String PREF_KEY_APPROVAL_NO_FILTER = "approval_no_filter";

    /**
     * Package-visible and set by none of the methods here; while it is null, the add button does
     * nothing.
     */
    JsonApprovalInfo approvalInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The index fetch runs once per creation, and its result is delivered to
        // ApprovalListNewInfoCallback.
        loadApprovalList();
    }

    @Override
    protected String getListKey() {
        return LabelUtils.getTemplateString(this, R.string.approval);
    }

    @Override
    protected void prepareTitle() {
        // Switches to the approvals list only when the stored approval count is positive;
        // otherwise listType keeps its inherited value.
        if (AppPreferences.getApprovalCount() > 0) {
            listType = (int) TYPE_APPROVALS;
        }
    }

    private void loadApprovalList() {

        Url url = new Url("/mobile/approval-new/index.action");

        Request request = new Request(url, new ResponseHandler(JsonApprovalInfo.class), currentUser.getCredential(), 1);
        ApprovalListNewInfoCallback callback = new ApprovalListNewInfoCallback(this, this);

        startAsync(-1, new IpcResultTask(request), callback);

    }

    @Override
    public long getBelongId() {
        return 602l;
    }

    @Override
    public int getAppId() {
        return 602;
    }

    @Override
    public void onPrepareData() {
        loadList(1, -1l, true);
    }

    @Override
    public Class getItemClass() {
        return JsonApprovals.class;
    }

    @Override
    public Url getListUrl() {
        Url url = null;
        // Any listType other than 1 or 2 falls through to subordinates; for example, 3 gives
        // subordinates.action. Every variant carries advSearch=1.
        if (listType == TYPE_APPLICATIONS) {
            url = new Url("/mobile/approval-new/applications.action");
        } else if (listType == TYPE_APPROVALS) {
            url = new Url("/mobile/approval-new/approvals.action");
        } else {
            url = new Url("/mobile/approval-new/subordinates.action");
        }
        url.putInt("advSearch", 1);
        return url;
    }

    @Override
    public ListStateAdapter createSearchAdapter() {
        // Both adapters wrap the first entry's items, so entries must hold at least one element
        // when this runs.
        return new ApprovalListAdapter(this, R.layout.approval_item_new, entries.get(0).items, currentUser);
    }

    @Override
    public String getSortOrder() {
        return "desc";
    }

    @Override
    public ArrayList<String> getEntryPropertyNames() {
        ArrayList<String> selects = new ArrayList<>();
        selects.add("approval.status");
        selects.add("approval.type");
        selects.add("approval.submitter");
        selects.add("approval.ownerId");
        return selects;
    }

    @Override
    public ListStateAdapter createListAdapter() {
        return new ApprovalListAdapter(this, R.layout.approval_item_new, entries.get(0).items, currentUser);
    }

    @Override
    public void refreshAdapter() {
        super.refreshAdapter();
        // The cast assumes the adapter came from createListAdapter; the adapter is told the
        // current listType after every refresh.
        ApprovalListAdapter adapter = (ApprovalListAdapter) entries.get(0).adapter;
        adapter.setListType(listType);
    }

    @Override
    public String getScreenName() {
        return LabelUtils.getTemplateString(this, R.string.my_approvals);
    }

    @Override
    public ArrayList<String> getSortOptions() {
        ArrayList<String> titles = new ArrayList<String>();
        titles.add(LabelUtils.getTemplateString(this, R.string.new_modification));
        titles.add(LabelUtils.getTemplateString(this, R.string.new_create));
        return titles;
    }

    @Override
    public String getSortField() {

        String sortField = "updated_at";
        // The index follows getSortOptions: 0 is the modification option and 1 the creation
        // option. For example, sortIndex 0 on the approvals list sorts by approval_time, on other
        // lists by updated_at; 1 always gives created_at.
        switch (sortIndex) {
            case 0:
                sortField = (listType == TYPE_APPROVALS) ? "approval_time" : "updated_at";
                break;
            case 1:
                sortField = "created_at";
                break;
            default:
                sortField = "updated_at";
                break;
        }
        return sortField;
    }

    @Override
    public void setupAdapterView() {
        addButton.setImageResource(R.drawable.object_add_xml);
        addButton.setVisibility(View.VISIBLE);
        addButton.setOnClickListener(this);
        // Shows the add button, routes its clicks to onClick, and hides seekView.
        seekView.setVisibility(View.GONE);
    }

    @Override
    public void onEntitiesChanged(JsonEntities data) {
        super.onEntitiesChanged(data);
        // The new entities can come with a changed listType, so the adapter's mode is updated
        // again here.
        ApprovalListAdapter adapter = (ApprovalListAdapter) entries.get(0).adapter;
        adapter.setListType(listType);
    }

    @Override
    protected void onConditionsLoaded(String result) {
        // Applies only to the approvals list; a null, empty or "[]" result sets the flag, which
        // nothing here ever clears. commit writes synchronously.
        if (listType == TYPE_APPROVALS) {
            if (TextUtils.isEmpty(result) || result.equals("[]")) {
                AppContext.getInstance().getPreferences().edit().putBoolean(PREF_KEY_APPROVAL_NO_FILTER, true).commit();
            }
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.button:
                if (approvalInfo != null) {
                    // The filter panel is closed before the create screen opens; the shared list
                    // base still receives every click through super.onClick afterwards.
                    hideFilterPanel();
                    Intent intent = new Intent(this, ApprovalCreate.class);
                    intent.putExtra("index", approvalInfo);
                    startActivityForResult(intent, REQUEST_CODE_CREATE);
                }
                break;
            default:
                break;
        }
        super.onClick(v);
    }

    @Override
    protected Url buildUrl() {
        // Endpoint the base class uses to load the saved smart views.
        Url url = new Url("/mobile/approval-new/smart-views.action");
        return url;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only RESULT_OK is handled, including the call to super. Both request codes post
        // ApprovalListNewReloadTask 2000 ms later instead of reloading at once.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_REFRESH:
                case REQUEST_CODE_CREATE:
                    new Handler().postDelayed(new ApprovalListNewReloadTask(this), 2 * 1000);
                    break;
                default:
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

}
