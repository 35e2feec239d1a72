/*
 * Holds a dashboard response. setJsonBody turns the salesGoals array into JsonOverChartSalesGoals
 * objects and the charts array into ChartData objects, appending each to a public list. Both lists
 * go across a Parcel after the superclass state, charts first.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;

import com.quanorel.ingage.core.jsonElement.JsonBase;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonDashBoard extends JsonBase {
	
	public ArrayList<ChartData> datas=new ArrayList<ChartData>();
	
	public ArrayList<JsonOverChartSalesGoals> salesGoalses=new ArrayList<JsonOverChartSalesGoals>();

	@Override
	public void readParcel(Parcel in) {
		super.readParcel(in);
		// readArrayList replaces each list with a new one. The reads must follow the write order:
		// charts, then sales goals.
		datas=in.readArrayList(ChartData.class.getClassLoader());
		salesGoalses=in.readArrayList(JsonOverChartSalesGoals.class.getClassLoader());
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeList(datas);
		dest.writeList(salesGoalses);
	}

	@Override
	protected void setJsonBody(JSONObject json) throws JSONException {
		// Each key is optional. When present it must hold an array of objects, or getJSONArray and
		// getJSONObject throw. Entries are appended, so parsing twice into one instance duplicates
		// them.
		if(json.has("salesGoals")){
			JSONArray goalsArray=json.getJSONArray("salesGoals");
			for(int i=0;i<goalsArray.length();i++){
				JSONObject goalsObj=goalsArray.getJSONObject(i);
				JsonOverChartSalesGoals jsonOverChartSalesGoals=new JsonOverChartSalesGoals();
				jsonOverChartSalesGoals.setJson(goalsObj);
				salesGoalses.add(jsonOverChartSalesGoals);
			}
		}
		if(json.has("charts")){
			JSONArray chartArray=json.getJSONArray("charts");
			for(int k=0;k<chartArray.length();k++){
				JSONObject chartObj=chartArray.getJSONObject(k);
				ChartData chartData=new ChartData();
				chartData.setJson(chartObj);
				datas.add(chartData);
			}
		}
		
		
	}

	
}
