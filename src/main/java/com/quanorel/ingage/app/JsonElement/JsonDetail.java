/*
 * Turns one record's detail JSON into a flat set of public fields: the item list, owner, members,
 * release reasons, high-sea data, permission flags, approval-flow data and relation maps.
 * setJsonBody reads each key, and most keys are guarded by has(), so absent keys leave defaults or
 * earlier values in place. getItems puts a header-type item at the front of the list. The object
 * travels between Android components through writeToParcel and readParcel, which must write and
 * read the same fields in the same order, each starting with the superclass part.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.app.activity.entity.DuplicateItemsProvider;
import com.quanorel.ingage.app.constants.EntityHelper;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.util.DateFormatUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonDetail extends JsonItems implements DuplicateItemsProvider {
    /** The record's id; each detail reads and parcels it itself. */
    public long id;
    /**
     * Built from the "group" object when present; otherwise stays null.
     */
    public JsonGroup group;
    public String duplicateItems;
    /**
     * Taken from the item list, not from a top-level key: the last item that has an owner and an
     * owner-id property name wins.
     */
    public JsonUser owner;
    public long roleId;
    /**
     * A zero id and a null name remain when the response has no "highsea" object.
     */
    public long highSeaId = 0;
    public String highSeaName = null;
    public String transferRule;
    public String noOpps;
    public String noActivities;
    /**
     * Filled from the "canFollow" key.
     */
    public boolean canFoolow = false;// 是否可以关注
    public boolean isFollow;// 是否已关注
    public boolean canZHDApproval;
    /**
     * Defaults to "1" and changes only when the permission object carries "isShowApproval".
     */
    public String isShowApproval = "1";
    public boolean canUpdate;// 是否可以编辑
    public boolean canDelete;// 是否可以删除
    public boolean canTransfer;// 是否可以转移
    public boolean canClose;// 是否可以关闭
    public boolean canRelease;// 是否可以释放
    /**
     * Holds the "entityTypeNotEnabled" value.
     */
    public int type_show;
    public String highSeaRules;
    public int canApplyDelay;// 是否可以延期申请
    public String isCounterSigner;
    public String isCounterSign;
    public long entityTypeId;
    public int canSubmit;// 是否可以提交
    public String businessCardUrl;// 名片的URL
    public int employeeNumber;// 员工人数
    public int visitNum;       // 拜访次数
    /**
     * Derived in setJsonBody from recentActivityRecordTime; "0" when there is no past visit time.
     */
    public String noVisitTimeStr;   // 未拜访时长
    public int approvalStatus;  // 审批状态
    public long belongId;
    public boolean canSubmitApproval;
    public boolean canCancelApproval;
    public boolean canApproveApproval;
    public String submitBtnName;
    public long recentActivityRecordTime;     // 最近拜访时间
    public String objectName;
    public long objectId;
    public String taskId;
    public boolean allowSelectApprover;
    /**
     * Cleared and refilled whenever an "approvers" array is read.
     */
    public ArrayList<JsonUser> approvalUsers = new ArrayList<>();
    /**
     * Keyed by the property names of the "relations" object.
     */
    public HashMap<String, JsonWxRelations> wxRelations = new HashMap<String, JsonWxRelations>();
    public String currentApproval;
    public boolean canRelieve;
    /**
     * Keyed by the property names of the "users" object.
     */
    public HashMap<String, JsonUser> userHashMap = new HashMap<>();
    public JsonUser defaultApprover;
    public boolean showApprovalStatus;
    /**
     * Filled with JsonApply entries built from processList.flowSteps.
     */
    public ArrayList<JsonElementTitle> flowSteps = new ArrayList<>();
    /**
     * setJsonBody appends at most one entry per call, from processList.apply.
     */
    public ArrayList<JsonApply> applies = new ArrayList<>();
    public ArrayList<JsonApply> approvals = new ArrayList<>();
    public String entityName;
    public String entityKey;

    /**
     * These keys are not referenced anywhere else in this class.
     */
    public static final String WX_BUSINESS = "business";
    public static final String WX_CAMPUS = "campus";
    public static final String WX_TARGET = "target";
    public static final String WX_COLLEGE = "college";
    public static final String WX_AGENT = "agent";


    /**
     * Passes straight through to the inherited parser with no extra work.
     */
    @Override
    public void setJson(JSONObject json) throws JSONException {
        super.setJson(json);
    }

    @Override
    protected void setJsonBody(JSONObject json) throws JSONException {
        // Where has() guards a key, a missing key keeps the field's earlier value, whereas the
        // opt* calls without a guard reset the field to 0, false or an empty string.
        status = json.optLong("status");
        if (json.has("isSalesAdmin")) {
            isSalesAdmin = json.optInt("isSalesAdmin");
        }
        if (json.has("pcCode")) {
            pcCode = json.optInt("pcCode");
        }
        if (json.has("brandBelongId")) {
            brandBelongId = json.optString("brandBelongId");
        }
        if (json.has("canUpdateMember")) {
            canUpdateMember = json.optBoolean("canUpdateMember");
        }
        if (json.has("entityName")) {
            // getString is used here, but the has() check above means a missing key never reaches
            // it.
            entityName = json.getString("entityName");
        }
        if (json.has("entityKey")) {
            entityKey = json.optString("entityKey");
        }
        if (json.has("canApplyDelay")) {
            canApplyDelay = json.optInt("canApplyDelay");
        }
        if (json.has("isCounterSigner")) {
            isCounterSigner = json.optString("isCounterSigner");
        }
        if (json.has("isCounterSign")) {
            isCounterSign = json.optString("isCounterSign");
        }
        if (json.has("entityTypeId")) {
            entityTypeId = json.optLong("entityTypeId");
        }
        if (json.has("canSubmit")) {
            canSubmit = json.optInt("canSubmit");
        }
        if (json.has("employeeNumber")) {
            employeeNumber = json.optInt("employeeNumber");
        }
        if (json.has("visitNum")) {
            visitNum = json.optInt("visitNum");
        }
        // Zero (key missing) or a time in the future gives "0". Otherwise formatDays gets the
        // elapsed milliseconds; for example, a visit exactly one day ago passes 86,400,000.
        recentActivityRecordTime = json.optLong("recentActivityRecordTime");
        if (System.currentTimeMillis() > recentActivityRecordTime&&recentActivityRecordTime!=0) {
            noVisitTimeStr = DateFormatUtils.formatDays(System.currentTimeMillis() - recentActivityRecordTime);
        }else{
            noVisitTimeStr="0";
        }
        // Items are appended through the inherited add. `value` starts empty, so items before the
        // first type-eight item get belong "". A type-eight item updates `value` before its own
        // assignment, so it belongs to itself. Types [other, eight id 5, other] give "", "5", "5".
        if (json.has("itemList")) {
            JSONArray itemArray = json.getJSONArray("itemList");
            String value = "";
            for (int index = 0; index < itemArray.length(); index++) {
                JSONObject itemObj = itemArray.getJSONObject(index);
                JsonItemValue jsonItem = new JsonItemValue();
                jsonItem.setJson(itemObj);
                if (jsonItem.getOwner() != null && ("lead.ownerId".equals(jsonItem.getEntryPropertyName())||"account.ownerId".equals(jsonItem.getEntryPropertyName())||"ownerId"
                        .equals(jsonItem.getEntryPropertyName())||"opportunity.ownerId".equals(jsonItem.getEntryPropertyName())
                    || "ownerId".equals(jsonItem.getEntryPropertyName()))) {
                    owner = jsonItem.getOwner();
                }
                add(jsonItem);
                // each item belongs to the latest preceding item of this type
                if (jsonItem.getItemTypeEntry() == (EntityHelper.TYPE_EIGHT.shortValue()))
                    value = "" + jsonItem.getId();
                jsonItem.belong = value;
            }
        }
        canFoolow = json.optBoolean("canFollow");
        isFollow = json.optBoolean("isFollow");
        // Users are appended to the inherited list without clearing it, so parsing twice into one
        // object doubles the entries.
        if (json.has("members")) {
            JSONArray userArray = json.getJSONArray("members");
            for (int index = 0; index < userArray.length(); index++) {
                JSONObject userJsonObject = userArray.getJSONObject(index);
                JsonUser user = new JsonUser();
                user.setJson(userJsonObject);
                members.add(user);
            }
        }
        if (json.has("ownerMembers")) {
            JSONArray ownerMembersArray = json.getJSONArray("ownerMembers");
            for (int index = 0; index < ownerMembersArray.length(); index++) {
                JSONObject jsonObject = ownerMembersArray.getJSONObject(index);
                JsonUser user = new JsonUser();
                user.setJson(jsonObject);
                // Flags every user from "ownerMembers" as an owner, which tells them apart from
                // plain members.
                user.isOwner=true;
                ownerMembers.add(user);
            }
        }
        if (json.has("releaseReasons")) {
            JSONArray reasonsArray = json.getJSONArray("releaseReasons");
            for (int index = 0; index < reasonsArray.length(); index++) {
                JSONObject reasonObject = reasonsArray.getJSONObject(index);
                JsonReleaseReason reason = new JsonReleaseReason();
                reason.setJson(reasonObject);
                releaseReasonList.add(reason);
            }
        }
        if (json.has("group")) {
            JSONObject groupObjects = json.getJSONObject("group");
            group = new JsonGroup();
            group.setJson(groupObjects);
        }
        // id, name and transferRule use get* calls and throw JSONException if missing; only
        // highSeaRules is optional.
        if (json.has("highsea")) {
            highSeaId = json.getJSONObject("highsea").getLong("id");
            highSeaName = json.getJSONObject("highsea").getString("name");
            transferRule = json.getJSONObject("highsea").getString("transferRule");
            highSeaRules = json.getJSONObject("highsea").optString("highSeaRules");
        }
        // Two permission formats are accepted. First, booleans are read directly under
        // "permission". Then, if a "data" child exists, its integers override them, with 1 meaning
        // true. Note that "data" uses the key "del" where the boolean form uses "delete".
        if (json.has("permission")) {
            if (json.getJSONObject("permission").has("isShowApproval")) {
                isShowApproval = json.getJSONObject("permission").optString("isShowApproval");
            }
            canZHDApproval = json.getJSONObject("permission").optBoolean("canZHDApproval");
            canUpdate = json.getJSONObject("permission").optBoolean("update");
            canDelete = json.getJSONObject("permission").optBoolean("delete");
            canTransfer = json.getJSONObject("permission").optBoolean("transfer");
            canClose = json.getJSONObject("permission").optBoolean("close");
            canRelease = json.getJSONObject("permission").optBoolean("release");

            JSONObject jsonObject = json.getJSONObject("permission");
            if (jsonObject.has("data")) {
                canZHDApproval = jsonObject.getJSONObject("data").optInt("canZHDApproval") == 1;
                canUpdate = jsonObject.getJSONObject("data").optInt("update") == 1;
                canDelete = jsonObject.getJSONObject("data").optInt("del") == 1;
                canTransfer = jsonObject.getJSONObject("data").optInt("transfer") == 1;
                canClose = jsonObject.getJSONObject("data").optInt("close") == 1;
                canRelease = jsonObject.getJSONObject("data").optInt("release") == 1;

            }

        } else {
            // With no permission object, the same flags come from top-level can* keys.
            canZHDApproval = json.optBoolean("canZHDApproval");
            canUpdate = json.optBoolean("canUpdate");
            canDelete = json.optBoolean("canDelete");
            canTransfer = json.optBoolean("canTransfer");
            canClose = json.optBoolean("canClose");
            canRelease = json.optBoolean("canRelease");
        }
        if (json.has("entityTypeNotEnabled")) {
            type_show = json.optInt("entityTypeNotEnabled");

        }
        if (json.has("businessCardUrl")) {
            businessCardUrl = json.optString("businessCardUrl");
        }
        // optJSONObject gives null when "users" is missing or not an object, and the map is then
        // left unchanged.
        JSONObject jsonObjectUsers = json.optJSONObject("users");
        if (jsonObjectUsers != null) {
            Iterator<String> jsonKeys = jsonObjectUsers.keys();
            while (jsonKeys.hasNext()) {
                String key = jsonKeys.next();
                JSONObject jsonObject = jsonObjectUsers.getJSONObject(key);
                JsonUser user = new JsonUser();
                user.setJson(jsonObject);
                userHashMap.put(key, user);
            }
        }
        approvalStatus = json.optInt("approvalStatus");
        belongId = json.optLong("belongId");
        canSubmitApproval = json.optBoolean("canSubmitApproval");
        canCancelApproval = json.optBoolean("canCancelApproval");
        canApproveApproval = json.optBoolean("canApproveApproval");
        submitBtnName = json.optString("submitBtnName");
        objectName = json.optString("objectName");
        objectId = json.optLong("objectId");
        canRelieve = json.optBoolean("canRelieve");
        // Task and approver data come from the nested "object" if that key exists, else from the
        // top level. If "object" exists but is not a JSON object, neither source is read.
        if (json.has("object")) {
            JSONObject jsonObject = json.optJSONObject("object");
            if (jsonObject != null) {
                if (jsonObject.has("taskid")) {
                    taskId = jsonObject.optString("taskid");
                }
                if (jsonObject.has("allowSelectApprover")) {
                    allowSelectApprover = jsonObject.optBoolean("allowSelectApprover");
                }
                if (jsonObject.has("approvers")) {
                    approvalUsers.clear();
                    JSONArray jsonArray = jsonObject.getJSONArray("approvers");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject userJson = jsonArray.getJSONObject(i);
                        JsonUser user = new JsonUser();
                        user.setJson(userJson);
                        approvalUsers.add(user);
                    }
                }
                // The key alone creates an empty JsonUser; it is filled only when the value is an
                // object.
                if (jsonObject.has("defaultApprover")) {
                    defaultApprover = new JsonUser();
                    JSONObject jsonObject1 = jsonObject.optJSONObject("defaultApprover");
                    if (jsonObject1 != null) {
                        defaultApprover.setJson(jsonObject1);
                    }
                }

            }
        } else {
            // Same reads as the nested branch, applied to the top-level object.
            if (json.has("taskid")) {
                taskId = json.optString("taskid");
            }
            if (json.has("allowSelectApprover")) {
                allowSelectApprover = json.optBoolean("allowSelectApprover");
            }
            if (json.has("approvers")) {
                approvalUsers.clear();
                JSONArray jsonArray = json.getJSONArray("approvers");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject userJson = jsonArray.getJSONObject(i);
                    JsonUser user = new JsonUser();
                    user.setJson(userJson);
                    approvalUsers.add(user);
                }
            }
            if (json.has("defaultApprover")) {
                defaultApprover = new JsonUser();
                JSONObject jsonObject1 = json.optJSONObject("defaultApprover");
                if (jsonObject1 != null) {
                    defaultApprover.setJson(jsonObject1);
                }
            }
        }
        currentApproval = json.optString("currentApproval");
        showApprovalStatus = json.optBoolean("showApprovalStatus");
        // processList supplies three things: one apply entry, the approvals array and the flow
        // steps. Each part is optional and is appended to its list.
        JSONObject jsonObject = json.optJSONObject("processList");
        if (jsonObject != null) {
            JsonApply apply = new JsonApply();
            JSONObject jsonApply = jsonObject.optJSONObject("apply");
            if (jsonApply != null) {
                apply.setJson(jsonApply);
                applies.add(apply);
            }
            JSONArray jsonApprovals = jsonObject.optJSONArray("approvals");
            if (jsonApprovals != null) {
                for (int i = 0; i < jsonApprovals.length(); i++) {
                    JsonApply approval = new JsonApply();
                    approval.setJson(jsonApprovals.optJSONObject(i));
                    approvals.add(approval);
                }
            }
            JSONArray jsonFlowSteps = jsonObject.optJSONArray("flowSteps");
            if (jsonFlowSteps != null) {
                for (int i = 0; i < jsonFlowSteps.length(); i++) {
                    JsonApply step = new JsonApply();
                    step.setJson(jsonFlowSteps.optJSONObject(i));
                    // Copies the raw "name" onto the step after parsing, so the step keeps the
                    // name given in the JSON.
                    step.name = jsonFlowSteps.optJSONObject(i).optString("name");
                    flowSteps.add(step);
                }
            }
        }
        // Each property of "relations" is parsed into a JsonWxRelations object under the same key.
        JSONObject relationObject = json.optJSONObject("relations");
        if (relationObject != null) {
            Iterator<String> jsonKeys = relationObject.keys();
            while (jsonKeys.hasNext()) {
                String key = jsonKeys.next();
                JSONObject jsonObject1 = relationObject.getJSONObject(key);
                JsonWxRelations relations = new JsonWxRelations();
                relations.setJson(jsonObject1);
                wxRelations.put(key, relations);
            }
        }
    }

    public JsonDetail() {
    }


    /**
     * Used by CREATOR; all state comes from readParcel, so the field initialisers hold only until
     * it overwrites them.
     */
    JsonDetail(Parcel in) {
        readParcel(in);
    }

    /**
     * Only stores roleId; no item is added.
     */
    public void add(long roleId) {
        this.roleId = roleId;
    }

    /**
     * Replaces the inherited list reference; the caller's list is not copied.
     */
    public void setItems(ArrayList<JsonItem> items) {
        this.items = items;
    }

    // makes sure the list starts with an item of the header type
    @Override
    public List<JsonItem> getItems(){
        if(items!=null&&items.size()>0&&items.get(0).getItemTypeEntry()!=EntityHelper.TYPE_EIGHT.shortValue()){
            JsonItemValue jsonValue = new JsonItemValue();
            jsonValue.setItemTypeEntry(EntityHelper.TYPE_EIGHT.shortValue());
            items.add(0, jsonValue);
        }
        return items;
    }
    /**
     * Rebuilds instances through the Parcel constructor, which means through readParcel.
     */
    public static final Creator<JsonDetail> CREATOR = new Creator<JsonDetail>() {
        @Override
        public JsonDetail createFromParcel(Parcel source) {
            return new JsonDetail(source);
        }

        @Override
        public JsonDetail[] newArray(int size) {
            return new JsonDetail[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so this returns 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass part is written first. Every later write has a matching read in
        // readParcel at the same position, so a field added or moved here must be changed there
        // too. Booleans go as 1 or 0.
        super.writeToParcel(dest, flags);
        dest.writeInt(pcCode);
        dest.writeString(brandBelongId);
        // Lists are written with writeList and read back with readArrayList, using the element
        // class's loader.
        dest.writeList(members);
        dest.writeList(ownerMembers);
        dest.writeParcelable(group, flags);
        dest.writeString(duplicateItems);
        dest.writeParcelable(owner, flags);
        dest.writeLong(roleId);
        dest.writeLong(highSeaId);
        dest.writeString(highSeaName);
        dest.writeString(transferRule);
        dest.writeString(noOpps);
        dest.writeString(noActivities);
        // isFollow is written before canFoolow, and readParcel reads them in that order.
        dest.writeInt(isFollow ? 1 : 0);
        dest.writeInt(canFoolow ? 1 : 0);
        dest.writeInt(canZHDApproval ? 1 : 0);
        dest.writeString(isShowApproval);
        dest.writeInt(canUpdate ? 1 : 0);
        dest.writeInt(canDelete ? 1 : 0);
        dest.writeInt(canTransfer ? 1 : 0);
        dest.writeInt(canClose ? 1 : 0);
        dest.writeInt(canRelease ? 1 : 0);
        dest.writeInt(type_show);
        dest.writeString(highSeaRules);
        dest.writeList(releaseReasonList);
        dest.writeInt(canApplyDelay);
        dest.writeString(isCounterSigner);
        dest.writeString(isCounterSign);
        dest.writeLong(entityTypeId);
        dest.writeInt(canSubmit);
        dest.writeString(businessCardUrl);
        dest.writeLong(status);
        dest.writeInt(isSalesAdmin);
        dest.writeInt(employeeNumber);
        dest.writeInt(visitNum);
        dest.writeInt(approvalStatus);
        dest.writeLong(belongId);
        dest.writeInt(canSubmitApproval ? 1 : 0);
        dest.writeInt(canCancelApproval ? 1 : 0);
        dest.writeInt(canApproveApproval ? 1 : 0);
        dest.writeString(submitBtnName);
        dest.writeString(objectName);
        dest.writeLong(objectId);
        dest.writeString(taskId);
        dest.writeList(approvalUsers);
        dest.writeInt(showApprovalStatus ? 1 : 0);
        dest.writeList(flowSteps);
        dest.writeList(applies);
        dest.writeList(approvals);
        dest.writeInt(allowSelectApprover ? 1 : 0);
        dest.writeString(currentApproval);
        dest.writeInt(canRelieve ? 1 : 0);
        dest.writeParcelable(defaultApprover, flags);
        // writeMap pairs with readHashMap in readParcel.
        dest.writeMap(wxRelations);
        dest.writeString(entityKey);
        dest.writeString(noVisitTimeStr);
    }

    @Override
    public void readParcel(Parcel in) {
        // Reads in exactly the order writeToParcel writes; a mismatch would shift every later
        // value.
        super.readParcel(in);
        pcCode = in.readInt();
        brandBelongId = in.readString();
        members = in.readArrayList(JsonUser.class.getClassLoader());
        ownerMembers = in.readArrayList(JsonUser.class.getClassLoader());
        group = in.readParcelable(JsonGroup.class.getClassLoader());
        duplicateItems = in.readString();
        owner = in.readParcelable(JsonUser.class.getClassLoader());
        roleId = in.readLong();
        highSeaId = in.readLong();
        highSeaName = in.readString();
        transferRule = in.readString();
        noOpps = in.readString();
        noActivities = in.readString();
        // Any integer other than 1 reads back as false.
        isFollow = in.readInt() == 1;
        canFoolow = in.readInt() == 1;
        canZHDApproval = in.readInt() == 1;
        isShowApproval = in.readString();
        canUpdate = in.readInt() == 1;
        canDelete = in.readInt() == 1;
        canTransfer = in.readInt() == 1;
        canClose = in.readInt() == 1;
        canRelease = in.readInt() == 1;
        type_show = in.readInt();
        highSeaRules = in.readString();
        releaseReasonList = in.readArrayList(JsonReleaseReason.class.getClassLoader());
        canApplyDelay = in.readInt();
        isCounterSigner = in.readString();
        isCounterSign = in.readString();
        entityTypeId = in.readLong();
        canSubmit = in.readInt();
        businessCardUrl = in.readString();
        status = in.readLong();
        isSalesAdmin = in.readInt();
        employeeNumber = in.readInt();
        visitNum = in.readInt();
        approvalStatus = in.readInt();
        belongId = in.readLong();
        canSubmitApproval = in.readInt() == 1;
        canCancelApproval = in.readInt() == 1;
        canApproveApproval = in.readInt() == 1;
        submitBtnName = in.readString();
        objectName = in.readString();
        objectId = in.readLong();
        taskId = in.readString();
        approvalUsers = in.readArrayList(JsonUser.class.getClassLoader());
        showApprovalStatus = in.readInt() == 1;
        flowSteps = in.readArrayList(JsonElementTitle.class.getClassLoader());
        applies = in.readArrayList(JsonApply.class.getClassLoader());
        approvals = in.readArrayList(JsonApply.class.getClassLoader());
        allowSelectApprover = in.readInt() == 1;
        currentApproval = in.readString();
        canRelieve = in.readInt() == 1;
        defaultApprover = in.readParcelable(JsonUser.class.getClassLoader());
        // Restores the relations map written by writeMap.
        wxRelations = in.readHashMap(JsonWxRelations.class.getClassLoader());
        entityKey = in.readString();
        noVisitTimeStr = in.readString();
    }
    @Override
    public String getDuplicateItems() {
        return duplicateItems;
    }
}
