/*
 * Holds a page of comments that mention the user, plus a flag saying whether more pages exist.
 * setJsonBody parses each entry of the "comments" array into a JsonAtComment and appends it. The
 * Parcel methods carry hasMore as an int, followed by the list.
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

/**
 * 类说明 最新@我的评论的实体类
 */
public class JsonAtComments extends JsonBase {
	private boolean hasMore;
	public ArrayList<JsonAtComment> atCommentItems = new ArrayList<JsonAtComment>();

	public JsonAtComments() {
		super();
	}

	JsonAtComments(Parcel in) {
		this.readParcel(in);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int arg1) {
		super.writeToParcel(dest, arg1);
		// Booleans travel as 1 or 0, and readParcel turns any value above zero back into true.
		dest.writeInt(hasMore ? 1 : 0);
		dest.writeList(atCommentItems);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void readParcel(Parcel in) {
		super.readParcel(in);
		hasMore = in.readInt() > 0;
		atCommentItems = in.readArrayList(JsonAtComment.class.getClassLoader());
	}

	public static final Parcelable.Creator<JsonAtComments> CREATOR = new JsonAtCommentsCreator();

	@Override
	protected void setJsonBody(JSONObject jsonObject) throws JSONException {
		hasMore = jsonObject.optBoolean("hasMore", false);

		// getJSONArray throws when "comments" is missing, while a missing hasMore simply defaults
		// to false.
		JSONArray atCommentJsonArray = jsonObject.getJSONArray("comments");
		for (int i = 0; i < atCommentJsonArray.length(); i++) {
			JSONObject atCommentObject = atCommentJsonArray.getJSONObject(i);
			JsonAtComment jsonComment = new JsonAtComment();
			jsonComment.setJson(atCommentObject);
			// Items are appended, so calling setJsonBody twice on one object collects both pages.
			atCommentItems.add(jsonComment);
		}
	}

	/**
	 * @return Returns the atCommentItems.
	 */
	public List<JsonAtComment> getAtCommentItems() {
		return atCommentItems;
	}

	public boolean isHasMore() {
		return hasMore;
	}

}
