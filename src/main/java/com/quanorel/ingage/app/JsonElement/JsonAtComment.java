/*
 * Models one comment that mentions the user, holding its author, text, time, system id, item id
 * and mentions, parsed by setJson and copied across a Parcel. getSpannableContent passes the text
 * and mentions to SpanWithAt to build linked text. linkable decides from the system id whether the
 * comment's item can be opened, and shows a toast when it cannot.
 */
package com.quanorel.ingage.app.JsonElement;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;
import android.widget.Toast;

import com.quanorel.ingage.app.Adapter.SpanWithAt;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonAtComment extends JsonElementTitle {

	private JsonUser user = new JsonUser();
	private String content;
	/**
	 * -1 marks date, system and item as absent; setJson overwrites each of them only when the JSON
	 * has the key.
	 */
	private long date = -1;
	private int system = -1;
	private long item = -1;
	private SpannableString spannableContent;

	private List<JsonAt> ats = new ArrayList<JsonAt>();

	public JsonAtComment() {
		super();
	}

	JsonAtComment(Parcel in) {
		this.readParcel(in);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int arg1) {
		// Superclass state goes first, then id, then the fields below; readParcel must read them
		// in exactly this order.
		super.writeToParcel(dest, arg1);
		dest.writeLong(id);
		dest.writeParcelable(user, arg1);
		dest.writeString(content);
		dest.writeLong(date);
		dest.writeInt(system);
		dest.writeLong(item);
		dest.writeList(ats);

	}

	/**
	 * @param in
	 *            包裹着当前类的readParcel实现
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void readParcel(Parcel in) {
		super.readParcel(in);
		id = in.readLong();
		user = in.readParcelable(JsonUser.class.getClassLoader());
		content = in.readString();
		date = in.readLong();
		system = in.readInt();
		item = in.readLong();
		// readList appends to the existing list, which is empty on a new object because the field
		// initializer runs before the constructor body.
		in.readList(ats, JsonAt.class.getClassLoader());

	}

	public static final Parcelable.Creator<JsonAtComment> CREATOR = new JsonAtCommentCreator();

	@Override
	public void setJson(JSONObject jsonObject) throws JSONException {
		super.setJson(jsonObject);
		if (jsonObject.has("user")) {
			user = new JsonUser();
			user.setJson(jsonObject.getJSONObject("user"));
		}
		// content and id are required: getString and getLong throw JSONException when the key is
		// missing, so the comment fails to parse.
		content = jsonObject.getString("content");
		if (jsonObject.has("date"))
			date = jsonObject.getLong("date");
		if (jsonObject.has("system"))
			system = jsonObject.getInt("system");
		if (jsonObject.has("item")) {
			item = jsonObject.getLong("item");
		}

		if (jsonObject.has("ats")) {
			JSONArray atsJsonArray = jsonObject.getJSONArray("ats");
			// A new list replaces any earlier mentions instead of adding to them.
			ats = new ArrayList<JsonAt>();
			for (int i = 0; i < atsJsonArray.length(); i++) {
				JSONObject atObject = atsJsonArray.getJSONObject(i);
				JsonAt jsonAt = new JsonAt();
				jsonAt.setJson(atObject);
				ats.add(jsonAt);

			}
		}
		id = jsonObject.getLong("id");
	}

	public long getId() {
		return id;
	}

	public JsonUser getUser() {
		return user;
	}

	public String getContent() {
		return content;
	}

	public long getDate() {
		return date;
	}

	public int getSystem() {
		return system;
	}

	public long getItem() {
		return item;
	}

	public List<JsonAt> getAts() {
		return ats;
	}

	public SpannableString getSpannableContent(Context context) {
		return SpanWithAt.linkifyMentions(context, spannableContent, content, ats);
	}

	/**
	 * Returns true only for the listed system ids. For any other id, such as 602, it shows a short
	 * toast joining error_not_yet with the label from getAppName(602), which is not_yet_approval,
	 * and returns false.
	 */
	public boolean linkable(Context context) {
		// system ids whose items can be opened from a comment
		boolean linkable = system == 501 || system == 502
				|| system == 504 || system == 505
				|| system == 503 || system == 606
				|| system == 605 || system == 611
				|| system == 607 || system == 601
				|| system == 608;

		if (!linkable) {
			LabelUtils.makeLabelToast(context,
					LabelUtils.getLabelFromApp(R.string.error_not_yet) + LabelUtils.getLabelFromApp(getAppName(system)), Toast.LENGTH_SHORT).show();
		}
		return linkable;

	}

	/**
	 * Maps a system id to a string resource for the toast: 601, 602 and 521 each get their own
	 * label, and any other id falls back to not_yet_default.
	 */
	public static int getAppName(int iSystem) {
		int appName = R.string.not_yet_default;

		switch (iSystem) {
			case 601:
				appName = R.string.not_yet_report;
				break;
			case 602:
				appName = R.string.not_yet_approval;
				break;
			case 521:
				appName = R.string.not_yet_contract;
				break;
			default:
				break;
		}

		return appName;

	}
}
