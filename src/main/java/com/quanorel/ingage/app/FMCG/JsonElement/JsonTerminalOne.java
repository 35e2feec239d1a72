/*
 * Wraps a single terminal found under the "terminal" key and passes it through a Parcel after the
 * parent's data.
 */
package com.quanorel.ingage.app.FMCG.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonBase;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonTerminalOne extends JsonBase {
	public JsonTerminal terminal;

	public JsonTerminalOne() {
	};

	public JsonTerminalOne(Parcel in) {
		this.readParcel(in);
	};

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// When terminal is null, writeParcelable records a null marker, and readParcelable gives
		// null back.
		dest.writeParcelable(terminal, flags);
	}

	@Override
	public void readParcel(Parcel in) {
		super.readParcel(in);
		terminal = in.readParcelable(JsonTerminal.class.getClassLoader());
	}

	public static final Parcelable.Creator<JsonTerminalOne> CREATOR = new JsonTerminalOneCreator();

	@Override
	protected void setJsonBody(JSONObject jObj) throws JSONException {
		// Without a "terminal" key the field keeps its earlier value. A non-object value makes
		// getJSONObject throw.
		if (jObj.has("terminal")) {
			terminal = new JsonTerminal();
			terminal.setJson(jObj.getJSONObject("terminal"));
		}
	}

}
