/*
 * Parses a page of feed entries from whichever array key the response uses and marks day
 * boundaries between consecutive items. setJsonBody builds each JsonFeedItem and compares its date
 * with the previous item's calendar day to set isHeader and isTail; it also reads hasMore and
 * newStart. The parcel methods carry the list, newStart and hasMore, while the header and tail
 * flags are not parcelled by JsonFeedItem.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.quanorel.ingage.core.jsonElement.JsonBase;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonFeeds extends JsonBase {

	public ArrayList<JsonFeedItem> feedItems;
	public int newStart;
	public boolean hasMore;
	public int w = 0;
	public int h = 0;
	public JsonFeeds(){
		super();
		feedItems = new ArrayList<JsonFeedItem>();

	}

	/**
	 * readArrayList builds a new list, so feedItems is set even though this constructor does not
	 * run the no-arg one.
	 */
	JsonFeeds(Parcel in){
		readParcel(in);
	}
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);

		dest.writeList(feedItems);
		dest.writeInt(newStart);
		dest.writeInt(hasMore ? 1 : 0);
	}
	/**
	 *
	 * 保证类型一致性
	 * @param in
	 */
	public void readParcel(Parcel in) {
		super.readParcel(in);

		feedItems = in.readArrayList(JsonFeedItem.class.getClassLoader());
		newStart = in.readInt();
		// hasMore travels as 1 or 0, and any positive value reads back as true.
		hasMore = in.readInt() > 0;
	}


	/*
	 * 必须要声明 否则返回的时候报错
	 */

	public static final Parcelable.Creator<JsonFeeds> CREATOR = new Parcelable.Creator<JsonFeeds>() {
		public JsonFeeds createFromParcel(Parcel in) {
			return new JsonFeeds(in);
		}

		public JsonFeeds[] newArray(int size) {
			return new JsonFeeds[size];
		}
	};

	@Override
	protected void setJsonBody(JSONObject json) throws JSONException {
		hasMore = json.optBoolean("hasMore",false);
		// Takes the first array found among atList, records, activityRecords and feeds. If none is
		// present, the list stays unchanged and newStart is not read.
		JSONArray feeds = json.optJSONArray("atList");
		if(feeds == null){
			feeds = json.optJSONArray("records");
		}
		if(feeds == null){
			feeds = json.optJSONArray("activityRecords");
		}
		if(feeds == null){
			feeds = json.optJSONArray("feeds");
		}
		if(feeds != null){
			for (int i = 0; i < feeds.length(); i++) {
				JSONObject feedJsonObj = feeds.getJSONObject(i);
				JsonFeedItem feed = new JsonFeedItem();
				feed.setJson(feedJsonObj);

				// The first item always opens a day group. Each later item compares year, month
				// and day with the previous item in the device's default time zone. Two dates on
				// the same day leave the new item without a header and clear the previous item's
				// tail; a change of day makes the new item a header and the previous one a tail.
				// The final item keeps isTail false.
				if(i == 0){
					feed.isHeader = true;
				}else{
					// get(i-1) is the previously parsed item only while feedItems was empty before
					// this loop.
					final JsonFeedItem last = feedItems.get(i-1);
					Calendar lastDate = Calendar.getInstance();
					lastDate.setTimeInMillis(last.date);
					Calendar feedDate = Calendar.getInstance();
					feedDate.setTimeInMillis(feed.date);

					if(lastDate.get(Calendar.YEAR) == feedDate.get(Calendar.YEAR)
						&& lastDate.get(Calendar.MONTH) == feedDate.get(Calendar.MONTH)
						&& lastDate.get(Calendar.DATE) == feedDate.get(Calendar.DATE)
							){
						feed.isHeader = false;
						last.isTail = false;
					}else{
						feed.isHeader = true;
						last.isTail = true;
					}
				}
				feedItems.add(feed);
			}
			// newStart is read only when present and not an empty string; otherwise it keeps its
			// previous value.
			if (json.has("newStart")
					&& !TextUtils.isEmpty(json.getString("newStart"))) {
				newStart = json.getInt("newStart");
			}
		}
	}
}
