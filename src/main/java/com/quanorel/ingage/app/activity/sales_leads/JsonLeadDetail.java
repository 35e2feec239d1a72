/*
 * Detail record for one lead. It extends the JsonDetail parsing with members, group, lead id,
 * activity counts, duplicate items, high-sea pool data and recycle rules. setJsonBody runs the
 * parent's parsing first, then reads each of these keys only when present. writeToParcel and
 * readParcel append only leadId and the three counts after the parent's data.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.quanorel.ingage.app.JsonElement.JsonDetail;
import com.quanorel.ingage.app.JsonElement.JsonGroup;
import com.quanorel.ingage.app.JsonElement.JsonUser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonLeadDetail extends JsonDetail {
	public long leadId = 0L;
	public String taskCount = "0";
	public String feedCount = "0";
	public String approvalCount = "0";
	public static final Parcelable.Creator<JsonLeadDetail> CREATOR = new JsonLeadDetailCreator();
	public JsonLeadDetail(){
	}
	JsonLeadDetail(Parcel p){
		this.readParcel(p);
	}
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	protected void setJsonBody(JSONObject detailObj) throws JSONException {
		super.setJsonBody(detailObj);
		if(detailObj.has("members")){
			JSONArray membersArray = detailObj.getJSONArray("members");
			// Each member object becomes a JsonUser appended to the inherited members list.
			for(int i=0;i<membersArray.length();i++){
				JSONObject userObj = membersArray.getJSONObject(i);
				JsonUser user = new JsonUser();
				user.setJson(userObj);
				this.members.add(user);
			}
		}	
		if(detailObj.has("group")){
			JSONObject groupObj = detailObj.getJSONObject("group");
			this.group = new JsonGroup();
			this.group.setJson(groupObj);
		}
		
		if(detailObj.has("leadId")){
			this.leadId = detailObj.getLong("leadId");
		}	
		// The counts stay strings. Inside sum, task and feed are required (getString throws if
		// absent) and approval is optional. Any empty value is replaced with "0".
		if(detailObj.has("sum")){
			JSONObject sumObj = detailObj.getJSONObject("sum");
			this.taskCount = sumObj.getString("task");
			if(TextUtils.isEmpty(taskCount))
				this.taskCount = "0";
			this.feedCount = sumObj.getString("feed");
			if(TextUtils.isEmpty(feedCount))
				this.feedCount = "0";
			this.approvalCount =sumObj.optString("approval");
			if(TextUtils.isEmpty(approvalCount))
				this.approvalCount = "0";
		}		
		if(detailObj.has("duplicateItems")){
			this.duplicateItems =detailObj.getString("duplicateItems");
		}
		// Once highsea is present, its id, name and transferRule are all required: a missing one
		// throws JSONException.
		if(detailObj.has("highsea")){
			this.highSeaId = detailObj.getJSONObject("highsea").getLong("id");
			this.highSeaName = detailObj.getJSONObject("highsea").getString("name");
			this.transferRule = detailObj.getJSONObject("highsea").getString("transferRule");
		}
		if(detailObj.has("recycleRules")){
			// Missing recycle-rule keys become empty strings rather than errors.
			this.noOpps = detailObj.getJSONObject("recycleRules").optString("noOpps");
			this.noActivities = detailObj.getJSONObject("recycleRules").optString("noActivities");
		}
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// Order must match readParcel: leadId, then the task, feed and approval counts, after the
		// parent's fields.
		dest.writeLong(this.leadId);
		dest.writeString(this.taskCount);
		dest.writeString(this.feedCount);
		dest.writeString(this.approvalCount);
	}
	@Override
	public void readParcel(Parcel p) {
		super.readParcel(p);
		this.leadId = p.readLong();
		this.taskCount = p.readString();
		this.feedCount = p.readString();
		this.approvalCount = p.readString();
	}
}
