/*
 * Holds a report's canReport flag and status name. The values come from a JSON object or are
 * rebuilt from a Parcel, and both Parcel methods handle the same two strings in the same order.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonReport extends JsonIdName {

	public String canReport;
	public String reportStatusName; //status name
	
	public JsonReport(){}
	
	public static final Parcelable.Creator<JsonReport> CREATOR = new Parcelable.Creator<JsonReport>() {   
         public JsonReport createFromParcel(Parcel source) {   
             return new JsonReport(source);   
         }   
         
         public JsonReport[] newArray(int size) {   
             return new JsonReport[size];   
         }   
     };   
     
     
     @Override  
     public int describeContents() {   
         return 0;   
     }  
     
     @Override  
     public void writeToParcel(Parcel dest, int flags) {
    	 dest.writeString(canReport);
    	 dest.writeString(reportStatusName);
     }   
    
	@Override
    public void readParcel(Parcel in) { 
		canReport = in.readString();
		reportStatusName = in.readString();
     } 
	
	@Override
	public void setJson(JSONObject json) throws JSONException {
		// optString returns an empty string when a key is absent, so neither field ends up null
		// from JSON.
		canReport = json.optString("canReport");
		reportStatusName = json.optString("reportStatusName");		
	}
     
	JsonReport(Parcel in) {   
		readParcel(in);
     }

	
}
