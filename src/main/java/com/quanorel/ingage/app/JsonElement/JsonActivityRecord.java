/*
 * Parses one feed activity record from JSON, including user, group, file, mentions, location, type
 * and voice fields, and carries it through a Parcel in a fixed field order. The VoiceItem methods
 * expose the sound URL and duration, plus in-memory loading, playing and play-time state, to
 * ListVoicePlayer.
 */
package com.quanorel.ingage.app.JsonElement;

import android.content.Context;
import android.os.Parcel;
import android.text.SpannableString;
import android.text.TextUtils;

import com.quanorel.ingage.app.Adapter.SpanWithAt;
import com.quanorel.ingage.app.Adapter.ListVoicePlayer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A feed activity record with content, mentions, attachments, location and an optional voice clip.
 * ListVoicePlayer can play it through the VoiceItem methods.
 */
public class JsonActivityRecord extends JsonFeedItem implements ListVoicePlayer.VoiceItem {
    public JsonFile file;
    public JsonGroup group;
    public int comments;
    public JsonUser user = new JsonUser();
    /**
     * Replaced by a new list when the JSON has "ats"; readParcel instead appends into the existing
     * list.
     */
    public List<JsonAt> ats = new ArrayList<JsonAt>();
    public long date;
    public String content;

    public String eName;
    public long eid;
    public String location;
    public String longitude;
    public String latitude;
    /**
     * Boxed Long, set to 0 by setJson when "startTime" is missing; its text is also used as the
     * title and by toString.
     */
    public Long startTime;
    public String typeName;
    public int typeCategroy;
    public long soundSize;
    public String soundUrl;
    public int eSystem;
    public long systemId;
    public int soundDuration;//声音时长

    public String taskId;
    public long id;
    public boolean isLoading;//是否正在加载数据中（播放声音用）
    public boolean isPlaying;//是否处于播放状态（播放声音用）
    public int playTime = -1;//当前播放的时长（播放声音用）
    /**
     * Never read from JSON; only the Parcel carries it, as 1 or 0.
     */
    public boolean deleted;

    public JsonActivityRecord() {
        super();
    }

    public JsonActivityRecord(Parcel source) {
        super();
        readParcel(source);
    }

    @Override
    public String toString() {
        // Returns the start time as text, for example "0" when the JSON had no startTime.
        return startTime + "";
    }

    @Override
    public void setJson(JSONObject json) throws JSONException {
        // Superclass fields are parsed first; the keys read here are read after them.
        super.setJson(json);
        if (json.has("user")) {
            user = new JsonUser();
            user.setJson(json.getJSONObject("user"));
        }
        // "content", "id", "eid", "eName" and "eSystem" are required; getString, getLong and
        // getInt throw JSONException when any of them is missing.
        content = json.getString("content");
        if (json.has("group")) {
            group = new JsonGroup();
            group.setJson(json.getJSONObject("group"));
        }
        if (json.has("date"))
            date = json.getLong("date");
        // Parsed only when the value is present and not an empty string; getInt also accepts a
        // numeric string such as "4".
        if (json.has("comments") && !TextUtils.isEmpty(json.getString("comments")))
            comments = json.getInt("comments");
        if (json.has("ats")) {
            JSONArray jsonArray = json.getJSONArray("ats");
            ats = new ArrayList<JsonAt>();
            JsonAt at;
            for (int i = 0; i < jsonArray.length(); i++) {
                at = new JsonAt();
                at.setJson(jsonArray.getJSONObject(i));
                ats.add(at);
            }
        }
        if (json.has("file")) {
            file = new JsonFile();
            file.setJson(json.getJSONObject("file"));
        }
        id = json.getLong("id");
        eid = json.getLong("eid");
        eName = json.getString("eName");
        eSystem = json.getInt("eSystem");
        location = json.has("location") ? json.getString("location") : null;
        latitude = json.has("latitude") ? json.getString("latitude") : null;
        longitude = json.has("longitude") ? json.getString("longitude") : null;
        startTime = json.has("startTime") ? json.getLong("startTime") : 0;
        typeName = json.has("typeName") ? json.getString("typeName") : null;
        // The value is read as a string and parsed with Integer.valueOf, so "3" gives 3 and a
        // non-numeric value throws NumberFormatException. An absent or empty value leaves the
        // field unchanged.
        if(json.has("typeCategroy") && !TextUtils.isEmpty(json.getString("typeCategroy")))
        typeCategroy = json.has("typeCategroy") ? Integer.valueOf(json.getString("typeCategroy")) : 0;
        systemId = json.has("systemId") ? json.getLong("systemId") : 0;
        soundUrl = json.has("soundUrl") ? json.getString("soundUrl") : null;
        soundDuration = json.has("soundDuration") ? json.getInt("soundDuration") : 0;
        soundSize = json.has("soundSize") ? json.getLong("soundSize") : 0;
        // optString gives "" rather than null when "taskId" is absent.
        taskId = json.optString("taskId");
        // Example: startTime 1500 gives the title "1500".
        setTitle(startTime + "");
    }

    @Override
    public void readParcel(Parcel source) {
        // Field order here must mirror writeToParcel exactly. The playback fields are not
        // parcelled, so an unparcelled record has isLoading and isPlaying false and playTime -1,
        // from the field initializers.
        super.readParcel(source);
        user = source.readParcelable(JsonUser.class.getClassLoader());
        group = source.readParcelable(JsonGroup.class.getClassLoader());
        file = source.readParcelable(JsonFile.class.getClassLoader());
        source.readList(ats, JsonAt.class.getClassLoader());
        content = source.readString();
        date = source.readLong();
        id = source.readLong();
        comments = source.readInt();
        eid = source.readLong();
        eName = source.readString();
        eSystem = source.readInt();
        deleted = source.readInt() == 1;
        location = source.readString();
        longitude = source.readString();
        latitude = source.readString();
        // readLong returns a primitive, which is boxed into startTime.
        startTime = source.readLong();
        typeName = source.readString();
        typeCategroy = source.readInt();
        soundUrl = source.readString();
        soundDuration = source.readInt();
        soundSize = source.readLong();
        systemId = source.readLong();
        taskId = source.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(user, flags);
        dest.writeParcelable(group, flags);
        dest.writeParcelable(file, flags);
        dest.writeList(ats);
        dest.writeString(content);
        dest.writeLong(date);
        dest.writeLong(id);
        dest.writeInt(comments);
        dest.writeLong(eid);
        dest.writeString(eName);
        dest.writeInt(eSystem);
        dest.writeInt(deleted ? 1 : 0);
        dest.writeString(location);
        dest.writeString(longitude);
        dest.writeString(latitude);
        dest.writeLong(startTime);
        dest.writeString(typeName);
        dest.writeInt(typeCategroy);
        dest.writeString(soundUrl);
        dest.writeInt(soundDuration);
        dest.writeLong(soundSize);
        dest.writeLong(systemId);
        dest.writeString(taskId);
    }

    private SpannableString spannableContent;

    @Override
    public SpannableString getSpannableContent(Context context) {
        // Passes content and the parsed ats list to SpanWithAt.linkifyMentions; the result depends
        // on ats matching the mentions in content.
        return SpanWithAt.linkifyMentions(context, spannableContent, content, ats);
    }

    public static final Creator<JsonActivityRecord> CREATOR = new Creator<JsonActivityRecord>() {
        public JsonActivityRecord createFromParcel(Parcel source) {
            return new JsonActivityRecord(source);
        }

        public JsonActivityRecord[] newArray(int size) {
            return new JsonActivityRecord[size];
        }
    };

    @Override
    public boolean isLoading() {
        return isLoading;
    }

    @Override
    public void setLoading(boolean isLoading) {
        this.isLoading = isLoading;
    }

    @Override
    public boolean getPlaying() {
        return isPlaying;
    }

    @Override
    public void setPlaying(boolean isPlaying) {
        this.isPlaying = isPlaying;
    }

    @Override
    public int getPlayTime() {
        return playTime;
    }

    @Override
    public void setPlayTime(int playTime) {
        this.playTime = playTime;
    }

    @Override
    public int getSoundDuration() {
        return this.soundDuration;
    }

    @Override
    public String getSoundUrl() {
        return soundUrl;
    }

    @Override
    public long getId() {
        return id;
    }
}
