/*
 * Holds the single order found under "order" in a reply and passes it through a Parcel.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonBase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @描述: 订单详情json
 */
public class JsonOrderOne extends JsonBase {
	/**
	 * Null until setJsonBody sees an "order" key or a Parcel supplies one.
	 */
	public JsonOrder order;
	
	public JsonOrderOne() {
		super();
	}
	public JsonOrderOne(Parcel src) {
		super();
		readParcel(src);
	}
	
	public static final Parcelable.Creator<JsonOrderOne> CREATOR = new JsonOrderOneCreator();

	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeParcelable(order, flags);
	}
	
	@Override
	public void readParcel(Parcel src) {
		super.readParcel(src);
		order = src.readParcelable(JsonOrder.class.getClassLoader());
	}

	@Override
	protected void setJsonBody(JSONObject json) throws JSONException {
		// When the key is absent, order keeps its current value; a non-object value makes
		// getJSONObject throw JSONException.
		if (json.has("order")) {
		    order = new JsonOrder();
		    order.setJson(json.getJSONObject("order"));
		}
		
	}
}
