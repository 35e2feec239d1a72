/*
 * Parses a server reply to a message action into a status code, a message and an optional
 * conversation, and carries those three through Parcels in a fixed order. setJson takes the
 * message from "comment" when present, else from "detail", and the conversation from "message".
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonElement;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonMessageAction extends JsonElement {
	public String statusCode;
	public JsonMessage message;
	public JsonPM pmInfo;
	public static final Parcelable.Creator<JsonMessageAction> CREATOR = new MessageActionCreator();

	public JsonMessageAction() {
		super();
	}

	public JsonMessageAction(Parcel p) {
		readParcel(p);
	}
	
	@Override
	public void readParcel(Parcel p) {
		super.readParcel(p);
		// Must read in the same order writeToParcel writes: status code, message, conversation.
		statusCode = p.readString();
		message = p.readParcelable(JsonMessage.class.getClassLoader());
		pmInfo = p.readParcelable(JsonPM.class.getClassLoader());
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		out.writeString(statusCode);
		out.writeParcelable(message, flags);
		out.writeParcelable(pmInfo, flags);
	}

	@Override
	public void setJson(JSONObject jo) throws JSONException {
		statusCode = jo.optString("scode");
		// A missing "body" throws JSONException; missing "comment", "detail" or "message" keys
		// leave the matching field as it was.
		JSONObject body = jo.getJSONObject("body");
		if (body.has("comment")) {
			message = new JsonMessage();
			message.setJson(body.getJSONObject("comment"));
		} else if (body.has("detail")) {
			message = new JsonMessage();
			message.setJson(body.getJSONObject("detail"));
		}
		
		if (body.has("message")) {
			pmInfo = new JsonPM();
			pmInfo.setJson(body.getJSONObject("message"));
		}
	}
}
