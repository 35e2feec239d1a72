/*
 * Parses a page of mention entries into JsonFeedItem objects and marks where each calendar day
 * begins and ends. setJsonBody takes the first non-empty array among four keys and fills each item
 * from its nested comment or feed object. It then compares the item's date with that of the
 * previous item.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonBase;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类说明 @我的列表
 */
public class JsonAtList extends JsonBase {

	public ArrayList<JsonFeedItem> feedItems = new ArrayList<JsonFeedItem>();
	public boolean hasMore;

	public JsonAtList() {
		super();
	}

	JsonAtList(Parcel in) {
		this.readParcel(in);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int arg1) {
		super.writeToParcel(dest, arg1);
		dest.writeList(feedItems);
		dest.writeInt(hasMore ? 1 : 0);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void readParcel(Parcel in) {
		super.readParcel(in);
		feedItems = in.readArrayList(JsonFeedItem.class.getClassLoader());
		hasMore = in.readInt() > 0;
	}

	public static final Parcelable.Creator<JsonAtList> CREATOR = new JsonAtListCreator();

	@Override
	protected void setJsonBody(JSONObject jsonObject) throws JSONException {
		hasMore = jsonObject.optBoolean("hasMore", false);

		// The keys are tried in the order atList, records, activityRecords, feeds. A key that is
		// missing or holds an empty array moves on to the next one, and if all four fail, nothing
		// is added.
		JSONArray feedItemJSONArray = jsonObject.optJSONArray("atList");
		if (feedItemJSONArray == null || feedItemJSONArray.length() == 0) {
			feedItemJSONArray = jsonObject.optJSONArray("records");
		}
		if (feedItemJSONArray == null || feedItemJSONArray.length() == 0) {
			feedItemJSONArray = jsonObject.optJSONArray("activityRecords");
		}
		if (feedItemJSONArray == null || feedItemJSONArray.length() == 0) {
			feedItemJSONArray = jsonObject.optJSONArray("feeds");
		}
		if (feedItemJSONArray == null || feedItemJSONArray.length() == 0) {
			return;
		}
		for (int i = 0; i < feedItemJSONArray.length(); i++) {
			JSONObject feedItemObject = feedItemJSONArray.getJSONObject(i);
			JsonFeedItem feedItem = new JsonFeedItem();
			// 1: comment entry, 0: feed entry
			int listType = feedItemObject.optInt("type");
			// Type 1 reads the nested "comment" object and type 0 reads the nested "feed" object.
			// Any other type leaves the item unfilled but still adds it.
			if (listType == 1) {
				JSONObject comment = feedItemObject.optJSONObject("comment");
				feedItem.setJson(comment);
			} else if (listType == 0) {
				JSONObject comment = feedItemObject.optJSONObject("feed");
				feedItem.setJson(comment);
			}
			if (i == 0) {
				feedItem.isHeader = true;
			} else {
				// Index i - 1 is the previous entry only because each iteration adds exactly one
				// item to a list that started empty.
				JsonFeedItem tempJsonFeedItem = feedItems.get(i - 1);
				Calendar tempCalendar = Calendar.getInstance();
				tempCalendar.setTimeInMillis(tempJsonFeedItem.date);
				Calendar calendar = Calendar.getInstance();
				calendar.setTimeInMillis(feedItem.date);
				// Days are compared in the device's default time zone. For example, items at 09:00
				// and 17:30 on one day make the second a non-header and the first a non-tail. An
				// item on the next day becomes a header and marks the previous item as a tail.
				if ((tempCalendar.get(Calendar.YEAR) == calendar.get(Calendar.YEAR))
						&& (tempCalendar.get(Calendar.MONTH) == calendar.get(Calendar.MONTH))
						&& (tempCalendar.get(Calendar.DAY_OF_MONTH) == calendar.get(Calendar.DAY_OF_MONTH))) {
					feedItem.isHeader = false;
					tempJsonFeedItem.isTail = false;
				} else {
					feedItem.isHeader = true;
					tempJsonFeedItem.isTail = true;
				}
			}
			feedItem.listType = listType;
			feedItems.add(feedItem);
		}
	}
}
