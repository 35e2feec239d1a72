/*
 * Holds a sales-process view parsed from a server JSON reply: the current stage id and win rate
 * from the nested "opportunity" object, a list of lost reasons, and the stages sorted by their
 * order. setJson fills the fields from JSON. writeToParcel and readParcel carry the same four
 * fields across an Android Parcel after the superclass data, so both methods must keep the same
 * field order.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonDisplayProcess extends JsonElement {

	public long saleStageId;
	public long winRate;
	public ArrayList<JsonIdName> reasons = new ArrayList<JsonIdName>();
	/**
	 * Both lists are appended to item by item in setJson and are never cleared, so a second
	 * setJson call adds to the existing entries instead of replacing them.
	 */
	public ArrayList<JsonOppStage> stages = new ArrayList<JsonOppStage>();

	public static final Parcelable.Creator<JsonDisplayProcess> CREATOR = new Parcelable.Creator<JsonDisplayProcess>() {

		@Override
		public JsonDisplayProcess createFromParcel(Parcel in) {
			return new JsonDisplayProcess(in);
		}

		@Override
		public JsonDisplayProcess[] newArray(int size) {
			return new JsonDisplayProcess[size];
		}
	};

	public JsonDisplayProcess() {

	}

	JsonDisplayProcess(Parcel in) {
		readParcel(in);
	}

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
		dest.writeLong(saleStageId);
		dest.writeLong(winRate);
		// writeList stores each element's class, so readArrayList can rebuild the elements with
		// the class loader given in readParcel.
		dest.writeList(reasons);
		dest.writeList(stages);
	}

	@Override
	public void readParcel(Parcel dest) {
		super.readParcel(dest);
		saleStageId = dest.readLong();
		winRate = dest.readLong();
		reasons = dest.readArrayList(JsonIdName.class.getClassLoader());
		stages = dest.readArrayList(JsonOppStage.class.getClassLoader());
	}

	@Override
	public void setJson(JSONObject json) throws JSONException {
		JSONObject objectOpportunityOb = json.optJSONObject("opportunity");
		saleStageId = objectOpportunityOb.optLong("saleStageId");
		winRate = objectOpportunityOb.optLong("winRate");
		JSONArray objectReasons = json.optJSONArray("lostReasons");
		if (objectReasons != null) {
			for (int i = 0; i < objectReasons.length(); i++) {
				JsonIdName reason = new JsonIdName();
				reason.setJson(objectReasons.optJSONObject(i));
				reasons.add(reason);
			}
		}
		JSONArray objectStages = json.optJSONArray("stages");
		if (objectStages != null) {
			for (int i = 0; i < objectStages.length(); i++) {
				JsonOppStage stage = new JsonOppStage();
				stage.setJson(objectStages.optJSONObject(i));
				stages.add(stage);
			}
		}
		// Sorts stages by order, smallest first. For example, orders 3, 1, 2 become 1, 2, 3. Equal
		// orders compare as 0 and Collections.sort is stable, so stages with the same order keep
		// their parse order.
		Collections.sort(stages, new Comparator<JsonOppStage>() {
			// 按order从小到大排序
			public int compare(JsonOppStage arg0, JsonOppStage arg1) {
				return arg0.order > arg1.order ? 1 : (arg0.order < arg1.order ? -1 : 0);
			}
		});
		JSONObject permission = json.optJSONObject("permission");
	}
}
