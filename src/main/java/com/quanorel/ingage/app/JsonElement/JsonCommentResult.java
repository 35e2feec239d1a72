/*
 * Wraps a single comment returned by the server. setJsonBody parses the body object itself as a
 * JsonComment, and the comment is parceled after the superclass's part.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonBase;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonCommentResult extends JsonBase {
	public JsonComment comment;
	
	public JsonCommentResult(){}
	public static final Parcelable.Creator<JsonCommentResult> CREATOR = new JsonCommentResultCreator();
	public int describeContents() {
		return 0;
	}
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeParcelable(comment, flags);
	}
	public void readParcel(Parcel in) {
		super.readParcel(in);
		comment = in.readParcelable(JsonComment.class.getClassLoader());
	}
	@Override
	protected void setJsonBody(JSONObject jo) throws JSONException {
		// A body without "user" or "id" makes JsonComment.setJson throw JSONException.
		comment = new JsonComment();
		comment.setJson(jo);
	}
	
	JsonCommentResult(Parcel in){
		readParcel(in);
	}
}
