/*
 * Wraps a single JsonTerminal parsed from a response body and keeps the base response fields
 * alongside it. setJsonBody builds a fresh terminal on each parse, and the Parcel form writes the
 * base fields and then the terminal. getDuplicateItems forwards to the terminal.
 */
package com.quanorel.ingage.app.FMCG.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.app.activity.entity.DuplicateItemsProvider;
import com.quanorel.ingage.core.jsonElement.JsonBase;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonTerminalDec extends JsonBase implements DuplicateItemsProvider{
	public JsonTerminal terminal;
	
	public static final Parcelable.Creator<JsonTerminalDec> CREATOR = new JsonTerminalDecCreator();
	public JsonTerminalDec() {
		super();
	}
	
	JsonTerminalDec(Parcel in) {
		super();
		readParcel(in);
	}
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void setJson(JSONObject json) throws JSONException {
		super.setJson(json);
	}
	@Override
	protected void setJsonBody(JSONObject json) throws JSONException {
		// A new instance replaces any earlier terminal, so no fields carry over between parses.
		terminal = new JsonTerminal();
		terminal.setJson(json);
	}
	
	public JsonTerminal getTerminal() {
		return terminal;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeParcelable(terminal, flags);
	}
	@Override
	public void readParcel(Parcel source) {
		super.readParcel(source);
		// Reads back the terminal written by writeToParcel, using JsonTerminal's loader to find
		// its CREATOR.
		terminal = (JsonTerminal) source.readParcelable(JsonTerminal.class.getClassLoader());
	}
	@Override
	public String getDuplicateItems() {
		// Returns null before any terminal has been parsed or read.
		return terminal == null ? null : terminal.getDuplicateItems();
	}

	
	
	
}
