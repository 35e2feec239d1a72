/*
 * Holds the list of opportunity stages used for searching. It is parsed from the "stages" array,
 * exposed as generic title elements through getList, and written to a parcel after the parent's
 * fields.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonOpptunitySearchStages extends JsonEntities {
	public ArrayList<JsonOpptunityStatus> stages = new ArrayList<JsonOpptunityStatus>();

	public JsonOpptunitySearchStages() {
		super();
	}

	@Override
	public ArrayList<JsonElementTitle> getList() {
		ArrayList<JsonElementTitle> temp = new ArrayList<JsonElementTitle>();
		temp.addAll(stages);
		return temp;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeList(stages);
	}

	@Override
	public void readParcel(Parcel in) {
		super.readParcel(in);
		// readList appends to the existing stages list rather than replacing it.
		in.readList(stages, JsonOpptunityStatus.class.getClassLoader());
	}

	public static final Parcelable.Creator<JsonOpptunitySearchStages> CREATOR = new Parcelable.Creator<JsonOpptunitySearchStages>() {

		@Override
		public JsonOpptunitySearchStages createFromParcel(Parcel source) {
			return new JsonOpptunitySearchStages(source);
		}

		@Override
		public JsonOpptunitySearchStages[] newArray(int size) {
			return new JsonOpptunitySearchStages[size];
		}
	};

	JsonOpptunitySearchStages(Parcel in) {
		readParcel(in);
	}

	@Override
	protected void setJsonBody(JSONObject obj) throws JSONException {
		// Each array entry becomes a JsonOpptunityStatus. An entry that is missing or not an
		// object reaches setJson as null and is added with its default values.
		if (obj.has("stages")) {
			JSONArray stagesJson = obj.optJSONArray("stages");
			for (int i = 0; i < stagesJson.length(); i++) {
				JSONObject stageJ = stagesJson.optJSONObject(i);
				JsonOpptunityStatus jos = new JsonOpptunityStatus();
				jos.setJson(stageJ);
				this.stages.add(jos);
			}
		}
	}
}
