/*
 * Models the full detail of one approval by adding approvers, copy recipients, attachments, flow
 * data, process history and many flag values to the item list of JsonItems. setJsonBody first lets
 * JsonItems parse its part. It then fills each collection by building child JsonUser, JsonFile,
 * JsonApply and JsonRejectSignApproval objects from nested JSON arrays. writeToParcel and
 * readParcel serialize every field after the superclass data in the same positional order, and the
 * Parcel constructor used by CREATOR delegates to readParcel. setItemValues lets a caller push
 * form values back onto the parsed items by matching keys.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.app.activity.entity.EntityDataHolder;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.jsonElement.NameValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonApprovalDetail extends JsonItems {


    public static final Parcelable.Creator<JsonApprovalDetail> CREATOR = new Parcelable.Creator<JsonApprovalDetail>() {

        @Override
        public JsonApprovalDetail createFromParcel(Parcel source) {
            return new JsonApprovalDetail(source);
        }

        @Override
        public JsonApprovalDetail[] newArray(int size) {
            return new JsonApprovalDetail[size];
        }

    };
    /**
     * Lists start empty, and setJsonBody appends to them without clearing them, so parsing into
     * the same instance twice adds the entries again.
     */
    public ArrayList<JsonUser> approvers = new ArrayList<JsonUser>();
    public ArrayList<JsonUser> copys = new ArrayList<JsonUser>();//抄送人
    public ArrayList<JsonFile> files = new ArrayList<JsonFile>();
    public boolean allowSelectApprover = false;
    public int uploadFlag;
    public int status;//审批结果
    public int cancelFlg;
    public boolean repeatApprovalFlg = false;
    public int businessFlg = 0;
    public int businessReuiredFlg = 0;
    public int uploadRequiredFlg = 0;
    public int belongId;  //审批流动态所需字段
    public long objectId;  //审批流动态所需字段
    public String entityName;// 审批流动态所需字段
    public String opinion;
    public int lastApprovalResult;
    public long lastApprovalTime;
    /**
     * Defaults to "0" and is replaced only when the JSON carries the key.
     */
    public String isCounterSigner = "0";// 是否加签
    public String isCounterSign = "0"; // 是否加签历史记录
    // 工作审批
    public String newFlowName = "";
    public String applyTitle = "";
    /**
     * Kept as the raw string from JSON. It is null until the key appears.
     */
    public String titleMaxLength;
    //审批中：审办人：(approvalUser)  1人
    public JsonUser approvalUser;
    //审批中：可撤回：（canCancel）
    public String canCancel = "0";  //默认不显示

    public int flowId;
    public int flowCategoryId;
    public String flowName;
    public int defaultSelectApprover;

    /**
     * Holds the JsonApply objects built from processList.flowSteps, which fit here because
     * JsonApply is a JsonElementTitle subtype.
     */
    public ArrayList<JsonElementTitle> flowSteps = new ArrayList<>();
    public ArrayList<JsonApply> applies = new ArrayList<>();
    public ArrayList<JsonApply> approvals = new ArrayList<>();
    public ArrayList<JsonRejectSignApproval> rejectSignApprovals = new ArrayList<>();
    public ArrayList<NameValue> bussinessObjects = new ArrayList<NameValue>();
    public long currentApprovalTime;  //最新审批时间
    public long updatedAt;
    public int commentCount;
    public int invalidApply;

    /**
     * Each item's entry property name is turned into a key with EntityDataHolder.buildParamKey and
     * looked up among the given keys. Items with no matching key keep their current value, and
     * extra keys are ignored.
     */
    public void setItemValues(Map<String, String> itemValues) {
        // Works on a HashMap copy of the given map, so the lookups below use HashMap semantics
        // whatever map type is passed.
        Map<String, String> params = new HashMap<>();
        for (Map.Entry<String, String> value : itemValues.entrySet()) {
            params.put(value.getKey(), value.getValue());
        }
        for (JsonItem item : getItems()) {
            String p = EntityDataHolder.buildParamKey(item.getEntryPropertyName());
            if (params.containsKey(p)) {
                item.setItemValue(params.get(p));
            }
        }
    }

    public JsonApprovalDetail() {

    }

    public JsonApprovalDetail(Parcel source) {
        readParcel(source);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every write below has a matching read in readParcel at the same position. Adding,
        // removing or reordering a field in one method without the other shifts all later values.
        super.writeToParcel(dest, flags);
        // Booleans travel as the ints 1 and 0, and readParcel treats only 1 as true.
        dest.writeInt(allowSelectApprover ? 1 : 0);
        dest.writeInt(uploadFlag);
        dest.writeInt(status);
        dest.writeInt(cancelFlg);
        dest.writeInt(repeatApprovalFlg ? 1 : 0);
        dest.writeInt(businessFlg);
        dest.writeInt(businessReuiredFlg);
        dest.writeInt(uploadRequiredFlg);
        // writeList records each element's type, so readArrayList can rebuild the elements with
        // the class loader it is given.
        dest.writeList(bussinessObjects);
        dest.writeInt(belongId);
        dest.writeLong(objectId);
        dest.writeString(entityName);
        dest.writeString(opinion);
        dest.writeInt(lastApprovalResult);
        dest.writeLong(lastApprovalTime);
        dest.writeList(copys);
        dest.writeList(approvers);
        dest.writeList(files);
        dest.writeList(applies);
        dest.writeList(approvals);
        dest.writeList(rejectSignApprovals);
        dest.writeList(flowSteps);
        dest.writeLong(currentApprovalTime);
        dest.writeLong(updatedAt);
        dest.writeInt(commentCount);
        dest.writeInt(invalidApply);
        dest.writeString(isCounterSigner);
        dest.writeString(isCounterSign);
        // 工作审批
        dest.writeString(newFlowName);
        dest.writeString(applyTitle);
        dest.writeString(titleMaxLength);
        dest.writeParcelable(approvalUser, flags);
        dest.writeString( canCancel);
        dest.writeInt(flowId);
        dest.writeInt(flowCategoryId);
        dest.writeString(flowName);
        dest.writeInt(defaultSelectApprover);

    }

    @Override
    public void readParcel(Parcel source) {
        super.readParcel(source);
        allowSelectApprover = source.readInt() == 1;
        uploadFlag = source.readInt();
        status = source.readInt();
        cancelFlg = source.readInt();
        repeatApprovalFlg = source.readInt() == 1;
        businessFlg = source.readInt();
        businessReuiredFlg = source.readInt();
        uploadRequiredFlg = source.readInt();
        // readArrayList replaces the lists created by the field initializers with new lists read
        // from the parcel.
        bussinessObjects = source.readArrayList(NameValue.class.getClassLoader());
        belongId = source.readInt();
        objectId = source.readLong();
        entityName = source.readString();
        opinion = source.readString();
        lastApprovalResult = source.readInt();
        lastApprovalTime = source.readLong();
        copys = source.readArrayList(JsonUser.class.getClassLoader());
        approvers = source.readArrayList(JsonUser.class.getClassLoader());
        files = source.readArrayList(JsonFile.class.getClassLoader());
        applies = source.readArrayList(JsonApply.class.getClassLoader());
        approvals = source.readArrayList(JsonApply.class.getClassLoader());
        rejectSignApprovals = source.readArrayList(JsonApply.class.getClassLoader());
        flowSteps = source.readArrayList(JsonElementTitle.class.getClassLoader());
        currentApprovalTime = source.readLong();
        updatedAt = source.readLong();
        commentCount = source.readInt();
        invalidApply = source.readInt();
        isCounterSigner = source.readString();
        isCounterSign = source.readString();

        // 工作审批
        newFlowName = source.readString();
        applyTitle = source.readString();
        titleMaxLength = source.readString();
        // approvalUser may be null; writeParcelable and readParcelable carry a null through.
        approvalUser = source.readParcelable(JsonUser.class.getClassLoader());
        canCancel = source.readString();
        flowId = source.readInt();
        flowCategoryId = source.readInt();
        flowName = source.readString();
        defaultSelectApprover = source.readInt();
    }

    @Override
    protected void setJsonBody(JSONObject json) throws JSONException {
        // JsonItems parses its own part first. The rest of this method only adds to it.
        super.setJsonBody(json);
        // getJSONArray and getJSONObject throw JSONException when the key exists but holds a
        // different type, which aborts the rest of the parse.
        if (json.has("approvers")) {
            JSONArray approverJsons = json.getJSONArray("approvers");
            for (int i = 0; i < approverJsons.length(); i++) {
                JSONObject approverJson = approverJsons.getJSONObject(i);
                JsonUser approver = new JsonUser();
                approver.setJson(approverJson);
                approvers.add(approver);
            }
        }

        if (json.has("copys")) {
            JSONArray copyJsons = json.getJSONArray("copys");
            for (int i = 0; i < copyJsons.length(); i++) {
                JSONObject copyJson = copyJsons.getJSONObject(i);
                JsonUser copy = new JsonUser();
                copy.setJson(copyJson);
                copys.add(copy);
            }
        }
        
        // Values come from the nested "flow" object. optInt gives 0 and optString gives an empty
        // string for missing keys.
        if(json.has("flow")){
        	JSONObject flow=json.getJSONObject("flow");
        	flowId = flow.optInt("id");
        	flowCategoryId = flow.optInt("flowCategoryId");
			flowName = flow.optString("name");
        }

        if (json.has("files")) {
            JSONArray fileJsons = json.getJSONArray("files");
            for (int i = 0; i < fileJsons.length(); i++) {
                JSONObject fileJson = fileJsons.getJSONObject(i);
                JsonFile file = new JsonFile();
                file.setJson(fileJson);
                files.add(file);
            }
        }

        if (json.has("allowSelectApprover")) {
            // getString also converts a JSON boolean to text, so both true and "true" give true
            // and any other value gives false. An absent key leaves the field unchanged.
            if (json.getString("allowSelectApprover").equals("true"))
                allowSelectApprover = true;
            else
                allowSelectApprover = false;
        }
        // uploadFlag keeps its previous value when the key is absent, whereas status and cancelFlg
        // below fall back to 0.
        if (json.has("uploadFlag"))
            uploadFlag = json.optInt("uploadFlag");
        status = json.optInt("status");
        cancelFlg = json.optInt("cancelFlg");


        if (json.has("rejectSignApprovals")) {
            // optJSONArray returns null for a non-array value, in which case the list is left as
            // is.
            JSONArray rejectSignApprovalsJson = json.optJSONArray("rejectSignApprovals");
            if (rejectSignApprovalsJson != null) {
                for (int i = 0; i < rejectSignApprovalsJson.length(); i++) {
                    JsonRejectSignApproval rejectSignApproval = new JsonRejectSignApproval();
                    rejectSignApproval.setJson(rejectSignApprovalsJson.optJSONObject(i));
                    rejectSignApprovals.add(rejectSignApproval);
                }
            }
        }
        // processList is optional. When present, its single "apply" object becomes the only entry
        // this adds to applies, and each "approvals" element becomes one JsonApply.
        JSONObject process = json.optJSONObject("processList");
        if (process != null) {
            JsonApply apply = new JsonApply();
            JSONObject apJson = process.optJSONObject("apply");
            if (apJson != null) {
                apply.setJson(apJson);
                applies.add(apply);
            }
            JSONArray aps = process.optJSONArray("approvals");
            if (aps != null) {
                for (int i = 0; i < aps.length(); i++) {
                    JsonApply app = new JsonApply();
                    app.setJson(aps.optJSONObject(i));
                    approvals.add(app);
                }
            }
            JSONArray flowStepss = process.optJSONArray("flowSteps");
            if (flowStepss != null) {
                for (int i = 0; i < flowStepss.length(); i++) {
                    JsonApply app = new JsonApply();
                    app.setJson(flowStepss.optJSONObject(i));
                    // Sets name from the step JSON after setJson has run, so this value is the one
                    // that stays.
                    app.name=flowStepss.optJSONObject(i).optString("name");
                    flowSteps.add(app);
                }
            }
        }
        // Missing keys in this block give false, 0 or an empty string.
        repeatApprovalFlg = json.optBoolean("repeatApprovalFlg");
        businessFlg = json.optInt("businessFlg");
        // The JSON key "businessRequiredFlg" fills the field spelled businessReuiredFlg.
        businessReuiredFlg = json.optInt("businessRequiredFlg");
        uploadRequiredFlg = json.optInt("uploadRequiredFlg");
        belongId = json.optInt("belongId");
        objectId = json.optLong("objectId");
        entityName = json.optString("entityName");
        opinion = json.optString("opinion");
        JSONArray busiObj = json.optJSONArray("businessObjects");
        if (busiObj != null) {
            for (int i = 0; i < busiObj.length(); i++) {
                JSONObject object = busiObj.optJSONObject(i);
                // Each business object becomes a NameValue of its "id" and "name" strings, and
                // missing fields become empty strings.
                NameValue busiObject = new NameValue(object.optString("id"), object.optString("name"));
                bussinessObjects.add(busiObject);
            }
        }
        JSONObject obj = json.optJSONObject("myLastApproval");
        // lastApprovalResult and lastApprovalTime change only when "myLastApproval" exists.
        if (obj != null) {
            lastApprovalResult = obj.optInt("result");
            lastApprovalTime = obj.optLong("approvalTime");
        }
        // These four fields are overwritten on every parse, with 0 when their keys are absent.
        currentApprovalTime = json.optLong("currentApprovalTime");
        updatedAt = json.optLong("updatedAt");
        commentCount = json.optInt("commentCount");
        invalidApply = json.optInt("invalidApply");
        if (json.has("isCounterSigner")) {
            isCounterSigner = json.optString("isCounterSigner");
        }
        if (json.has("isCounterSign")) {
            isCounterSign = json.optString("isCounterSign");
        }
        // 工作审批
        if (json.has("flowName")) {
            // The top-level "flowName" feeds newFlowName and is kept separate from flowName, which
            // is taken from the flow object above.
            newFlowName = json.optString("flowName");
        }
        if (json.has("applyTitle")) {
            applyTitle = json.optString("applyTitle");
        }
        if (json.has("titleMaxLength")) {
            titleMaxLength = json.optString("titleMaxLength");
        }
        if (json.has("approvalUser")) {
            JSONObject jsonObjectApprovalUser = json.optJSONObject("approvalUser");
            // approvalUser is created only when the key holds an object. A null or non-object
            // value leaves the field as it was.
            if (jsonObjectApprovalUser != null) {
                approvalUser = new JsonUser();
                approvalUser.setJson(jsonObjectApprovalUser);
            }
        }
        if (json.has("canCancel")) {
            canCancel = json.optString("canCancel");
        }
        
		// optInt returns 0 when defaultSelectApprover is absent.
		defaultSelectApprover = json.optInt("defaultSelectApprover");

    }
}
