/*
 * Reads a saved-search favorite id from a JSON reply and carries it through a Parcel after the
 * parent's data.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonBase;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonChartUpdate extends JsonBase{
	
	public long favoriteId;
	
	public JsonChartUpdate() {
		super();
	}
	
	JsonChartUpdate(Parcel source){
		readParcel(source);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<JsonChartUpdate> CREATOR = new Parcelable.Creator<JsonChartUpdate>() {
    	public JsonChartUpdate createFromParcel(Parcel source) {
        	return new JsonChartUpdate(source);
        }
        public JsonChartUpdate[] newArray(int size) {
            return new JsonChartUpdate[size];
        }
    };
    
    @Override
    public void setJson(JSONObject json) throws JSONException {
        	super.setJson(json);
    }
    
    protected void setJsonBody(JSONObject json) throws JSONException {
		
    	// The id comes from the "searchFavoriteId" key and becomes 0 when that key is missing or
    	// not numeric.
    	this.favoriteId = json.optLong("searchFavoriteId");
		
	}

    @Override
 	public void writeToParcel(Parcel dest, int flags) {
 		super.writeToParcel(dest, flags);
 		dest.writeLong(favoriteId);
 		

 	}

 	@Override
 	public void readParcel(Parcel source) {
 		super.readParcel(source);
 		// Must follow super.readParcel to match the write order.
 		favoriteId = source.readLong();
 		
 	}
    
}
