/*
 * Collects the entries of a JSON "stageMoney" array as JsonSmartViewItemValue objects and carries
 * that list through a Parcel after the JsonBase fields. Parsing happens in setJsonBody, and
 * readParcel must mirror writeToParcel's order: base fields first, then the list.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonBase;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonStages extends JsonBase {
	public ArrayList<JsonSmartViewItemValue> stages = new ArrayList<JsonSmartViewItemValue>();
	public static final Parcelable.Creator<JsonStages> CREATOR = new Parcelable.Creator<JsonStages>() {
		@Override
		public JsonStages createFromParcel(Parcel source) {
			return new JsonStages(source);
		}

		@Override
		public JsonStages[] newArray(int size) {
			return new JsonStages[size];
		}
	};
	
	
	public JsonStages() {
		super();
	}
	
	JsonStages(Parcel in) {
		super();
		readParcel(in);
	}
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void readParcel(Parcel in) {
		super.readParcel(in);
		// readList appends into the list, which starts empty in the Parcel constructor.
		in.readList(stages, JsonSmartViewItemValue.class.getClassLoader());
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeList(stages);
	}
	
	
	@Override
	protected void setJsonBody(JSONObject json) throws JSONException {
		if(json.has("stageMoney")){
			JSONArray array = json.optJSONArray("stageMoney");
			for(int i = 0;i<array.length();i++)
			{
				JSONObject data = array.optJSONObject(i);
				JsonSmartViewItemValue value = new JsonSmartViewItemValue();
				value.setJson(data);
				// Entries are appended, so parsing a second object adds to the stages already held
				// instead of replacing them.
				this.stages.add(value);
			}
		}
	}
	
	
}
