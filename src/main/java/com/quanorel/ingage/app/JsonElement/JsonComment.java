/*
 * Holds one comment: its author, text, id, optional timestamp and @-mention entries, parsed from
 * JSON and carried through a Parcel. getSpannableContent hands the text and mentions to
 * SpanWithAt.linkifyMentions to build styled display text.
 */
package com.quanorel.ingage.app.JsonElement;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;

import com.quanorel.ingage.app.Adapter.SpanWithAt;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonComment extends JsonElementTitle {

	public JsonUser user;
	public String content;
	public ArrayList<JsonAt> ats = new ArrayList<JsonAt>();

	public Long date;

	public JsonComment(){}
	JsonComment(Parcel in){
		readParcel(in);
	}
	
	public static final Parcelable.Creator<JsonComment> CREATOR = new JsonCommentCreator();
	
	public int describeContents() {
		return 0;
	}
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeParcelable(user, flags);
		dest.writeString(content);
		dest.writeLong(id);
		// date is a boxed Long that may be null, so writeValue and readValue carry it, null
		// included.
		dest.writeValue(date);
		dest.writeList(ats);
	}
	public void readParcel(Parcel in) {
		super.readParcel(in);
		user = in.readParcelable(JsonUser.class.getClassLoader());
		content = in.readString();
		id = in.readLong();
		date = (Long) in.readValue(Long.class.getClassLoader());
		ats = in.readArrayList(JsonAt.class.getClassLoader());
	}
	@Override
	public void setJson(JSONObject jo) throws JSONException {
		user = new JsonUser();
		// getJSONObject and getLong throw JSONException when "user" or "id" is missing, so both
		// are required. Content, date and ats are optional; when they are absent, ats keeps its
		// prior entries and content and date keep their prior values, null by default.
		user.setJson(jo.getJSONObject("user"));
		if(jo.has("content"))
			content = jo.getString("content");
		id = jo.getLong("id");
		if(jo.has("date"))
			date = jo.getLong("date");
		if (jo.has("ats")) {
			JSONArray jsonArray = jo.getJSONArray("ats");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonAt = jsonArray.getJSONObject(i);
				JsonAt jsonUsers = new JsonAt();
				jsonUsers.setJson(jsonAt);
				ats.add(jsonUsers);
			}
		}

	}
	
	@Override
	public String toString() {
		// Returns the raw text, which is null when the JSON had no content.
		return content;
	}

	private SpannableString spannableContent;

	public SpannableString getSpannableContent(Context ctx) {
		return SpanWithAt.linkifyMentions(ctx, spannableContent, content, ats);
	}
}
