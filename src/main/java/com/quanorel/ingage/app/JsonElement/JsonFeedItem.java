/*
 * Models one activity-feed entry that is parsed from a server JSON object and passed between
 * Android components as a Parcelable. setJson fills the fields and hands each nested object (user,
 * group, file, record, a nested feed item and others) to that object's own setJson. It also keeps
 * the whole object as text in feedString. writeToParcel and readParcel stream the same fields in
 * one fixed order, so any new field must be written and read at the same position in both. The
 * VoiceItem methods give ListVoicePlayer the sound URL and duration plus changeable loading,
 * playing and play-time state, and linkable decides from the system code whether the entry may be
 * opened.
 */
package com.quanorel.ingage.app.JsonElement;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.quanorel.ingage.app.Adapter.SpanWithAt;
import com.quanorel.ingage.app.Adapter.ListVoicePlayer;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.util.DebugLog;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonFeedItem extends JsonElementTitle implements ListVoicePlayer.VoiceItem{

    public JsonUser user;
    public JsonAnswer answer;
    public JsonGroup group;
    public JsonFile file;
    public JsonBlog blog;
    public JsonRecord record;
    public JsonPraise praise;
    public JsonStream stream;
    public JsonSignin signin;
    /**
     * Nested feed item taken from the "feed" or "jsonFeed" key; it is parcelled recursively
     * through this same class.
     */
    public JsonFeedItem jsonFeed;
    private SpannableString spannableContent;

    public long date;
    public String content;
    /**
     * Full text of the JSON object this item was parsed from, set near the end of setJson.
     */
    public String feedString;
    public long item;
    public int type;
    /**
     * Numeric code read from "system" or "systemId"; linkable and getAppName branch on it.
     */
    public int system;
    public int comments;
    /**
     * Mention entries parsed from "ats". The constructor makes this list non-null, and
     * getSpannableContent passes it on to build mention spans.
     */
    public List<JsonAt> ats;
    public boolean deleted;
    public boolean isfav;

    public String location;
    public String longitude;
    public String latitude;
    public String locationDetail;
    public String soundUrl;
    public String taskId;
    public long soundSize;
    public int soundDuration;
    public long object;
    public int feedUpCount;
    public int isFeedUp;
    public long eid;
    public String eName;
    public int eSystem;
    public JsonFrom from;
    public JsonAtComentFeed atfeed;

    public int listType;

    public long startTime;
    public String typeName;
    public int typeCategroy;

    /**
     * Set by JsonFeeds when this item opens or closes a run of entries from the same calendar day.
     * They are not parcelled, so they are false again after unparcelling.
     */
    public boolean isHeader;
    public boolean isTail;

    /**
     * Playback state for ListVoicePlayer. It is not parcelled, so an unparcelled item starts with
     * isLoading and isPlaying false and playTime -1.
     */
    public boolean isLoading;
    public boolean isPlaying;
    public int playTime;
    public boolean isSending;
    public boolean shareHappy;
    public int feedForwardCount;
    public int canForward;
    public long feedStamp;
    public String submitUrl;
    public long recordTime;
    public boolean sendFailed;			// 发表失败

    /**
     * Gives record and ats non-null empty values and sets listType and playTime to -1. Code can
     * read these before setJson runs, or when the JSON lacks a "user" key.
     */
    public JsonFeedItem() {
        super();

        eid = 0;
        listType = -1;
        startTime = 0;
        feedStamp = 0;
        eid = 0;// 报告id
        isHeader = false;
        isTail = false;
        user = null;

        record = new JsonRecord();
        date = 0;
        item = 0;
        object = 0;

        ats = new ArrayList<JsonAt>();

        deleted = false;

        soundSize = 0;

        playTime = -1;
        isSending = false;
        shareHappy = false;

        recordTime = 0;
        sendFailed = false;
    }

    /**
     * Calls the no-arg constructor first so that ats already exists when readParcel adds to it
     * with readList.
     */
    JsonFeedItem(Parcel in) {
        this();
        readParcel(in);
    }

    public static int AT_FEED = 0;
    public static int AT_COMMENT = 1;

    public int getLayoutId(JsonFeedItem afeed){

        return 0;
    }

    /**
     * Same id as getId but as decimal text, e.g. id 42 gives "42".
     */
    public String getID(){

        return String.valueOf(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        super.writeToParcel(dest, flags);

        dest.writeParcelable(user,flags);

        dest.writeParcelable(answer,flags);

        dest.writeParcelable(group,flags);
        dest.writeParcelable(file,flags);
        dest.writeParcelable(blog,flags);
        dest.writeParcelable(record,flags);

        dest.writeParcelable(praise,flags);
        dest.writeParcelable(stream,flags);
        dest.writeParcelable(jsonFeed,flags);

        // writeList stores each JsonAt together with its class, matching the readList call in
        // readParcel.
        dest.writeList(ats);

        dest.writeString(content);
        dest.writeString(feedString);

        dest.writeLong(date);
        dest.writeLong(item);
        // id is written here explicitly after item, and readParcel reads it back at the same
        // position.
        dest.writeLong(id);

        dest.writeInt(type);
        dest.writeInt(system);
        dest.writeInt(comments);
        // Booleans travel as the ints 1 or 0; readParcel treats only 1 as true.
        dest.writeInt(isfav ? 1 : 0);
        dest.writeInt(deleted ? 1 : 0);

        // signin comes after the flags rather than with the other nested objects, and readParcel
        // must read it at this same position.
        dest.writeParcelable(signin,flags);

        dest.writeString(location);
        dest.writeString(longitude);
        dest.writeString(latitude);
        dest.writeString(locationDetail);
        dest.writeString(soundUrl);
        dest.writeLong(soundSize);
        dest.writeInt(soundDuration);

        dest.writeLong(object);
        dest.writeInt(feedUpCount);
        dest.writeInt(isFeedUp);

        dest.writeInt(feedForwardCount);
        dest.writeInt(canForward);

        dest.writeLong(eid);

        dest.writeString(eName);
        dest.writeInt(eSystem);

        dest.writeParcelable(from, flags);
        dest.writeInt(listType);
        dest.writeParcelable(atfeed, flags);

        dest.writeInt(isSending ? 1 : 0);
        dest.writeInt(shareHappy ? 1 : 0);
        dest.writeLong(feedStamp);
        dest.writeString(submitUrl);
        dest.writeLong(recordTime);
        dest.writeInt(sendFailed ? 1 : 0);
    }
    @Override
    public void readParcel(Parcel in){

        super.readParcel(in);

        // Each nested object is read with its own class's loader so readParcelable can resolve the
        // class name stored in the parcel.
        user = in.readParcelable(JsonUser.class.getClassLoader());
        answer = in.readParcelable(JsonAnswer.class.getClassLoader());

        group = in.readParcelable(JsonGroup.class.getClassLoader());
        file = in.readParcelable(JsonFile.class.getClassLoader());
        blog = in.readParcelable(JsonBlog.class.getClassLoader());
        record = in.readParcelable(JsonRecord.class.getClassLoader());

        praise = in.readParcelable(JsonPraise.class.getClassLoader());
        stream = in.readParcelable(JsonStream.class.getClassLoader());
        jsonFeed = in.readParcelable(JsonFeedItem.class.getClassLoader());

        // readList adds to the existing ats list instead of replacing it, so it relies on the list
        // created by the constructor.
        in.readList(ats, JsonAt.class.getClassLoader());

        content = in.readString();
        feedString = in.readString();

        date = in.readLong();
        item = in.readLong();
        id = in.readLong();

        type = in.readInt();
        system = in.readInt();
        comments = in.readInt();
        isfav = (in.readInt() == 1);
        deleted = (in.readInt() == 1);

        signin = in.readParcelable(JsonSignin.class.getClassLoader());

        location = in.readString();
        longitude = in.readString();
        latitude = in.readString();
        locationDetail = in.readString();
        soundUrl = in.readString();
        soundSize = in.readLong();
        soundDuration = in.readInt();

        object = in.readLong();
        feedUpCount = in.readInt();
        isFeedUp = in.readInt();

        feedForwardCount = in.readInt();
        canForward = in.readInt();

        eid = in.readLong();

        eName = in.readString();
        eSystem = in.readInt();

        from = in.readParcelable(JsonFrom.class.getClassLoader());

        listType = in.readInt();
        atfeed = in.readParcelable(JsonAtComentFeed.class.getClassLoader());

        isSending = in.readInt() == 1;

        shareHappy = in.readInt() == 1;
        feedStamp = in.readLong();
        submitUrl = in.readString();
        recordTime = in.readLong();

        sendFailed = in.readInt() == 1;

    }

    /**
     * Required by Parcelable; rebuilds an item through the Parcel constructor.
     */
    public static final Parcelable.Creator<JsonFeedItem> CREATOR = new Parcelable.Creator<JsonFeedItem>() {
        @Override
        public JsonFeedItem createFromParcel(Parcel in) {
            return new JsonFeedItem(in);
        }

        @Override
        public JsonFeedItem[] newArray(int size) {
            return new JsonFeedItem[size];
        }
    };

    @Override
    public void setJson(JSONObject json) throws JSONException {
        super.setJson(json);
        if (json.has("user")) {
            user = new JsonUser();
            user.setJson(json.getJSONObject("user"));

            eid = json.optLong("eid");// 报告中的id
            eName = json.optString("eName");
            eSystem = json.optInt("eSystem");

            content = json.getString("content");
            type = json.optInt("type");
            if (json.has("group")) {
                group = new JsonGroup();
                group.setJson(json.getJSONObject("group"));
            }
            if (json.has("date")) {
                date = json.getLong("date");
            }
            // system comes from "system", else from "systemId". The check below then lets a
            // non-empty "systemId" string override it: {"system":501,"systemId":"604"} leaves
            // system at 604. Integer.valueOf needs that string to be numeric text.
            if (json.has("system")) {
                system = json.getInt("system");
            } else if (json.has("systemId")) {
                system = json.getInt("systemId");
            }
            if(json.has("systemId") && !TextUtils.isEmpty(json.getString("systemId"))){
                system = Integer.valueOf(json.getString("systemId"));

            }

            if (json.has("item")) {
                item = json.getLong("item");
            }
            // The empty-string check keeps a blank "comments" value away from getInt, which would
            // throw on it.
            if (json.has("comments") && !TextUtils.isEmpty(json.getString("comments"))) {
                comments = json.getInt("comments");
            }
            // A present "ats" array replaces the list, so mentions from an earlier parse are
            // dropped.
            if (json.has("ats")) {
                JSONArray ats_jany = json.getJSONArray("ats");
                ats = new ArrayList<JsonAt>();
                for (int i = 0; i < ats_jany.length(); i++) {
                    JsonAt at = new JsonAt();
                    at.setJson(ats_jany.getJSONObject(i));
                    ats.add(at);
                }
            }
            if (json.has("answer")) {
                answer = new JsonAnswer();
                answer.setJson(json.getJSONObject("answer"));
            }
            if (json.has("file")) {
                file = new JsonFile();
                file.setJson(json.getJSONObject("file"));
            }
            if (json.has("blog")) {
                blog = new JsonBlog();
                blog.setJson(json.getJSONObject("blog"));
            }
            // "recordNew" is used only when "record" is absent. Its f-prefixed file fields are
            // then copied into a new JsonFile held in file.
            if (json.has("record")) {
                record = new JsonRecord();
                record.setJson(json.getJSONObject("record"));
            } else{
                if(json.has("recordNew")) {
                    record = new JsonRecordNew();
                    record.setJson(json.getJSONObject("recordNew"));
                    // Two steps can each replace file. The first copies only type and picture
                    // content. A non-empty fname then builds a fresh JsonFile carrying all file
                    // fields, so the second step wins when both apply.
                    if(!record.pictureContent.isEmpty()) {
                        file = new JsonFile();
                        file.type = record.ftype;
                        file.pictureContent = record.pictureContent;
                    }
                    if(!TextUtils.isEmpty(record.fname)){
                        file = new JsonFile();
                        file.name = record.fname;
                        file.url = record.furl;
                        file.fid = record.fid;
                        file.size = record.fsize;
                        file.type = record.ftype;
                        file.lpic = record.flpic;
                        file.pic = record.fpic;
                        file.descr = record.fdescr;
                        file.pictureContent = record.pictureContent;
                    }
                }
            }
            // id is read here, before the typeCategroy block, because that block copies it into
            // item.
            id = json.getLong("id");

            // A top-level "typeCategroy" key makes record a JsonRecordNew built from top-level
            // keys, replacing any record set above, and sets item to this entry's own id. group
            // must already be parsed so its name can be copied.
            if(json.has("typeCategroy")){
                JsonRecordNew recordNew = new JsonRecordNew();
                recordNew.startTime = json.optLong("startTime");
                recordNew.typeName = json.optString("typeName");
                recordNew.typeCategroy = json.optInt("typeCategroy");
                recordNew.taskId = json.optString("taskId");
                if(group != null) {
                    recordNew.groupName = group.name;
                }
                recordNew.id = json.optLong("eid");
                recordNew.system = json.optInt("eSystem");
                recordNew.itemName = json.optString("eName");
                // itemName falls back to the "itemName" key when "eName" is missing or empty.
                if(TextUtils.isEmpty(recordNew.itemName)){
                    recordNew.itemName = json.optString("itemName");
                }
                recordNew.taskId = json.optString("taskId");
                recordNew.taskDescription = json.optString("taskDescription");

                if(json.has("taskMembers")) {
                    JSONArray members = json.getJSONArray("taskMembers");
                    for(int i = 0; i < members.length(); i ++){
                        JSONObject obj = members.getJSONObject(i);
                        JsonUser member = new JsonUser();
                        member.setJson(obj);
                        recordNew.members.add(member);
                    }
                }

                recordNew.fileCount = json.optInt("fileCount");

                if(json.has("taskCreatedBy")) {
                    JSONObject created = json.getJSONObject("taskCreatedBy");
                    recordNew.taskCreatedBy = new JsonUser();
                    recordNew.taskCreatedBy.setJson(created);
                }
                recordNew.taskCreatedAt = json.optLong("taskCreatedAt");
                record = recordNew;
                item = id;
            }
            if (json.has("praise")) {
                praise = new JsonPraise();
                praise.setJson(json.getJSONObject("praise"));
            }
            if (json.has("stream")) {
                stream = new JsonStream();
                stream.setJson(json.getJSONObject("stream"));
            }
            if (json.has("signin")) {
                signin = new JsonSignin();
                signin.setJson(json.getJSONObject("signin"));
            }
            // A "feed" object always replaces jsonFeed. "jsonFeed" is used only when no nested
            // item is set yet, so parsing again does not overwrite an existing one.
            if (json.has("feed")) {
                jsonFeed = new JsonFeedItem();
                jsonFeed.setJson(json.getJSONObject("feed"));
            }else if(jsonFeed == null && json.has("jsonFeed")){
                jsonFeed = new JsonFeedItem();
                jsonFeed.setJson(json.getJSONObject("jsonFeed"));
            }
            object = json.optLong("object");
            feedUpCount = json.optInt("feedUpCount");
            isFeedUp = json.optInt("isFeedUp");

            isfav = json.optBoolean("isfav");

            feedForwardCount = json.optInt("feedForwardCount");
            canForward = json.optInt("canForward");
            // json is a non-null JSONObject here, since has() was already called on it, so the
            // instrumented toString branch is the one taken.
            feedString = json instanceof JSONObject ?NBSJSONObjectInstrumentation.toString(json):
                                                                                        json.toString();

            // When location and sound keys are absent, these fields are reset to null or 0 rather
            // than keeping earlier values.
            location = json.has("location") ? json.getString("location") : null;
            latitude = json.has("latitude") ? json.getString("latitude") : null;
            longitude = json.has("longitude") ? json.getString("longitude") : null;
            locationDetail = json.has("locationDetail") ? json.getString("locationDetail") : null;
            soundUrl = json.has("soundUrl") ? json.getString("soundUrl") : null;
            soundSize = json.has("soundSize") ? json.getLong("soundSize") : 0;
            soundDuration = json.has("soundDuration") ? json.getInt("soundDuration") : 0;

            // optJSONObject yields null when "from" is not an object, and that null is passed on
            // to JsonFrom.setJson.
            if(json.has("from")){
                JSONObject from_json = json.optJSONObject("from");
                from = new JsonFrom();
                from.setJson(from_json);
            }

            if(json.has("source")){
                JSONObject atcomment_json = json.optJSONObject("source");
                atfeed = new JsonAtComentFeed();
                atfeed.setJson(atcomment_json);
            }

            isSending = json.optBoolean("isSending");
            shareHappy = json.optBoolean("shareHappy");
            feedStamp = json.optLong("feedStamp");
            submitUrl = json.optString("submitUrl");

            recordTime = json.optLong("recordTime");
            sendFailed = json.optBoolean("sendFailed");
        }
    }

    @Override
    public String toString() {
        return "" + date;
    }

    /**
     * The mention spans come from SpanWithAt.linkifyMentions, given the cached spannableContent,
     * the raw content and the ats list parsed by setJson.
     */
    public SpannableString getSpannableContent(Context context) {
        return SpanWithAt.linkifyMentions(context, spannableContent, content, ats);
    }

    /**
     * Returns true only for the listed system codes. For any other code it shows a short toast
     * made of the error_not_yet label plus the label chosen by getAppName, then returns false.
     * Example: system 521 is not listed, so the toast uses not_yet_contract and the result is
     * false.
     */
    public boolean linkable(Context context) {
        boolean linkable = false;

        if (system == 501 || system == 502 || system == 504 ) {
            linkable = true;
        }  else if (system == 505 ) {
            linkable = true;
        } else if (system == 503 || system == 606 || system == 605 || system == 611 || system == 607
                || system == 601 || system == 608 || system == 604 || system == 602) {
            linkable = true;
        }
        if (!linkable) {

            LabelUtils.makeLabelToast(context,
                    LabelUtils.getLabelFromApp(R.string.error_not_yet) + LabelUtils.getLabelFromApp(getAppName(system)),
                    Toast.LENGTH_SHORT).show();
        }
        return linkable;
    }

    /**
     * Maps a system code to a string resource id: 521, 601 and 602 have their own labels, and
     * every other code gets not_yet_default.
     */
    public static int getAppName(int system) {
        int nameId = R.string.not_yet_default;
        switch (system) {
            case 521:
                nameId = R.string.not_yet_contract;
                break;
            case 601:
                nameId = R.string.not_yet_report;
                break;
            case 602:
                nameId = R.string.not_yet_approval;
                break;
            default:
                break;
        }
        return nameId;
    }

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
    public void setPlaying(boolean isPlay) {

        isPlaying = isPlay;
        if(!isPlay){
            DebugLog.logError("isPlaying", "" + isPlay);
        }
    }

    @Override
    public int getPlayTime() {
        return playTime;
    }

    @Override
    public void setPlayTime(int time) {
        playTime = time;

    }

    @Override
    public int getSoundDuration() {
        return soundDuration;
    }

    @Override
    public String getSoundUrl() {
        return soundUrl;
    }

    /**
     * VoiceItem identifier; the same id that writeToParcel writes explicitly.
     */
    @Override
    public long getId() {
        return id;
    }
}
