/*
 * Parses a home-page chart response. The data object supplies an employee count, a month
 * percentage, one series chosen by which key it carries, and an optional favorite chart.
 * setJsonBody picks the series and hands it to parseItems, which rebuilds chartItems along with
 * the running total and peak count, then relabels the last point. The same fields travel through a
 * Parcel, written and read in one fixed order after the base fields.
 */
package com.quanorel.ingage.app.FMCG.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.quanorel.ingage.app.JsonElement.ChartData;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.jsonElement.JsonBase;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 首页报表图绘制
 * 
 * 
 */

public class JsonFMCGHomeChart extends JsonBase {
	public int employeeNumber;
	public int maxValue = 0;
	public int totalValue = 0;
	public int monthPercentage;
	/**
	 * Holds the original date of the last chart item, whose visible label parseItems replaces.
	 */
	public String previousLabel;
	public int chartType; // 1：报告图；2：拜访图；3：新增客户；4：客户
	public ArrayList<JsonChartItem> chartItems = new ArrayList<JsonChartItem>();
	public ChartData favorite;

	public static final Parcelable.Creator<JsonFMCGHomeChart> CREATOR = new JsonFMCGHomeChartCreator();

	public JsonFMCGHomeChart() {
		super();
	}

	JsonFMCGHomeChart(Parcel in) {
		super();
		readParcel(in);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	protected void setJsonBody(JSONObject json) throws JSONException {
		if (json.has("data")) {
			// getString yields the text of data, which is parsed into a fresh JSONObject; when the
			// data key is missing nothing is read and every field keeps its previous value.
			JSONObject data = NBSJSONObjectInstrumentation.init(json
					.getString("data"));
			employeeNumber = data.optInt("employeeNumber");
			JSONArray reportData = null; // 报表数据
			if (data.has("monthPercentage"))
				monthPercentage = data.optInt("monthPercentage");
			// The series keys are tried in a fixed order and only the first present one is used,
			// so a payload with both reportData and visitData is drawn as type 1. When none is
			// present, chartType keeps its old value and reportData stays null.
			if (data.has("reportData")) {
				chartType = 1;
				reportData = data.getJSONArray("reportData");
			} else if (data.has("visitData")) {
				chartType = 2;
				reportData = data.getJSONArray("visitData");
			} else if (data.has("newAccountData")) {
				chartType = 3;
				reportData = data.getJSONArray("newAccountData");
			} else if (data.has("accountData")) {
				chartType = 4;
				reportData = data.getJSONArray("accountData");
			}
			// A null array leaves chartItems, totalValue and maxValue untouched.
			parseItems(reportData);

			if (data.has("favorite")) {
				JSONObject favoriteData = data.getJSONObject("favorite");
				favorite = new ChartData();
				favorite.setJson(favoriteData);
			}
		}
	}

	private void parseItems(JSONArray itemsData) throws JSONException {
		if (itemsData != null) {
			chartItems.clear();
			totalValue = 0;
			maxValue = 0;
			int len = itemsData.length();
			for (int i = 0; i < len; i++) {
				JSONObject itemData = itemsData.getJSONObject(i);
				JsonChartItem item = new JsonChartItem();
				item.setJsonBody(itemData);
				// totalValue and maxValue are rebuilt from zero on each parse.
				totalValue += item.count;
				// Example: counts 3, 7 and 5 give totalValue 15 and maxValue 7.
				if (item.count > maxValue)
					maxValue = item.count;
				// 最后一项显示为"昨天"，原日期保存在 previousLabel
				if (i == itemsData.length() - 1) {
					previousLabel = item.date;
					// LabelUtils resolves the localized yesterday string from the app resources.
					item.date = LabelUtils.getLabelFromApp(R.string.yesterday);
				}
				chartItems.add(item);
			}
		}
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeInt(employeeNumber);
		dest.writeList(chartItems);
		dest.writeInt(maxValue);
		dest.writeInt(totalValue);
		dest.writeString(previousLabel);
		dest.writeInt(monthPercentage);
		dest.writeInt(chartType);
		dest.writeParcelable(favorite, flags);
	}

	@Override
	public void readParcel(Parcel source) {
		super.readParcel(source);
		employeeNumber = source.readInt();
		// Must read in exactly the order writeToParcel writes, after the base fields; any mismatch
		// shifts every later value.
		chartItems = source.readArrayList(JsonChartItem.class.getClassLoader());
		maxValue = source.readInt();
		totalValue = source.readInt();
		previousLabel = source.readString();
		monthPercentage = source.readInt();
		chartType = source.readInt();
		favorite = source.readParcelable(ChartData.class.getClassLoader());
	}

}
