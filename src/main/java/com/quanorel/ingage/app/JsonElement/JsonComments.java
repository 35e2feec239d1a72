/*
 * Parses a comment-list response into JsonComment objects plus two flags, isItemOwner and
 * bestAnswer, and carries all three through a Parcel after the superclass's part.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonBase;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonComments extends JsonBase {
	public boolean isItemOwner;
	public boolean bestAnswer;
	public List<JsonComment> comments = new ArrayList<JsonComment>();
	
	public JsonComments(){}
	JsonComments(Parcel in){
		readParcel(in);
	}
	
	public static final Parcelable.Creator<JsonComments> CREATOR = new JsonCommentsCreator();

	@Override
	public int describeContents() {	//应该一直为0，如果不重载的话
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);

		// Booleans are written as 1 or 0 ints. readParcel reads them back in this order and treats
		// only 1 as true.
		dest.writeInt(isItemOwner ? 1 : 0);
		dest.writeInt(bestAnswer ? 1 : 0);
		dest.writeList(comments);
	}
	@Override
	public void readParcel(Parcel in) {
		super.readParcel(in);

		isItemOwner = in.readInt()==1;
		bestAnswer= in.readInt()==1;
		comments = in.readArrayList(JsonComment.class.getClassLoader());
	}

	@Override
    protected void setJsonBody(JSONObject jo) throws JSONException {
        // isItemOwner and comments are required, since getBoolean and getJSONArray throw
        // JSONException when the key is missing. bestAnswer keeps its prior value, false by
        // default, when absent.
        isItemOwner = jo.getBoolean("isItemOwner");
		if(jo.has("bestAnswer"))
        bestAnswer= jo.getBoolean("bestAnswer");
        JSONArray comments_json = jo.getJSONArray("comments");
        for (int i = 0; i < comments_json.length(); i++) {
            JSONObject jo_comment = comments_json.getJSONObject(i);
            JsonComment comment = new JsonComment();
            comment.setJson(jo_comment);
            comments.add(comment);
        }
    }
}
