/*
 * One row of the agent ranking, parsed from JSON and passed through a Parcel. setJson runs the
 * parent's parsing, then sets id and mirrors accountName into the inherited name. Each top-level
 * key overwrites a field only when present. Inventory totals come from the nested "inventoryNum"
 * object.
 */
package com.quanorel.ingage.app.FMCG.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonTopAgentListItem extends JsonElementTitle {

	/**
	 * Each of these fields keeps its previous value when its key is missing from the JSON.
	 */
	public long ownerId; //负责人id
    public boolean canView;
	public String level;
	public String accountName; //客户名称
	public long createdAt; //创建时间
	public String employeeNumber; //成员数
	public long phone; //负责人手机号

	public String sumProductNumber; //在陈列中产品数
	public String sumAmountTotal; //在陈列中产品总价
	public long maxUpdatedAt; //陈列最近一次更新时间

	public JsonTopAgentListItem(){
	}

	public JsonTopAgentListItem(Parcel in){
		this.readParcel(in);
	}

	public static final Parcelable.Creator<JsonTopAgentListItem> CREATOR = new Parcelable.Creator<JsonTopAgentListItem>() {
		@Override
		public JsonTopAgentListItem createFromParcel(Parcel in) {
			return new JsonTopAgentListItem(in);
		}

		@Override
		public JsonTopAgentListItem[] newArray(int size) {
			return new JsonTopAgentListItem[size];
		}
	};

	/**
	 * id is an inherited field but is written again after the parent's data. readParcel reads it
	 * back at the same position, and the two methods must keep the same order. canView travels as
	 * 1 or 0.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeLong(this.id);
		dest.writeString(this.accountName);
		dest.writeLong(this.ownerId);
		dest.writeString(this.level);
		dest.writeLong(this.createdAt);
        dest.writeInt(this.canView ? 1 : 0);
        dest.writeString(this.employeeNumber);
        dest.writeLong(this.phone);
        dest.writeString(this.sumProductNumber);
        dest.writeString(this.sumAmountTotal);
        dest.writeLong(this.maxUpdatedAt);
	}

	/**
	 * Reads fields in exactly the order writeToParcel wrote them. Only a stored 1 gives canView
	 * true.
	 */
	@Override
	public void readParcel(Parcel in) {
		super.readParcel(in);
		this.id = in.readLong();
		this.accountName = in.readString();
		this.ownerId = in.readLong();
		this.level = in.readString();
		this.createdAt = in.readLong();
        this.canView = in.readInt() == 1 ? true : false;
        this.employeeNumber = in.readString();
        this.phone = in.readLong();
        this.sumProductNumber = in.readString();
        this.sumAmountTotal = in.readString();
        this.maxUpdatedAt = in.readLong();
	}

	/**
	 * accountName also becomes the inherited name, so code that shows a titled element shows the
	 * account name.
	 */
	@Override
	public void setJson(JSONObject jObj) throws JSONException {
		super.setJson(jObj);

		if (jObj.has("id")) {
			this.id = jObj.optLong("id");
		}

		if(jObj.has("accountName")){
			this.accountName = jObj.optString("accountName");
			this.name = this.accountName;
		}

		if (jObj.has("ownerId")) {
			this.ownerId = jObj.optLong("ownerId");
		}

		if(jObj.has("level")){
			this.level = jObj.optString("level");
		}

		if(jObj.has("createdAt")){
			this.createdAt = jObj.optLong("createdAt");
		}

        if(jObj.has("canView")){
            this.canView = jObj.optBoolean("canView");
        }

        if(jObj.has("employeeNumber")){
            this.employeeNumber = jObj.optString("employeeNumber");
        }

        if(jObj.has("phone")){
            this.phone = jObj.optLong("phone");
        }

		// Without "inventoryNum", the defaults are "0", "0.0" and 0. With the object present,
		// missing inner keys give "" for the two strings and 0 for the time.
		if(jObj.has("inventoryNum")){
			JSONObject oj = jObj.getJSONObject("inventoryNum");
			this.sumProductNumber = oj.optString("sum_productNumber");
			this.sumAmountTotal = oj.optString("sum_amountTotal");
			this.maxUpdatedAt =oj.optLong("max_updatedAt");
		} else {
			this.sumProductNumber = "0";
			this.sumAmountTotal = "0.0";
			this.maxUpdatedAt = 0;
		}
	}

}
