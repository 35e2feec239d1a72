/*
 * Collects visit states from a recordList object, parsing each of its values into a
 * JsonStatusVisit; the keys themselves are not kept. The visit list is the only state this class
 * writes to a Parcel.
 */
package com.quanorel.ingage.app.FMCG.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonBase;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonStatusVisits extends JsonBase {
	public ArrayList<JsonStatusVisit> visits = new ArrayList<JsonStatusVisit>();
	public static final Parcelable.Creator<JsonStatusVisits> CREATOR = new JsonStatusVisitsCreator();

	public JsonStatusVisits() {
		super();
	}

	JsonStatusVisits(Parcel in) {
		super();
		readParcel(in);
	}
	
	

	public ArrayList<JsonStatusVisit> getVisits() {
		return visits;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	protected void setJsonBody(JSONObject json) throws JSONException {
		// recordList must be a JSON object, not an array. Anything else makes optJSONObject return
		// null, and no visits are added.
		if(json.has("recordList")){
			JSONObject list = json.optJSONObject("recordList");
			if(list!=null){
				Iterator<String> it = list.keys();
				while(it.hasNext()){
					String key = it.next();
					JSONObject obj = list.getJSONObject(key);
					JsonStatusVisit visit = new JsonStatusVisit();
					visit.setJson(obj);
					// Visits are appended to the existing list, which is never cleared here.
					visits.add(visit);
				}
			}
		}
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeList(visits);
	}
	
	@Override
	public void readParcel(Parcel source) {
		// Read with the visit class's loader so that each element's CREATOR can be found.
		visits = source.readArrayList(JsonStatusVisit.class.getClassLoader());
	}

}
