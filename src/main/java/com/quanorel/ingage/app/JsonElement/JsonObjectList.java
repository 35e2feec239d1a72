/*
 * Parses a list response holding campaigns, status names, filtered status values and partake
 * statuses, and exposes the campaigns as its title list. setJsonBody reads "statusNames" twice.
 * The first pass keeps every entry as a JsonStatusNames object. The second pass drops entries
 * flagged 42 or 45 and keeps the rest both as NameValue pairs and as a JSON string in
 * statusNamesString. Parceling writes the four lists and then that string, after the superclass
 * data, and reads them back in the same order.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.jsonElement.NameValue;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 对象列表
 */
public class JsonObjectList extends JsonEntities {

	/**
	 * Filled from the "campaigns" array. It is the only list that getList exposes.
	 */
	public ArrayList<JsonMarket> campaignses = new ArrayList<JsonMarket>();

	public ArrayList<JsonStatusNames> statusNames = new ArrayList<JsonStatusNames>();

	/**
	 * Holds only the status entries whose specialFlg is neither 42 nor 45. Each one is marked
	 * enabled.
	 */
	public ArrayList<NameValue> statusValue = new ArrayList<NameValue>();

	public ArrayList<JsonAccountPartake> partakeStatuses = new ArrayList<JsonAccountPartake>();

	public JsonObjectList() {
		super();
	}

	public JsonObjectList(Parcel source) {
		readParcel(source);
	}

	@Override
	public void readParcel(Parcel source) {
		super.readParcel(source);
		// These reads must stay in the same order as the writes in writeToParcel: the four lists,
		// then the string.
		campaignses = source.readArrayList(JsonObjectList.class.getClassLoader());
		statusNames = source.readArrayList(JsonStatusNames.class.getClassLoader());
		source.readList(statusValue, NameValue.class.getClassLoader());
		source.readList(partakeStatuses,JsonAccountPartake.class.getClassLoader());
		statusNamesString = source.readString();
		
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeList(campaignses);
		dest.writeList(statusNames);
		dest.writeList(statusValue);
		dest.writeList(partakeStatuses);
		dest.writeString(statusNamesString);
	}

	@Override
	protected void setJsonBody(JSONObject jsonBody) throws JSONException {
		// 加载活动。
		if (jsonBody.has("campaigns")) {
			JSONArray arrayCampaign = jsonBody.getJSONArray("campaigns");
			for (int i = 0; i < arrayCampaign.length(); i++) {
				JSONObject o = arrayCampaign.getJSONObject(i);
				JsonMarket tg = new JsonMarket();
				tg.setJson(o);
				campaignses.add(tg);
			}
		}
		if (jsonBody.has("statusNames")) {
			JSONArray arraystatusNames = jsonBody.getJSONArray("statusNames");
			for (int i = 0; i < arraystatusNames.length(); i++) {
				JSONObject oarraystatusNames = arraystatusNames
						.getJSONObject(i);
				JsonStatusNames tgstatusNames = new JsonStatusNames();
				tgstatusNames.setJson(oarraystatusNames);
				statusNames.add(tgstatusNames);
			}
		}
		// This second pass filters the entries. For example, flags [1, 42, 3] give two NameValue
		// items, and statusNamesString holds the JSON text of only the entries flagged 1 and 3.
		// The unfiltered statusNames list above still holds all three.
		if (jsonBody.has("statusNames")) {
			JSONArray array = jsonBody.getJSONArray("statusNames");
			JSONArray arrayFilter = new JSONArray();
			for (int i = 0; i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				String name = o.optString("name");
				String value = o.optString("value");
				int specialFlg = o.optInt("specialFlg");
				NameValue nv = new NameValue(name, value);
				// A missing name or value becomes an empty string, and a missing specialFlg
				// becomes 0, which passes the filter.
				nv.enabled = true;
				if (42 == specialFlg || 45 == specialFlg) {
					// 跳过特殊标记为 42 或 45 的状态
				} else {
					statusValue.add(nv);
					arrayFilter.put(o);
				}
			}
			// statusNamesString stays unset when the body has no "statusNames" key.
			statusNamesString = arrayFilter.toString();
			// "partakeStatuses" is read only inside the statusNames branch. A body that has
			// partakeStatuses but no statusNames leaves that list empty.
			if (jsonBody.has("partakeStatuses")) {
				JSONArray partakeStatusesJson = jsonBody.getJSONArray("partakeStatuses");
				for(int i=0;i<partakeStatusesJson.length();i++){
					JsonAccountPartake partaker=new JsonAccountPartake();
					partaker.setJson( partakeStatusesJson.getJSONObject(i));
					partakeStatuses.add(partaker);
				}
			}
			
		}

	}

	public static final Parcelable.Creator<JsonObjectList> CREATOR = new Creator<JsonObjectList>() {

		@Override
		public JsonObjectList createFromParcel(Parcel source) {
			return new JsonObjectList(source);
		}

		@Override
		public JsonObjectList[] newArray(int size) {
			return new JsonObjectList[size];
		}
	};

	@Override
	public ArrayList<JsonElementTitle> getList() {
		// A new list is built on each call, so changing it does not change campaignses.
		ArrayList<JsonElementTitle> datas = new ArrayList<JsonElementTitle>();
		datas.addAll(campaignses);
		return datas;
	}

	/**
	 * 状态值…
	 */
	public String statusNamesString;
}
