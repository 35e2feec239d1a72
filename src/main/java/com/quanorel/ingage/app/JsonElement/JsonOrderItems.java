/*
 * Adds no fields or parsing to JsonItems, and every override only delegates to the parent. Its own
 * CREATOR makes unparceling yield a JsonOrderItems instance.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonOrderItems extends JsonItems {
	
	public JsonOrderItems() {
		super();
	}
	
	/**
	 * Reads fields in the order the parent's writeToParcel wrote them.
	 */
	public JsonOrderItems(Parcel src) {
		super();
		readParcel(src);
	}
	
	public static final Parcelable.Creator<JsonOrderItems> CREATOR = new JsonOrderItemsCreator();
	
	
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

    }
    
    @Override
    public void readParcel(Parcel src) {
        super.readParcel(src);
    }
	
	@Override
	protected void setJsonBody(JSONObject json) throws JSONException {
	    super.setJsonBody(json);

	}
	

}
