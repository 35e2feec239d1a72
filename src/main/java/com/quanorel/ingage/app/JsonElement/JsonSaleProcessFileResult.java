/*
 * Carries a file name and URL, either parsed from a JSON response body or moved through a Parcel
 * after the superclass state.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonBase;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonSaleProcessFileResult extends JsonBase {

	public String fileUrl;
	public String fileName;

	public JsonSaleProcessFileResult() {
	}

	public static final Parcelable.Creator<JsonSaleProcessFileResult> CREATOR = new Parcelable.Creator<JsonSaleProcessFileResult>() {
		public JsonSaleProcessFileResult createFromParcel(Parcel source) {
			return new JsonSaleProcessFileResult(source);
		}

		public JsonSaleProcessFileResult[] newArray(int size) {
			return new JsonSaleProcessFileResult[size];
		}
	};

	@Override
	public void readParcel(Parcel in) {
		super.readParcel(in);
		// The parcel order is fileName then fileUrl, the reverse of the field declarations;
		// writeToParcel uses the same order.
		fileName = in.readString();
		fileUrl = in.readString();
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		out.writeString(fileName);
		out.writeString(fileUrl);
	}

	@Override
	protected void setJsonBody(JSONObject json) throws JSONException {
		// The URL comes from the "imageLUrl" key. optString yields an empty string when either key
		// is missing.
		fileUrl = json.optString("imageLUrl");
		fileName = json.optString("fileName");
	}

	public JsonSaleProcessFileResult(Parcel in) {
		readParcel(in);
	}

}
