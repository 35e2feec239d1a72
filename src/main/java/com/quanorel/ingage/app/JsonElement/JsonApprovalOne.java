/*
 * Wraps a single JsonApproval read from the "approval" key of a response and carries it through a
 * Parcel after the JsonBase data.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonBase;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonApprovalOne extends JsonBase {
	
	public static final Parcelable.Creator<JsonApprovalOne> CREATOR = new Parcelable.Creator<JsonApprovalOne>() {

		@Override
		public JsonApprovalOne createFromParcel(Parcel source) {
			return new JsonApprovalOne(source);
		}

		@Override
		public JsonApprovalOne[] newArray(int size) {
			return new JsonApprovalOne[size];
		}

	};
	public JsonApproval approval;

	public JsonApprovalOne() {
	}

	public JsonApprovalOne(Parcel source) {
		readParcel(source);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeParcelable(approval, flags);
	}

	@Override
	public void readParcel(Parcel source) {
		super.readParcel(source);
		// Uses the JsonApproval class loader so that its CREATOR can be found when the nested
		// object is rebuilt.
		approval = source.readParcelable(JsonApproval.class.getClassLoader());

	}

	@Override
	protected void setJsonBody(JSONObject json) throws JSONException {
		// Without an "approval" key the field stays null, and writeParcelable and readParcelable
		// carry that null across a Parcel.
		if (json.has("approval")) {
			approval = new JsonApproval();
			approval.setJson(json.getJSONObject("approval"));
		}
	}

}
