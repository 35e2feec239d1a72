/*
 * Represents a sales stage parsed from JSON, with its name, id, amount total, status and count,
 * and packs it into a Parcel. setJson requires stageName, stageId and status and throws
 * JSONException if any is missing. It copies stageId into the inherited id and uses the stage id
 * as text for the title. writeToParcel and readParcel move stageName, stageId, sum and status in
 * the same order.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonStage extends JsonElementTitle {
   public String stageName; //阶段名称
    public int stageId;    // 阶段id
    public double sum;  //金额总数
    public int status; // 是否激活
    public int count; // 阶段数量
    public boolean isOpen=false;


    public static final Parcelable.Creator<JsonStage> CREATOR = new Parcelable.Creator<JsonStage>() {

        @Override
        public JsonStage createFromParcel(Parcel source) {
            return new JsonStage(source);
        }

        @Override
        public JsonStage[] newArray(int size) {
            return new JsonStage[size];
        }
    };

    public JsonStage(){

    }

    JsonStage(Parcel source) {
        this.readParcel(source);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(stageName);
        dest.writeInt(stageId);
        dest.writeDouble(sum);
        dest.writeInt(status);
    }

    @Override
    public void readParcel(Parcel source) {
        super.readParcel(source);
        stageName = source.readString();
        stageId=source.readInt();
        sum=source.readDouble();
        status=source.readInt();
    }

    @Override
    public void setJson(JSONObject json) throws JSONException {
        // stageId is mirrored into id and title, so lookups by id or by title find the stage by
        // its stage id.
        super.setJson(json);
        stageName = json.getString("stageName");
        stageId = json.getInt("stageId");
        id=stageId;
        status=json.getInt("status");
        setTitle(String.valueOf(stageId));
    }
}
