/*
 * Holds the result of sending one message: the conversation and detail ids and the parsed message,
 * built from the reply body and carried through Parcels in a fixed order.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonBase;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonMessageResult extends JsonBase {
	/**
	 * These keep 0 when the reply has no such key, because optLong is used.
	 */
	long pmId;
	long pmDetailId;
	public static final Parcelable.Creator<JsonMessageResult> CREATOR = new MessageResultCreator();
	public JsonMessage message = new JsonMessage();

	public JsonMessageResult() {
		super();
	}

	JsonMessageResult(Parcel p) {
		readParcel(p);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		// The message is written before the two ids, and readParcel must follow the same order.
		out.writeParcelable(message, flags);
		out.writeLong(pmId);
		out.writeLong(pmDetailId);
	}
	
	@Override
	public void readParcel(Parcel p) {
		super.readParcel(p);
		message = p.readParcelable(JsonMessage.class.getClassLoader());
		pmId = p.readLong();
		pmDetailId = p.readLong();
	}
	
	@Override
	protected void setJsonBody(JSONObject jo) throws JSONException {
		pmId = jo.optLong("pmId");
		pmDetailId = jo.optLong("pmDetailId");
		// Without "detail", the message stays the empty default created with this object.
		if (jo.has("detail")) {
			message.setJson(jo.getJSONObject("detail"));
			// message.pmId is taken from the reply only when "pmId" is present.
			if (jo.has("pmId")) {
				message.pmId = jo.getLong("pmId");
			}
		}
	}
}
