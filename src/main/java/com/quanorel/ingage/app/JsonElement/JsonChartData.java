/*
 * Parses a chart response into public fields and carries them through a Parcel. setJsonBody takes
 * chart metadata from a nested chart object when present, and otherwise only the top-level data.
 * It then appends users, conditions, owners, departments, business types and sales goals into the
 * collections. hasSubUser and hasMember come from an additionalValue string that is itself JSON.
 * getConditionText joins the parsed conditions for display, and writeToParcel and readParcel must
 * keep the same field order.
 */
package com.quanorel.ingage.app.JsonElement;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.quanorel.ingage.core.jsonElement.JsonBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonChartData extends JsonBase {

	public long chartId;// 图表id
	public String chartName;// 图表名称
	public long chartType;// 图表类型
	public String chartData;// 图表数据
	public String currencyUnit;// 货币单位
	/**
	 * Keyed by the keys of the users JSON object; a repeated key replaces the earlier user.
	 */
	public HashMap<String, JsonUser> users = new HashMap<String, JsonUser>();

	public ArrayList<JsonCondition> conditions = new ArrayList<JsonCondition>();
	public String periodType;
	// owners 用户列表
	public ArrayList<JsonUser> owners = new ArrayList<JsonUser>();
	/**
	 * Filled from the values of the departs object; its keys are not kept.
	 */
	public ArrayList<JsonDapartment> daparts = new ArrayList<JsonDapartment>();
	public long belongId;
	public String entityTypeIds;
	public String entryPropertyName;
	public int hasSubUser;
	/**
	 * Both flags are read with optInt, so a missing key gives 0.
	 */
	public int hasMember;
	public JsonMulBusinessType types;
	public ArrayList<JsonOverChartSalesGoals> salesGoalses = new ArrayList<JsonOverChartSalesGoals>();
	
	public JsonChartData() {
	}

	JsonChartData(Parcel in) {
		readParcel(in);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	protected void setJsonBody(JSONObject jsonBody) throws JSONException {
		// A chart object takes precedence. Without it, only the top-level data string is used, and
		// the other chart fields keep their defaults.
		JSONObject chart = jsonBody.optJSONObject("chart");
		if (chart != null) {
			this.chartId = chart.optLong("id");
			this.chartName = chart.optString("name");
			this.chartType = chart.optLong("type");
			this.chartData = chart.optString("data");
			this.periodType = chart.optString("periodType");
			this.belongId = chart.optLong("belongId");
			this.entityTypeIds = chart.optString("entityTypeIds");
			this.entryPropertyName = chart.optString("entryPropertyName");
		}
		if (chart == null) {
			if (jsonBody.has("data")) {
				this.chartData = jsonBody.optString("data");
			}
		}
		this.currencyUnit = jsonBody.optString("currencyUnit");

		if (chart != null) {
			chart.optJSONArray("conditions");
		}

		// This first pass skips an empty string. On a parse error it logs and leaves both flags
		// unchanged.
		if (jsonBody.has("additionalValue")) {
			String str = jsonBody.optString("additionalValue");
			if (!TextUtils.isEmpty(str)) {

				JSONObject js = null;
				try {
					js = NBSJSONObjectInstrumentation.init(str);
					hasSubUser = js.optInt("hasSubUser");
					hasMember = js.optInt("hasMember");

				} catch (JSONException e) {
					Log.e("Exception", "" + e);
				}
			}
		}
		if (jsonBody.has("users")) {
			JSONObject usersjson = jsonBody.getJSONObject("users");

			Iterator<String> iter = usersjson.keys();
			while (iter.hasNext()) {
				String key = iter.next();
				JSONObject usertmp = usersjson.optJSONObject(key);
				JsonUser user = new JsonUser();
				user.setJson(usertmp);
				users.put(key, user);
			}
		}
		// Conditions come from the top-level conditions array, not from the chart object. Each is
		// appended, so a second call adds to the existing list.
		if (jsonBody.has("conditions")) {
			JSONArray condialjson = jsonBody.getJSONArray("conditions");
			for (int i = 0; i < condialjson.length(); i++) {
				JSONObject conjson = condialjson.getJSONObject(i);
				JsonCondition con = new JsonCondition();
				con.setJson(conjson);
				this.conditions.add(con);
			}
		}
		if (jsonBody.has("owners")) {
			JSONArray onwerarr = jsonBody.getJSONArray("owners");
			for (int i = 0; i < onwerarr.length(); i++) {
				JSONObject ownerjosn = onwerarr.getJSONObject(i);
				JsonUser user = new JsonUser();
				user.setJson(ownerjosn);
				owners.add(user);
			}
		}

		// daparts
		if (jsonBody.has("departs")) {
			JSONObject dapartJsons = jsonBody.getJSONObject("departs");
			Iterator<String> iters = dapartJsons.keys();
			while (iters.hasNext()) {
				String key = iters.next();
				JSONObject usertmp = dapartJsons.optJSONObject(key);
				JsonDapartment deppar = new JsonDapartment();
				deppar.setJson(usertmp);
				daparts.add(deppar);
			}
		}
		// entityTypes
		if (jsonBody.has("entityTypes")) {
			// JsonMulBusinessType is given the whole response body to read from, not just the
			// entityTypes value.
			types = new JsonMulBusinessType();
			types.setJsonBody(jsonBody);

		}
		// additionalValue is parsed a second time, without the emptiness check. If the text does
		// not parse, the JSONException is caught and logged, and the flags keep the values set in
		// the first pass.
		String str = jsonBody.optString("additionalValue");
		JSONObject js;
		try {
			js = NBSJSONObjectInstrumentation.init(str);
			hasSubUser = js.optInt("hasSubUser");
			hasMember = js.optInt("hasMember");

		} catch (JSONException e) {
			Log.e("Exception", "" + e);
		}
		
		// getJSONObject throws JSONException for any salesGoals entry that is not an object.
		if (jsonBody.has("salesGoals")) {
			JSONArray salesArray = jsonBody.getJSONArray("salesGoals");
			for (int i = 0; i < salesArray.length(); i++) {
				JSONObject saJson = salesArray.getJSONObject(i);
				JsonOverChartSalesGoals sg = new JsonOverChartSalesGoals();
				sg.setJson(saJson);
				this.salesGoalses.add(sg);
			}
		}

	}

	// 条件
	public String getConditionText(Context cxt) {
		// Concatenates each condition's des followed by a newline, so conditions with des A and B
		// give A, newline, B, newline. An empty list gives an empty string.
		String result = "";
		for (JsonCondition condition : conditions) {
			result += condition.des + "\n";

		}
		return result;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// A Parcel is read back by position, so this order must match readParcel exactly. types is
		// written as a Parcelable, and the collections through writeList and writeMap.
		super.writeToParcel(dest, flags);
		dest.writeLong(chartId);
		dest.writeString(chartName);
		dest.writeLong(chartType);
		dest.writeString(chartData);
		dest.writeString(currencyUnit);
		dest.writeList(conditions);
		dest.writeMap(users);
		dest.writeString(periodType);
		dest.writeList(owners);
		dest.writeList(daparts);
		dest.writeLong(belongId);
		dest.writeString(entityTypeIds);
		dest.writeString(entryPropertyName);
		dest.writeInt(hasSubUser);
		dest.writeInt(hasMember);
		dest.writeParcelable(types, flags);
		dest.writeList(salesGoalses);
	}

	@Override
	public void readParcel(Parcel in) {
		super.readParcel(in);
		chartId = in.readLong();
		chartName = in.readString();
		chartType = in.readLong();
		chartData = in.readString();
		currencyUnit = in.readString();
		conditions = in.readArrayList(JsonCondition.class.getClassLoader());
		users = in.readHashMap(JsonUser.class.getClassLoader());
		periodType = in.readString();
		owners = in.readArrayList(JsonUser.class.getClassLoader());
		daparts = in.readArrayList(JsonDapartment.class.getClassLoader());
		belongId = in.readLong();
		entityTypeIds = in.readString();
		entryPropertyName = in.readString();
		hasSubUser = in.readInt();
		hasMember = in.readInt();
		types = in.readParcelable(JsonBusinessTypes.class.getClassLoader());
		salesGoalses = in.readArrayList(JsonOverChartSalesGoals.class
				.getClassLoader());
	}

	public static final Parcelable.Creator<JsonChartData> CREATOR = new Parcelable.Creator<JsonChartData>() {
		@Override
		public JsonChartData createFromParcel(Parcel in) {
			return new JsonChartData(in);
		}

		@Override
		public JsonChartData[] newArray(int size) {
			return new JsonChartData[size];
		}
	};
}
