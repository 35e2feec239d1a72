/*
 * Detail view of an expense claim built on JsonDetail. setJsonBody reads the "processList" object
 * into three lists: the single apply entry, the approval entries and the flow steps. The id and
 * the lists are parcelled after the superclass data in the order id, approvals, applies,
 * flowSteps, and readParcel restores them in that same order.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonExpenseAccountDetail extends JsonDetail {
	/**
	 * An id field declared in this class. getId, setId, the Parcel methods and setJsonBody all use
	 * it.
	 */
	long id;
	ArrayList<JsonApply> approvals = new ArrayList<JsonApply>();
	ArrayList<JsonApply> applies = new ArrayList<JsonApply>();
	/**
	 * Holds the JsonApply objects built in setJsonBody, stored under the wider JsonElementTitle
	 * type.
	 */
	ArrayList<JsonElementTitle> flowSteps = new ArrayList<JsonElementTitle>();

	public JsonExpenseAccountDetail() {
	}

	JsonExpenseAccountDetail(Parcel in) {
		readParcel(in);
	}

	public ArrayList<JsonElementTitle> getFlowSteps() {
		return flowSteps;
	}

	public void setFlowSteps(ArrayList<JsonElementTitle> flowSteps) {
		this.flowSteps = flowSteps;
	}

	public ArrayList<JsonApply> getApplies() {
		return applies;
	}

	public void setApplies(ArrayList<JsonApply> applies) {
		this.applies = applies;
	}

	public ArrayList<JsonApply> getApprovals() {
		return approvals;
	}

	public void setApprovals(ArrayList<JsonApply> approvals) {
		this.approvals = approvals;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public static final Parcelable.Creator<JsonExpenseAccountDetail> CREATOR = new Parcelable.Creator<JsonExpenseAccountDetail>() {

		@Override
		public JsonExpenseAccountDetail createFromParcel(Parcel in) {
			return new JsonExpenseAccountDetail(in);
		}

		@Override
		public JsonExpenseAccountDetail[] newArray(int size) {
			return new JsonExpenseAccountDetail[size];
		}
	};

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.os.Parcelable#describeContents()
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		super.writeToParcel(dest, flags);
		dest.writeLong(id);
		// The list order here must match the order of the readArrayList calls in readParcel.
		dest.writeList(approvals);
		dest.writeList(applies);
		dest.writeList(flowSteps);
	}

	@Override
	public void readParcel(Parcel dest) {
		super.readParcel(dest);
		id = dest.readLong();
		approvals = dest.readArrayList(JsonApproval.class.getClassLoader());
		applies = dest.readArrayList(JsonApproval.class.getClassLoader());
		flowSteps = dest.readArrayList(JsonElementTitle.class.getClassLoader());
	}

	@Override
	public void setJson(JSONObject json) throws JSONException {
		super.setJson(json);
	}

	@Override
	protected void setJsonBody(JSONObject jsonObject) throws JSONException {
		super.setJsonBody(jsonObject);
		// Set to 0 when the body has no "id".
		id = jsonObject.optLong("id");
		JSONObject processListOb = jsonObject.optJSONObject("processList");
		if (processListOb != null) {
			// The JsonApply is created up front but added only when an "apply" object exists. Each
			// call therefore adds at most one entry, and the lists are appended to, not cleared.
			JsonApply apply = new JsonApply();
			JSONObject applyjsonObject = processListOb.optJSONObject("apply");
			if (applyjsonObject != null) {
				apply.setJson(applyjsonObject);
				applies.add(apply);
			}
			JSONArray approvalsArray = processListOb.optJSONArray("approvals");
			if (approvalsArray != null) {

				for (int i = 0; i < approvalsArray.length(); i++) {
					JsonApply applyArray = new JsonApply();
					applyArray.setJson(approvalsArray.optJSONObject(i));
					approvals.add(applyArray);
				}
			}
			JSONArray flowStepsArray = processListOb.optJSONArray("flowSteps");
			if (flowStepsArray != null) {
				for (int i = 0; i < flowStepsArray.length(); i++) {
					JsonApply flowStepsObject = new JsonApply();
					flowStepsObject.setJson(flowStepsArray.optJSONObject(i));
					// After setJson, name is set directly from the step's "name" key, so that
					// value replaces whatever setJson assigned. optString returns "" when the key
					// is absent.
					flowStepsObject.name=flowStepsArray.optJSONObject(i).optString("name");
					flowSteps.add(flowStepsObject);
				}
			}
		}
	}
}
