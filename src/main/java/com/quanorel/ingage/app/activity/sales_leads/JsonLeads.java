/*
 * Parses a page of leads together with the status name/value tables used to label them, and
 * carries everything across components as a Parcelable. setJsonBody builds a JsonLead for each
 * entry under leads, and NameValue pairs for statusNames and highSeaStatusNames. These tables are
 * the lists that JsonLead.getStatusName and getHighSeaStatusName search. getList exposes the leads
 * as their common JsonElementTitle type, and findNameByValue is a static lookup over any table.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.quanorel.ingage.app.JsonElement.JsonEntities;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.jsonElement.NameValue;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonLeads extends JsonEntities {
	public static final Parcelable.Creator<JsonLeads> CREATOR = new JsonLeadsCreator();
	public String statusNamesJson;
	public ArrayList<JsonLead> leads = new ArrayList<JsonLead>();
	public ArrayList<NameValue> statusNames = new ArrayList<NameValue>();
	public ArrayList<NameValue> highSeaStatusNames = new ArrayList<NameValue>();
	public JsonLeads(){
	}
	JsonLeads(Parcel p){
		this.readParcel(p);
	}
	public ArrayList<JsonElementTitle> getList(){
		// Builds a new list on each call, so callers can change it without touching leads. The
		// lead objects themselves are shared.
		ArrayList<JsonElementTitle> list = new ArrayList<JsonElementTitle>();
		list.addAll(leads);
		return list;
	}
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Order: leads, statusNames, highSeaStatusNames, then the raw statusNames JSON. readParcel
        // reads them in the same order and appends into the existing lists.
        dest.writeList(leads);
        dest.writeList(statusNames);
        dest.writeList(highSeaStatusNames);
        dest.writeString(statusNamesJson);
    }
	@Override
	public void readParcel(Parcel p) {
		super.readParcel(p);
		p.readList(leads, JsonLead.class.getClassLoader());
		p.readList(statusNames, NameValue.class.getClassLoader());
		p.readList(highSeaStatusNames, NameValue.class.getClassLoader());
		statusNamesJson = p.readString();
	}
	@Override
	protected void setJsonBody(JSONObject jobj)throws JSONException {
		// Parsed entries are appended, so leads already in the list are kept. Every element must
		// be an object, or getJSONObject throws.
		if(jobj.has("leads")){
			JSONArray leadsArray = jobj.getJSONArray("leads");
			for(int j=0;j<leadsArray.length();j++){
				JSONObject leadsObj = leadsArray.getJSONObject(j);
				JsonLead lead = new JsonLead();
				lead.setJson(leadsObj);
				this.leads.add(lead);
			}
		}
		if(jobj.has("statusNames")){
			JSONArray statusNamesArray = jobj.getJSONArray("statusNames");
			for(int m=0;m<statusNamesArray.length();m++){
				JSONObject statusNamesObj = statusNamesArray.getJSONObject(m);
				String name = statusNamesObj.getString("name");
				String value = statusNamesObj.getString("value");
				NameValue statusName = new NameValue(name,value);
				// Only statusNames entries are marked enabled. High-sea status entries keep
				// NameValue's default.
				statusName.enabled = true;
				this.statusNames.add(statusName);
			}
			// Besides the parsed list, the raw array text is kept and also travels in the parcel.
			this.statusNamesJson =jobj.optString("statusNames");
		}
		if(jobj.has("highSeaStatusNames")){
			JSONArray statusNamesArray = jobj.getJSONArray("highSeaStatusNames");
			for(int m=0;m<statusNamesArray.length();m++){
				JSONObject statusNamesObj = statusNamesArray.getJSONObject(m);
				String name = statusNamesObj.getString("name");
				String value = statusNamesObj.getString("value");
				NameValue statusName = new NameValue(name,value);
				this.highSeaStatusNames.add(statusName);
			}
		}
	}
	
	/**
	 * Returns the name of the first entry whose value equals value. A null or empty list, a null
	 * or empty value, or no match gives an empty string.
	 */
	public static String findNameByValue(ArrayList<NameValue> list,String value){
		if(list==null || list.isEmpty()){
			return "";
		}
		for(int i=0;i<list.size();i++){
			if(!TextUtils.isEmpty(value) && value.equals(list.get(i).getValue())){
				return list.get(i).getName();
			}
		}
		return "";
	}
}
